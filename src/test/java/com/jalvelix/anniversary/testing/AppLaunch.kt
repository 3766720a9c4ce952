package com.jalvelix.anniversary.testing

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.jalvelix.anniversary.MainActivity
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** The stand-in backend of this test JVM; the app's clients are pointed at it through `app.backend.url`. */
object TestBackend {
    val server: StubBackend by lazy {
        StubBackend.start(0).also { System.setProperty("app.backend.url", it.baseUrl()) }
    }
}

/** The running application, as Robolectric made it from the manifest. */
val appContext: Context get() = ApplicationProvider.getApplicationContext()

/** Gives the device a network with internet, as a phone online has. */
fun setOnline(online: Boolean = true) {
    val cm = appContext.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = NetworkCapabilities.Builder().apply {
        if (online) addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }.build()
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
}

/** Starts the app as the launcher does (App, then MainActivity from the launcher intent), online, against the stand-in. */
fun launchApp(intent: Intent? = null): ActivityScenario<MainActivity> {
    TestBackend.server
    setOnline()
    val launch = intent ?: appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)!!
    return ActivityScenario.launch(launch)
}

/** Waits, letting the clock and the stand-in's answers run, until [text] is on screen. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 20_000) {
    waitUntil(timeoutMillis) {
        onAllNodesWithText(text, substring = substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }
}
