/*
 * Declares a suspend call that takes no arguments and returns no result.
 */
package com.jalvelix.anniversary.ui.usecases

interface SetUnderstandStarsRulesUseCase {
    suspend fun execute()
}
