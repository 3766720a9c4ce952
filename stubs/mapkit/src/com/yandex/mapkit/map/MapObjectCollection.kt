// Stand-in for Yandex MapKit (not served by any registry here): a collection of map objects; clear removes what was added to it, with the placemarks' views.
package com.yandex.mapkit.map

import com.yandex.mapkit.mapview.MapView

class MapObjectCollection internal constructor(private val host: MapView) {
    private val collections = mutableListOf<MapObjectCollection>()
    private val clusterizedCollections = mutableListOf<ClusterizedPlacemarkCollection>()

    fun addCollection(): MapObjectCollection =
        MapObjectCollection(host).also { collections += it }

    fun addClusterizedPlacemarkCollection(clusterListener: ClusterListener): ClusterizedPlacemarkCollection =
        ClusterizedPlacemarkCollection(host).also { clusterizedCollections += it }

    fun clear() {
        collections.forEach { it.clear() }
        clusterizedCollections.forEach { it.clear() }
        collections.clear()
        clusterizedCollections.clear()
    }
}
