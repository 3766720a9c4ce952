/*
 * Declares two suspend overloads, one taking an Int vkId and one taking a String pair, and neither
 * returns a value.
 */
package com.jalvelix.anniversary.ui.usecases

interface SetCredentialsDataUseCase {
    suspend fun execute(vkId: Int)
    suspend fun execute(credentials: Pair<String, String>)
}
