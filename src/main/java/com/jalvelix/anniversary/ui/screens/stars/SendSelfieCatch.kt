/*
 * A suspend handler with the Flow.catch action signature, for selfie upload results. It emits
 * nothing.
 */
package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class SendSelfieCatch : suspend (FlowCollector<ApiResult<Boolean>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ApiResult<Boolean>>,
        cause: Throwable
    ) {
    }
}
