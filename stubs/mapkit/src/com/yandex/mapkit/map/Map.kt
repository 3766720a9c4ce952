// Stand-in for Yandex MapKit (not served by any registry here): the map of a MapView; move keeps the camera position it is given, gestures do nothing.
package com.yandex.mapkit.map

import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.mapview.MapView

class Map internal constructor(host: MapView) {
    val mapObjects = MapObjectCollection(host)

    var cameraPosition = CameraPosition(Point(0.0, 0.0), 0f, 0f, 0f)
        private set

    /**
     * The camera takes the new position at once, whatever the animation.
     */
    fun move(cameraPosition: CameraPosition, animation: Animation, cameraCallback: CameraCallback?) {
        this.cameraPosition = cameraPosition
        cameraCallback?.onMoveFinished(true)
    }

    fun setRotateGesturesEnabled(rotateGesturesEnabled: Boolean) {
    }

    fun setTiltGesturesEnabled(tiltGesturesEnabled: Boolean) {
    }

    interface CameraCallback {
        fun onMoveFinished(completed: Boolean)
    }
}
