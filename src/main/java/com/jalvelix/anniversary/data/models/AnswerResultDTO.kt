// Written from its callers: the reply to a historical-test answer (test/answer/add/), read by MappersDTO.
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

/**
 * A missing result decodes as null; the mapper then uses ResponseAnswerDTO's defaults.
 */
@Serializable
data class AnswerResultDTO(
    val success: Boolean,
    val result: ResponseAnswerDTO? = null
)
