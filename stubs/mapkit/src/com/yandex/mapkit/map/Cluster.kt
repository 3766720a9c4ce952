// Stand-in for Yandex MapKit (not served by any registry here): a group of placemarks shown as one.
package com.yandex.mapkit.map

class Cluster internal constructor(
    val placemarks: List<PlacemarkMapObject>,
    val appearance: PlacemarkMapObject,
)
