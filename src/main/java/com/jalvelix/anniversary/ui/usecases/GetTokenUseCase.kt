/*
 * Declares a non-suspend call with no parameters that returns a Flow of String values.
 */
package com.jalvelix.anniversary.ui.usecases

import kotlinx.coroutines.flow.Flow

interface GetTokenUseCase {
    fun execute(): Flow<String>
}
