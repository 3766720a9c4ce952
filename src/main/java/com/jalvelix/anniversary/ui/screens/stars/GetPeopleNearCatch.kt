/*
 * A suspend handler with the Flow.catch action signature, for results of the nearby-people
 * request.
 */
package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PeopleNearItem
import kotlinx.coroutines.flow.FlowCollector

class GetPeopleNearCatch : suspend (FlowCollector<ApiResult<List<PeopleNearItem>>>, Throwable) -> Unit {
    /**
     * Nothing is emitted here, so the collector gets no Error.
     */
    override suspend fun invoke(
        collector: FlowCollector<ApiResult<List<PeopleNearItem>>>,
        cause: Throwable
    ) {
    }
}
