// Stand-in for Yandex MapKit (not served by any registry here): the user-location layer, which shows nothing here.
package com.yandex.mapkit.user_location

import android.graphics.PointF

class UserLocationLayer internal constructor() {
    var isVisible: Boolean = false

    fun setAnchor(anchorNormal: PointF, anchorCourse: PointF) {
    }

    fun resetAnchor() {
    }
}
