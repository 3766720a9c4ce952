// Stand-in for Yandex MapKit (not served by any registry here): holds the map of a MapView.
package com.yandex.mapkit.map

class MapWindow internal constructor(val map: Map)
