/*
 * Groups an answer id, a question id and a token into one value.
 */
package com.jalvelix.anniversary.data.helpers

data class AnswerParams(
    val answerId: Int,
    val questionId: Int,
    val token: String
)
