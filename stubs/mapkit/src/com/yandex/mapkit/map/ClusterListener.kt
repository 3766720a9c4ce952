// Stand-in for Yandex MapKit (not served by any registry here): called when a cluster is made.
package com.yandex.mapkit.map

fun interface ClusterListener {
    fun onClusterAdded(cluster: Cluster)
}
