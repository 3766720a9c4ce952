/*
 * Signs a user in, has the backend complete a star for that user over HTTP, then opens the quest's
 * stars map. There it opens the notifications sheet and taps the points notification to reach the
 * star it names. The star is completed before the map is opened, so the sheet has the notification
 * to show.
 */
package com.jalvelix.anniversary.ui.screens.notifications

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import com.jalvelix.anniversary.data.storage.PreferenceStorageImpl
import com.jalvelix.anniversary.testing.TestBackend
import com.jalvelix.anniversary.testing.appContext
import com.jalvelix.anniversary.testing.clearAppData
import com.jalvelix.anniversary.testing.openQuest
import com.jalvelix.anniversary.testing.signIn
import com.jalvelix.anniversary.testing.waitForText
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notifications sheet of the stars map (stars/profile/notifications/) and where a tap leads. */
@RunWith(RobolectricTestRunner::class)
class StarsNotificationsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Wipes stored data before each test, so no token or earlier sign-in carries over.
     */
    @Before
    fun freshInstall() = clearAppData()

    @Test
    fun aStarNotificationOpensItsStar() {
        signIn("bell@stars.test", "Колокольчик")
        // Bronze star 4 completed elsewhere: the server notifies the points.
        val token = runBlocking { PreferenceStorageImpl(appContext).getAccessToken().first() }
        // baseUrl is joined directly with the path, so it is expected to end with a slash.
        val complete = URL(TestBackend.server.baseUrl() + "api/stars/complete/").openConnection() as HttpURLConnection
        complete.requestMethod = "POST"
        complete.doOutput = true
        complete.setRequestProperty("Authorization", "Bearer $token")
        complete.outputStream.use { it.write("id=4".toByteArray()) }
        // Checked here so a refused completion fails at its source rather than as a missing
        // notification later.
        assertEquals(200, complete.responseCode)

        // use closes the scenario when the block ends, even on failure.
        rule.openQuest().use {
            // The bell: the second of the map's icon buttons.
            rule.onAllNodes(hasContentDescription("") and hasClickAction())[1].performClick()
            rule.waitForText("УВЕДОМЛЕНИЯ")
            rule.waitForText("Баллы начислены")
            // Runs the click action directly on the first of possibly several matching
            // notifications.
            rule.onAllNodesWithText("Баллы начислены").onFirst().performSemanticsAction(SemanticsActions.OnClick)
            rule.waitForText("Пискарёвское мемориальное кладбище")
            rule.waitForText("ВЫ ПОЛУЧИЛИ 10")
        }
    }
}
