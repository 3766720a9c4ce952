package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.StarOnMap
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler for the star list flow. A thrown failure is emitted as an Error, which stops
 * loading.
 */
class GetStarListCatch : suspend (FlowCollector<ApiResult<List<StarOnMap>>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ApiResult<List<StarOnMap>>>,
        cause: Throwable
    ) {
        collector.emit(ApiResult.Error(cause.message ?: "Something went wrong"))
    }
}
