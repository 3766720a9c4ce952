/*
 * Declares a suspend call that takes one user id and returns nothing.
 */
package com.jalvelix.anniversary.ui.usecases

interface SetLastReferrerIdUseCase {
    suspend fun execute(userId: Int)
}
