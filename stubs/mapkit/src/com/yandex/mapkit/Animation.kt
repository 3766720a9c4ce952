// Stand-in for Yandex MapKit (not served by any registry here): camera animation settings; the stand-in moves the camera at once.
package com.yandex.mapkit

class Animation(type: Type, duration: Float) {
    enum class Type {
        SMOOTH,
    }
}
