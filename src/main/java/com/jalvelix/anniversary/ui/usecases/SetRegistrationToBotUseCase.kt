/*
 * Declares a suspend call that takes one Boolean flag and returns nothing.
 */
package com.jalvelix.anniversary.ui.usecases

interface SetRegistrationToBotUseCase {
    suspend fun execute(isSend: Boolean)
}
