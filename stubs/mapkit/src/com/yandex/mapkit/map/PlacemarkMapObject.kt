// Stand-in for Yandex MapKit (not served by any registry here): a placemark; its view is shown inside the MapView, and a click on it reaches the tap listeners.
package com.yandex.mapkit.map

import android.view.View
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.ui_view.ViewProvider

class PlacemarkMapObject internal constructor(
    private val host: MapView,
    internal val point: Point,
) : MapObject() {

    private val tapListeners = mutableListOf<MapObjectTapListener>()

    internal var view: View? = null
        private set

    /**
     * Listeners are asked in the order they were added until one returns true.
     */
    fun setView(view: ViewProvider) {
        remove()
        this.view = view.view.apply {
            setOnClickListener {
                tapListeners.toList().any { it.onMapObjectTap(this@PlacemarkMapObject, point) }
            }
        }
        host.show(this)
    }

    fun addTapListener(tapListener: MapObjectTapListener) {
        tapListeners += tapListener
    }

    internal fun remove() {
        host.hide(this)
        view = null
    }
}
