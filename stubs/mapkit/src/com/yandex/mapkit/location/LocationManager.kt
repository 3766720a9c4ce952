// Stand-in for Yandex MapKit (not served by any registry here): a location source that never reports a position.
package com.yandex.mapkit.location

class LocationManager internal constructor() {
    fun requestSingleUpdate(locationListener: LocationListener) {
    }
}
