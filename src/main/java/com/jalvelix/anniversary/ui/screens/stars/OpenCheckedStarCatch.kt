package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.StarsInfoItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler. The throwable is emitted as an Error, which closes the star's card.
 */
class OpenCheckedStarCatch : suspend (FlowCollector<ApiResult<StarsInfoItem>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<StarsInfoItem>>, cause: Throwable) {
        collector.emit(ApiResult.Error(cause.message ?: "Something went wrong"))
    }
}
