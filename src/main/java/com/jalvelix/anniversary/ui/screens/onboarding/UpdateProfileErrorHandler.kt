/*
 * Has the shape of a Flow.catch action for ApiResult<Boolean> flows; it ignores the throwable and
 * emits nothing, so the update flag stays unchanged.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.data.models.ApiResult

import kotlinx.coroutines.flow.FlowCollector

class UpdateProfileErrorHandler() :
    suspend (FlowCollector<ApiResult<Boolean>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ApiResult<Boolean>>,
        e: Throwable
    ) {
        // Errors are swallowed without further handling.
    }

}
