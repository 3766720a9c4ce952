// Stand-in for Yandex MapKit (not served by any registry here): whether a location source is available.
package com.yandex.mapkit.location

enum class LocationStatus {
    NOT_AVAILABLE,
    AVAILABLE,
}
