// Stand-in for Yandex MapKit (not served by any registry here): a latitude/longitude pair.
package com.yandex.mapkit.geometry

class Point(internal val latitude: Double, internal val longitude: Double)
