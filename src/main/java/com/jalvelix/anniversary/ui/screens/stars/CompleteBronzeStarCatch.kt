/*
 * A suspend handler shaped like the Flow.catch action, for bronze-star completion results.
 */
package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class CompleteBronzeStarCatch : suspend (FlowCollector<ApiResult<Boolean>>, Throwable) -> Unit {
    /**
     * The body is empty, so nothing is emitted.
     */
    override suspend fun invoke(
        collector: FlowCollector<ApiResult<Boolean>>,
        cause: Throwable
    ) {
    }
}
