/*
 * Wraps a string flow so that each collection runs the source through
 * ObserveSearchQueryFilterCollector, which drops blank queries before they reach the given
 * collector.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SearchQueryFilterFlow(
    private val source: Flow<String>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        val wrapper = ObserveSearchQueryFilterCollector(
            downstream = collector
        )
        source.collect(wrapper)
    }

}
