package com.jalvelix.anniversary.ui.usecases

import kotlinx.coroutines.flow.Flow

/**
 * Declares a suspend call with no parameters that returns a Flow of Boolean values.
 */
interface ObserveNetworkConnectionUseCase {
    suspend fun execute(): Flow<Boolean>
}
