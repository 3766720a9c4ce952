/*
 * Serves as the Hilt application entry point. At process start it sets the MapKit API key,
 * initializes VK ID with this application, and enables NotificationReceiver through the package
 * manager.
 */
package com.jalvelix.anniversary.di

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import com.jalvelix.anniversary.ui.screens.quiz.NotificationReceiver
import com.vk.id.VKID
import com.yandex.mapkit.MapKitFactory
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY")
        VKID.init(this)
        val receiver = ComponentName(this, NotificationReceiver::class.java)
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        packageManager.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP,
        )
    }
}
