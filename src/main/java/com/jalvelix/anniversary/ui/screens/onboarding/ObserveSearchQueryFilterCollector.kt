package com.jalvelix.anniversary.ui.screens.onboarding

import kotlinx.coroutines.flow.FlowCollector

/** Передаёт дальше только поисковые запросы, не состоящие из одних пробелов. */
public class ObserveSearchQueryFilterCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<String> {
    /**
     * The query goes on untrimmed, so "  " is skipped while " a " passes with its spaces.
     */
    override suspend fun emit(value: String) {
        // Пропускаем только непустые и непробельные строки
        if (value.isNotBlank()) {
            downstream.emit(value)
        }
    }
}
