// Stand-in for Yandex MapKit (not served by any registry here): where the camera looks.
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point

class CameraPosition(val target: Point, val zoom: Float, azimuth: Float, tilt: Float)
