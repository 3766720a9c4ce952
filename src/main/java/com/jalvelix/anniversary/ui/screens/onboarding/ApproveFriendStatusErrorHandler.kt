/*
 * Has the shape of a Flow.catch action for ApiResult<Boolean> flows; it emits nothing and does
 * nothing, so the failure ends the flow without any state change.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.data.models.ApiResult

import kotlinx.coroutines.flow.FlowCollector

class ApproveFriendStatusErrorHandler() :
    suspend (FlowCollector<ApiResult<Boolean>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ApiResult<Boolean>>,
        e: Throwable
    ) {
        // Errors are swallowed without further handling.
    }

}
