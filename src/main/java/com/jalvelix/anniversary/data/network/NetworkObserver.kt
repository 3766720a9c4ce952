/*
 * Publishes whether the device is online as a StateFlow<Boolean>. It starts from Konnection's
 * synchronous check and then follows Konnection's connection stream in a coroutine launched when
 * the object is built.
 */
package com.jalvelix.anniversary.data.network

import dev.tmapps.konnection.Konnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class NetworkObserver {

    private val konnection = Konnection.instance
    /**
     * Seeding with isConnected() means collectors get a real value before the stream's first
     * emission.
     */
    private val _networkState = MutableStateFlow(konnection.isConnected())
    val networkState: StateFlow<Boolean> get() = _networkState

    init {
        CoroutineScope(Dispatchers.IO).launch {
            // distinctUntilChanged drops repeated values. A StateFlow would also ignore assigning
            // an equal value.
            konnection.observeHasConnection()
                .distinctUntilChanged()
                .collect { hasConnection ->
                    _networkState.value = hasConnection
                }
        }
    }
}
