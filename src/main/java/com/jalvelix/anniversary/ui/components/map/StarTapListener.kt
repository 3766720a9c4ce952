/*
 * Handles taps on one star placemark by logging the placemark and passing the star it was built
 * with to the owning YandexMapView's onMarkerClick. It ignores the tapped object and point, and
 * returns true to report the tap as handled.
 */
package com.jalvelix.anniversary.ui.components.map

import android.util.Log
import com.jalvelix.anniversary.domain.models.StarOnMap
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject

class StarTapListener(
    private val starPlaceMark: PlacemarkMapObject,
    private val owner: YandexMapView,
    private val star: StarOnMap,
) : MapObjectTapListener {
    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        Log.d("MyLog", "click $starPlaceMark")
        owner.onMarkerClick?.invoke(star)
        return true
    }
}
