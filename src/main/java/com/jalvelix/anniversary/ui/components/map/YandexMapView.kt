/*
 * Wraps a MapKit MapView in a FrameLayout and draws a list of stars as clustered placemarks.
 * addStarsIconsToScreen clears earlier markers and adds one placemark per located star. Each
 * placemark gets a StarTapListener that reports taps back through onMarkerClick, and the pair is
 * recorded in markerDataMap. clusterListener gives each cluster a Compose view whose callback
 * zooms the camera out. The host forwards onStart and onStop to both the view and MapKitFactory,
 * and the camera helpers move, zoom and center on the user's location.
 */
package com.jalvelix.anniversary.ui.components.map

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.jalvelix.anniversary.domain.models.StarOnMap
import com.jalvelix.anniversary.domain.models.Stars
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationListener
import com.yandex.mapkit.location.LocationStatus
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.mapkit.user_location.UserLocationLayer
import com.yandex.runtime.ui_view.ViewProvider

class YandexMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    companion object {
        /**
         * Sets the API key before calling MapKitFactory.initialize, the order MapKit expects.
         */
        fun initialize(context: Context, apiKey: String) {
            MapKitFactory.setApiKey(apiKey)
            MapKitFactory.initialize(context)
        }

        /**
         * Zoom that moveAnimatedTo uses when the caller passes none.
         */
        const val DEFAULT_ZOOM = 10f
    }

    private val mapView = MapView(context)
    private var mapObjectCollection: MapObjectCollection = mapView.map.mapObjects.addCollection()

    /**
     * Created on first use, in showUserLocation, from mapView's window.
     */
    private val userLocation: UserLocationLayer by lazy {
        getUserLocationLayer()
    }

    private var markerTapListener: MapObjectTapListener? = null

    /**
     * Receives both plain taps and long taps from the listener built by clickOmMapPoint.
     */
    interface OnMarkerClickListener {
        fun onMapClick()
    }

    var onMarkerClickListener: OnMarkerClickListener? = null
    /**
     * Called by StarTapListener with the star whose placemark was tapped.
     */
    var onMarkerClick: ((StarOnMap) -> Unit)? = null
    /**
     * Invoked by addStarsIconsToScreen after placing markers, and only when the star list is
     * non-empty.
     */
    var stopLoading: (() -> Unit)? = null

    init {
        // -1 is MATCH_PARENT for both width and height, so the map fills this layout.
        addView(mapView, FrameLayout.LayoutParams(-1, -1))
        mapObjectCollection = mapView.map.mapObjects.addCollection()
        // With rotate and tilt gestures off, azimuth and tilt change only through code, and zoomUp
        // and zoomDown reset both to 0.
        mapView.map.setRotateGesturesEnabled(false)
        mapView.map.setTiltGesturesEnabled(false)
    }

    /**
     * Maps each placed star to its placemark and tap listener, filled by addStarsIconsToScreen and
     * emptied by release.
     */
    private val markerDataMap: MutableMap<StarOnMap, Pair<PlacemarkMapObject, MapObjectTapListener>> =
        mutableMapOf()

    fun onStart() {
        mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    fun onStop() {
        mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    /**
     * Removes every object in mapObjectCollection, including clusterized collections added to it,
     * and empties markerDataMap. The view stays usable, so markers can be added again.
     */
    fun release() {
        mapObjectCollection.clear()
        markerDataMap.clear()
        markerTapListener = null
    }

    fun moveAnimatedTo(
        latitude: Double,
        longitude: Double,
        zoom: Float = DEFAULT_ZOOM,
        azimuth: Float = 0f,
        tilt: Float = 0f,
        animation: Animation,
        callback: Map.CameraCallback? = null,
    ) {
        mapView.map.move(
            CameraPosition(Point(latitude, longitude), zoom, azimuth, tilt),
            animation,
            callback
        )
    }

    fun showUserLocation() {
        userLocation.isVisible = true
        Log.d("MyLog", "user location = $userLocation")
        // Anchors are view pixels read at call time. On a 1080x1920 view the normal anchor is
        // (540, 960) and the course anchor is (540, 1593.6).
        userLocation.setAnchor(
            PointF(mapView.width * 0.5f, mapView.height * 0.5f),
            PointF(mapView.width * 0.5f, mapView.height * 0.83f)
        )

        // Only one fix is requested: it moves the camera there at zoom 14 with a one-second smooth
        // animation, and later movement does not follow.
        MapKitFactory.getInstance().createLocationManager().requestSingleUpdate(object :
            LocationListener {
            override fun onLocationUpdated(location: Location) {
                mapView.map.move(
                    CameraPosition(location.position, 14f, 0f, 0f),
                    Animation(Animation.Type.SMOOTH, 1f),
                    null
                )
            }

            override fun onLocationStatusUpdated(locationStatus: LocationStatus) {

            }

        })
    }

    /**
     * Returns a new listener on each call. The tap point is ignored, and onMarkerClickListener is
     * read at tap time, so a listener set later still receives the taps.
     */
    fun clickOmMapPoint(): InputListener {
        return object : InputListener {
            override fun onMapTap(map: Map, point: Point) {
                onMarkerClickListener?.onMapClick()
            }

            override fun onMapLongTap(map: Map, point: Point) {
                onMarkerClickListener?.onMapClick()
            }
        }
    }

    /**
     * Returns the live map rather than a copy, so callers see, and can change, what
     * addStarsIconsToScreen records.
     */
    fun getMarkerDataMap(): MutableMap<StarOnMap, Pair<PlacemarkMapObject, MapObjectTapListener>> {
        return markerDataMap
    }

    /**
     * Hosts ClusterView in a ComposeView, and the cluster's callback zooms out two levels through
     * zoomDown.
     */
    fun createClusterView(context: Context, clusterItems: List<StarOnMap>): View {
        val view = ComposeView(context)
        view.setContent {
            ClusterView(clusterItems) {
                zoomDown()
            }
        }

        return view
    }

    /**
     * Runs for each cluster built by clusterPlacemarks and recovers the stars stored as placemark
     * userData, dropping any value that is not a StarOnMap.
     */
    val clusterListener = ClusterListener { cluster ->
        try {
            val clusterItems: List<StarOnMap> = cluster.placemarks.mapNotNull {
                it.userData as? StarOnMap
            }

            // When no star is found, the cluster keeps its default appearance.
            if (clusterItems.isNotEmpty()) {
                val view = createClusterView(
                    context,
                    clusterItems,
                )
                view.apply {
                    // The cluster view is fixed at 100 by 100 pixels.
                    layoutParams = ViewGroup.LayoutParams(100, 100)
                }
                // The ComposeView is added to the map's view tree before it is handed to
                // ViewProvider, because a ComposeView only composes once attached to a window.
                // Posting runs these steps on the UI thread after the listener returns. Once the
                // ViewProvider has been built, the view is detached again.
                mapView.post {
                    mapView.addView(view)
                    cluster.appearance.setView(ViewProvider(view))
                    mapView.removeView(view)
                }

            }
        } catch (e: Exception) {
            // Catches errors from collecting the items or creating the view. The posted block runs
            // later, outside this try.
            Log.e("MyLog", "Cluster error: ${e.stackTraceToString()}")
        }
    }

    data class HomePlacemarkData(
        var latitude: Double,
        var longitude: Double,
        var imageRes: Int,
        var userData: Any?,
    )

    /**
     * Replaces all markers with one placemark per star that has a location, then returns
     * markerDataMap.
     */
    fun addStarsIconsToScreen(starList: List<StarOnMap>): MutableMap<StarOnMap, Pair<PlacemarkMapObject, MapObjectTapListener>> {

        Log.d("MyLog", "start markers draw")
        // The previous markers are cleared first; they live in mapObjectCollection, so release removes them.
        release()
        /**
         * A new clusterized collection is created inside mapObjectCollection on each call, so the
         * release above removes the previous one.
         */
        var clusterizedCollection =
            mapObjectCollection.addClusterizedPlacemarkCollection(clusterListener)
        Log.d("MyLog", "clusterizedCollection = $clusterizedCollection")

        for (star in starList) {

            // The when has no else branch, so it covers every Stars case, and each case picks the
            // image of that same value.
            val image = when (star.starType) {
                Stars.GOLD_DONE -> Stars.GOLD_DONE.starImage
                Stars.SILVER_DONE -> Stars.SILVER_DONE.starImage
                Stars.BRONZE_DONE -> Stars.BRONZE_DONE.starImage
                Stars.GOLD_DEFAULT -> Stars.GOLD_DEFAULT.starImage
                Stars.SILVER_DEFAULT -> Stars.SILVER_DEFAULT.starImage
                Stars.BRONZE_DEFAULT -> Stars.BRONZE_DEFAULT.starImage
            }

            // Built for every star, including one without a location, whose view then goes unused.
            val customView = createCustomPlaceMarkView(
                context = context,
                badgeText = "",
                drawableResId = image
            )

            // Stars without a location are not placed on the map
            val location = star.location
            if (location != null) {
                val starPlacemark: PlacemarkMapObject = clusterizedCollection.addPlacemark(
                    Point(
                        location.latitude,
                        location.longitude
                    ),
                    ViewProvider(customView)
                )

                // clusterListener reads the star back from this userData when building cluster
                // views.
                starPlacemark.userData = star

                val starTapListener = StarTapListener(
                    starPlaceMark = starPlacemark,
                    owner = this,
                    star = star
                )
                starPlacemark.addTapListener(starTapListener)

                // Equal stars share a key, so a later one replaces the entry while both placemarks
                // stay on the map.
                markerDataMap[star] = starPlacemark to starTapListener
            }
        }

        /**
         * Runs once, after every placemark has been added, so all of them are grouped together.
         */
        clusterizedCollection.clusterPlacemarks(60.0, 300)
        /**
         * With an empty list, stopLoading is never called.
         */
        if (starList.isNotEmpty()) stopLoading?.invoke()
        Log.d("MyLog", "end map driving")


        /**
         * This is the same instance that getMarkerDataMap returns.
         */
        return markerDataMap
    }

    fun getZoom(): Float {
        return mapView.map.cameraPosition.zoom
    }

    /**
     * Keeps the current target, adds one zoom level and resets azimuth and tilt; for example, zoom
     * 12 becomes 13.
     */
    fun zoomUp() {
        mapView.map.move(
            CameraPosition(
                mapView.map.cameraPosition.target,
                mapView.map.cameraPosition.zoom + 1,
                0.0f,
                0.0f
            ),
            Animation(Animation.Type.SMOOTH, 1f),
            null
        )
    }

    /**
     * Drops two zoom levels with the same smooth one-second animation; for example, zoom 12
     * becomes 10.
     */
    fun zoomDown() {
        mapView.map.move(
            CameraPosition(
                mapView.map.cameraPosition.target,
                mapView.map.cameraPosition.zoom - 2,
                0.0f,
                0.0f
            ),
            Animation(Animation.Type.SMOOTH, 1f),
            null
        )
    }

    private fun getUserLocationLayer(): UserLocationLayer {
        val mapKit = MapKitFactory.getInstance()
        // The layer is bound to mapView's window and is built once, through the lazy userLocation.
        return mapKit.createUserLocationLayer(mapView.mapWindow)
    }
}
