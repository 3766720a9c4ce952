// Stand-in for Yandex MapKit (not served by any registry here): called when a map object is tapped.
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point

interface MapObjectTapListener {
    fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean
}
