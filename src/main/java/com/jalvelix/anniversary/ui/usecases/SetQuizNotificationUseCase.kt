/*
 * Declares a suspend call that takes one Boolean flag and returns nothing.
 */
package com.jalvelix.anniversary.ui.usecases

interface SetQuizNotificationUseCase {
    suspend fun execute(isNotify: Boolean)
}
