// Stand-in for Yandex MapKit (not served by any registry here): the listener of LocationManager.
package com.yandex.mapkit.location

interface LocationListener {
    fun onLocationUpdated(location: Location)

    fun onLocationStatusUpdated(locationStatus: LocationStatus)
}
