// Stand-in for Yandex MapKit (not served by any registry here): a position fix.
package com.yandex.mapkit.location

import com.yandex.mapkit.geometry.Point

class Location internal constructor(val position: Point)
