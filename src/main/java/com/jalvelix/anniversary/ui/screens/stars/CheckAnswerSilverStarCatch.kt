/*
 * Implements a suspend function taking a collector and a throwable, the shape of the action
 * Flow.catch takes, for silver-star answer results.
 */
package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SilverStarAnswer
import kotlinx.coroutines.flow.FlowCollector

class CheckAnswerSilverStarCatch : suspend (FlowCollector<ApiResult<SilverStarAnswer>>, Throwable) -> Unit {
    /**
     * The body is empty, so the collector receives nothing for the failure.
     */
    override suspend fun invoke(
        collector: FlowCollector<ApiResult<SilverStarAnswer>>,
        cause: Throwable
    ) {
    }
}
