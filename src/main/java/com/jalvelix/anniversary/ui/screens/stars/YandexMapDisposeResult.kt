/*
 * Calls onStop on the map view when the disposable effect that returns this result leaves
 * composition.
 */
package com.jalvelix.anniversary.ui.screens.stars

import androidx.compose.runtime.DisposableEffectResult

import com.jalvelix.anniversary.ui.components.map.YandexMapView

class YandexMapDisposeResult(
    private val yandexMapView: YandexMapView
) : DisposableEffectResult {
    override fun dispose() {
        yandexMapView.onStop()
    }
}
