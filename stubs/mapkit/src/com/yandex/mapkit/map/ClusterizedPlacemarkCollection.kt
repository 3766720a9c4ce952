// Stand-in for Yandex MapKit (not served by any registry here): placemarks that a real map would group into clusters; here they are never grouped.
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.ui_view.ViewProvider

class ClusterizedPlacemarkCollection internal constructor(private val host: MapView) {
    private val placemarks = mutableListOf<PlacemarkMapObject>()

    fun addPlacemark(point: Point, view: ViewProvider): PlacemarkMapObject =
        PlacemarkMapObject(host, point).also {
            it.setView(view)
            placemarks += it
        }

    /**
     * No clusters are made, so the ClusterListener is never called.
     */
    fun clusterPlacemarks(clusterRadius: Double, minZoom: Int) {
    }

    internal fun clear() {
        placemarks.forEach { it.remove() }
        placemarks.clear()
    }
}
