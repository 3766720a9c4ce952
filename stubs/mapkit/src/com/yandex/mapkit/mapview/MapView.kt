// Stand-in for Yandex MapKit (not served by any registry here): a plain FrameLayout with no tiles; placemark views are laid out inside it.
package com.yandex.mapkit.mapview

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapWindow
import com.yandex.mapkit.map.PlacemarkMapObject

class MapView(context: Context) : FrameLayout(context) {

    private val placemarks = mutableListOf<PlacemarkMapObject>()

    val mapWindow = MapWindow(Map(this))

    val map: Map
        get() = mapWindow.map

    fun onStart() {
    }

    fun onStop() {
    }

    internal fun show(placemark: PlacemarkMapObject) {
        val view = placemark.view ?: return
        if (view.parent == null) {
            addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        placemarks += placemark
        requestLayout()
    }

    internal fun hide(placemark: PlacemarkMapObject) {
        if (placemarks.remove(placemark)) {
            placemark.view?.let { removeView(it) }
        }
    }

    /**
     * A map takes the room it is given, whatever the size of its placemark views.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(measuredWidth, widthMeasureSpec), getDefaultSize(measuredHeight, heightMeasureSpec))
    }

    /**
     * Each placemark view is placed by its latitude and longitude, scaled so that all placemarks
     * fit inside this view (north at the top); the camera position does not move them.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (placemarks.isEmpty()) return
        val minLatitude = placemarks.minOf { it.point.latitude }
        val maxLatitude = placemarks.maxOf { it.point.latitude }
        val minLongitude = placemarks.minOf { it.point.longitude }
        val maxLongitude = placemarks.maxOf { it.point.longitude }
        for (placemark in placemarks) {
            val view = placemark.view ?: continue
            val x = (fraction(placemark.point.longitude, minLongitude, maxLongitude) * (width - view.measuredWidth)).toInt()
            val y = ((1 - fraction(placemark.point.latitude, minLatitude, maxLatitude)) * (height - view.measuredHeight)).toInt()
            view.layout(x, y, x + view.measuredWidth, y + view.measuredHeight)
        }
    }

    private fun fraction(value: Double, min: Double, max: Double): Double =
        if (max > min) (value - min) / (max - min) else 0.5
}
