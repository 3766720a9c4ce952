// Stand-in for Yandex MapKit (not served by any registry here): the base of the objects on a map.
package com.yandex.mapkit.map

open class MapObject internal constructor() {
    var userData: Any? = null
}
