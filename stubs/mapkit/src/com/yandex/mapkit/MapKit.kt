// Stand-in for Yandex MapKit (not served by any registry here): the MapKit instance; start and stop do nothing, location never answers.
package com.yandex.mapkit

import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.map.MapWindow
import com.yandex.mapkit.user_location.UserLocationLayer

class MapKit internal constructor() {
    fun onStart() {
    }

    fun onStop() {
    }

    fun createLocationManager(): LocationManager = LocationManager()

    fun createUserLocationLayer(mapWindow: MapWindow): UserLocationLayer = UserLocationLayer()
}
