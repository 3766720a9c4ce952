/*
 * Declares a suspend call that takes a map from String names to non-null values and returns
 * nothing.
 */
package com.jalvelix.anniversary.ui.usecases

interface SetStoreParameterUseCase {
    suspend fun execute(parameter: Map<String, Any>)
}
