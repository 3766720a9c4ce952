/*
 * Declares a non-suspend read of one named parameter as Flow<Any?>, so callers must cast each
 * emitted value themselves.
 */
package com.jalvelix.anniversary.ui.usecases

import kotlinx.coroutines.flow.Flow

interface GetStoreParameterUseCase {
    fun execute(parameterName: String): Flow<Any?>
}
