/*
 * Checks that a push the test backend holds for a signed-in user becomes a system notification
 * while the app runs, and that tapping it opens the quest profile. The test signs in and posts a
 * registration that names this user as inviter. It then launches to the hub and polls
 * Robolectric's shadow NotificationManager until the push appears. It relaunches the app from the
 * notification's content intent and checks the screens and back stack. closeApp runs after the
 * test, closes whichever scenario is open and logs the user out.
 */
package com.jalvelix.anniversary.ui

import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import com.jalvelix.anniversary.data.storage.PreferenceStorageImpl
import com.jalvelix.anniversary.testing.TestBackend
import com.jalvelix.anniversary.testing.appContext
import com.jalvelix.anniversary.testing.launchApp
import com.jalvelix.anniversary.testing.launchToHub
import com.jalvelix.anniversary.testing.signIn
import com.jalvelix.anniversary.testing.waitForText
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushPollingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Holds whichever scenario is open, so closeApp can close it; it is replaced when the
     * notification's intent relaunches the app.
     */
    private var app: ActivityScenario<*>? = null

    @After
    fun closeApp() {
        app?.close()
        // Runs after every test, including a failed one, so the stored sign-in does not outlast
        // the test.
        runBlocking { PreferenceStorageImpl(appContext).logoutUser() }
    }

    private fun notifications() =
        shadowOf(appContext.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun pushFromTheServerBecomesANotificationThatOpensItsTarget() {
        val me = signIn("inviter@example.ru", "Пригласивший")
        // a friend joins the quest through this user's invite: the server keeps a push for them
        (URL(TestBackend.server.baseUrl() + "api/stars/registration/vk/").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("user_id=58213&event=$me".toByteArray()) }
            // Fails the test with the HTTP code before the app starts if the backend did not
            // accept the registration.
            check(responseCode == 200) { "registration answered $responseCode" }
        }

        app = rule.launchToHub()
        val text = "Участник VK 58213 присоединился к квесту по вашему приглашению"
        // Waits up to 60 s because the app fetches pushes on its own schedule; matching on
        // EXTRA_TEXT ignores any other notifications.
        rule.waitUntil(60_000) { notifications().any { it.extras.getString(Notification.EXTRA_TEXT) == text } }
        // single also fails if the same push was posted more than once.
        val push = notifications().single { it.extras.getString(Notification.EXTRA_TEXT) == text }
        assertEquals("ПОБЕДА80", push.extras.getString(Notification.EXTRA_TITLE))

        app!!.close()
        // Launches from the Intent stored inside the notification's PendingIntent, as a tap on the
        // notification would.
        app = launchApp(shadowOf(push.contentIntent).savedIntent)
        // a "friend" push leads to the quest profile, with the user's own notifications
        rule.waitForText("Пригласивший")
        rule.waitForText("УВЕДОМЛЕНИЯ")
        // Recreated, the activity keeps its back stack and does not open the target again: back leads to the hub.
        app!!.recreate()
        rule.waitForText("УВЕДОМЛЕНИЯ")
        Espresso.pressBack()
        rule.waitForText("НОВОСТИ")
    }
}
