/*
 * Launches MainActivity with an ACTION_VIEW link of the form stars/?target=…&id=… and waits for
 * the screen that target should reach: a star's card, the main hub for an invite, or the quiz.
 * Each test first clears the app data and marks the star rules as read, so it starts as a
 * returning user.
 */
package com.jalvelix.anniversary.ui.navigation

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.jalvelix.anniversary.MainActivity
import com.jalvelix.anniversary.data.storage.PreferenceStorageImpl
import com.jalvelix.anniversary.testing.appContext
import com.jalvelix.anniversary.testing.clearAppData
import com.jalvelix.anniversary.testing.launchApp
import com.jalvelix.anniversary.testing.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Links https://anniversary.example/stars/?target=…&id=… open their screen (TargetRoute). */
@RunWith(RobolectricTestRunner::class)
class StarsDeepLinkTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun returningUser() {
        clearAppData()
        // Must come after clearAppData, which would otherwise wipe this flag.
        runBlocking { PreferenceStorageImpl(appContext).setIsReadStarRule() }
    }

    /**
     * setClass sends the intent straight to MainActivity, so the test does not rely on the link
     * resolving through an intent filter.
     */
    private fun open(target: String, id: Int) = launchApp(
        Intent(Intent.ACTION_VIEW, Uri.parse("https://anniversary.example/stars/?target=$target&id=$id"))
            .setClass(appContext, MainActivity::class.java)
    )

    @Test
    fun starOpensItsCard() {
        // use closes the scenario when the block ends, even if the wait fails.
        open("star", 8).use { rule.waitForText("Монумент героическим защитникам Ленинграда") }
    }

    @Test
    fun inviteOpensTheMainHubAndKeepsTheInviter() {
        open("invite", 1001).use {
            rule.waitForText("Главная")
            // The invite's id, 1001, must be stored as the last referrer; first() reads the flow's
            // current value.
            assertEquals(1001, runBlocking { PreferenceStorageImpl(appContext).getLastReferrerId().first() })
        }
    }

    @Test
    fun quizOpensTheQuiz() {
        open("quiz", 1).use { rule.waitForText("Ответьте на 5 вопросов за 15 мин.", substring = true) }
    }
}
