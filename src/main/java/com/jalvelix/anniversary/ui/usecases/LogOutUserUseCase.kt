/*
 * Declares a suspend call with no arguments and no result, so completion of the call is its only
 * signal.
 */
package com.jalvelix.anniversary.ui.usecases

interface LogOutUserUseCase {
    suspend fun execute()
}
