// Stand-in for Yandex MapKit (not served by any registry here): key and start-up calls, which need nothing here.
package com.yandex.mapkit

import android.content.Context

object MapKitFactory {
    private val mapKit = MapKit()

    fun setApiKey(apiKey: String) {
    }

    fun initialize(context: Context) {
    }

    fun getInstance(): MapKit = mapKit
}
