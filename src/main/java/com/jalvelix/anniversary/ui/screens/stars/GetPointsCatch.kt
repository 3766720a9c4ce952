/*
 * A suspend handler shaped like the Flow.catch action, for points results. Its body is empty, so a
 * failure emits nothing.
 */
package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class GetPointsCatch : suspend (FlowCollector<ApiResult<Boolean>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<Boolean>>, cause: Throwable) {
    }
}
