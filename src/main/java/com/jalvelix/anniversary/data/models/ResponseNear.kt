/*
 * Carries one item's name, description, status, id, start and end dates, duration and question
 * list, all required.
 */
package com.jalvelix.anniversary.data.models

data class ResponseNear(
    val duration: String,
    val dateStart: String,
    val name: String,
    val questions: List<QuestionsItem>,
    val description: String,
    val dateEnd: String,
    val id: String,
    val status: String
)
