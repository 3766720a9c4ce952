/*
 * Quiz entry whose answers list is the only reassignable field; each answer is a nullable Boolean,
 * so null is a third state beside true and false.
 */
package com.jalvelix.anniversary.domain.models

data class HistoricalQuizItem(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val difficulty: Int = 10,
    val thumb: Thumb = Thumb(),
    var answers: List<Boolean?> = emptyList()
)
