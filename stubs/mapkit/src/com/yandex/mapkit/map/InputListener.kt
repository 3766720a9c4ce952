// Stand-in for Yandex MapKit (not served by any registry here): taps on the map itself.
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point

interface InputListener {
    fun onMapTap(map: Map, point: Point)

    fun onMapLongTap(map: Map, point: Point)
}
