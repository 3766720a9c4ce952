package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.StarsInfoItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler. The throwable is discarded and nothing is emitted, so starInfo keeps the last
 * opened star.
 */
class OpenCheckedStarCatch : suspend (FlowCollector<ApiResult<StarsInfoItem>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<StarsInfoItem>>, cause: Throwable) {
    }
}
