/*
 * Robolectric tests for the hub screen, backed by TestBackend.server. They check that every
 * section appears and a song plays and pauses in place, that an event's details link starts a VIEW
 * intent, that the first-launch invite leads to the quest and is not shown on the next start, and
 * that the connection dialog's retry reloads the hub. Where a test depends on the first-launch
 * flag isShowFirstModal, it writes the flag through PreferenceStorageImpl before launching. Each
 * launched activity goes into app so closeApp can end it, including the invite test's second
 * launch.
 */
package com.jalvelix.anniversary.ui.screens.main

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.jalvelix.anniversary.MainActivity
import com.jalvelix.anniversary.data.storage.PreferenceStorageImpl
import com.jalvelix.anniversary.testing.TestBackend
import com.jalvelix.anniversary.testing.appContext
import com.jalvelix.anniversary.testing.launchApp
import com.jalvelix.anniversary.testing.launchToHub
import com.jalvelix.anniversary.testing.scrollToNode
import com.jalvelix.anniversary.testing.scrollToText
import com.jalvelix.anniversary.testing.setOnline
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.testing.waitMovingLooper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private var app: ActivityScenario<MainActivity>? = null

    @After
    fun closeApp() {
        app?.close()
    }

    @Test
    fun hubShowsEverySectionFromTheServer() {
        app = rule.launchToHub()
        rule.waitForText("КВЕСТ «ВЕЧНЫЕ ЗВЁЗДЫ»")
        // scrollToText fails if a section's text cannot be found, so each listed section must be
        // present.
        listOf("Стартовала акция «Георгиевская ленточка»", "Бессмертный полк", "Летят журавли", "Лев Лещенко")
            .forEach { rule.scrollToText(it) }
        // the songs section plays in place
        rule.scrollToNode(hasContentDescription("Play"))
        rule.onAllNodesWithContentDescription("Play").onFirst().performClick()
        // waitMovingLooper moves the main looper's clock while it waits, which the player needs
        // before Pause shows.
        rule.waitMovingLooper(60_000) { rule.onAllNodesWithContentDescription("Pause").fetchSemanticsNodes().isNotEmpty() }
        // The device's clock stands still from here, so the song can't end by itself: Play comes back by the pause.
        rule.onNodeWithContentDescription("Pause").performClick()
        rule.waitUntil(60_000) { rule.onAllNodesWithContentDescription("Pause").fetchSemanticsNodes().isEmpty() }
        listOf("Семья Ивановых", "Фотобанк", "Наша Победа").forEach { rule.scrollToText(it) }
    }

    @Test
    fun actionDetailsOpensItsLinkInTheBrowser() {
        app = rule.launchToHub()
        rule.scrollToText("Подробнее")
        rule.onAllNodesWithText("Подробнее").onFirst().performClick()
        rule.waitForIdle()
        // Started activities are taken off the application's queue one at a time until the first
        // VIEW intent; an empty queue returns null, which ends the sequence and makes first throw.
        val opened = generateSequence { shadowOf(appContext as Application).nextStartedActivity }
            .first { it.action == Intent.ACTION_VIEW }
        // The expected link is built from the server's base URL, so it matches whatever port the
        // server runs on.
        assertEquals(TestBackend.server.baseUrl() + "files/page/events-1.html", opened.dataString)
    }

    @Test
    fun firstLaunchInviteLeadsToTheQuestAndIsNotShownOnTheNextStart() {
        // false means the invite has not been seen yet, so it shows on this launch.
        runBlocking { PreferenceStorageImpl(appContext).setParameter(mapOf("isShowFirstModal" to false)) }
        app = launchApp()
        rule.waitForText("ПРИНЯТЬ УЧАСТИЕ")
        // Its banner can't be fetched here: the spinner gives way.
        rule.waitMovingLooper(60_000) { rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("ПРИНЯТЬ УЧАСТИЕ").performClick()
        // Рейтинги shows once the invite's button has led to the quest.
        rule.waitForText("Рейтинги")
        app!!.close()
        // A new launch in the same test keeps the stored flag, so the invite's answer is
        // remembered.
        app = launchApp()
        rule.waitForText("НОВОСТИ")
        rule.waitForText("КВЕСТ «ВЕЧНЫЕ ЗВЁЗДЫ»")
        rule.onNodeWithText("ПРИНЯТЬ УЧАСТИЕ").assertIsNotDisplayed()
    }

    @Test
    fun lostConnectionShowsTheDialogAndItsRetryLoadsTheHub() {
        // true means the invite was seen, so it does not cover the connection dialog.
        runBlocking { PreferenceStorageImpl(appContext).setParameter(mapOf("isShowFirstModal" to true)) }
        app = launchApp()
        // Reporting the phone offline brings up the connection dialog.
        setOnline(false)
        rule.waitForText("ПРОБЛЕМЫ СО СВЯЗЬЮ")
        // The connection comes back before the phone reports it: only the retry button can reload.
        TestBackend.server.setReachable(true)
        rule.onNodeWithText("ПЕРЕЗАГРУЗИТЬ").performClick()
        rule.scrollToText("Стартовала акция «Георгиевская ленточка»")
        rule.onNodeWithText("ПРОБЛЕМЫ СО СВЯЗЬЮ").assertDoesNotExist()
        // The phone is reported online again before the test ends.
        setOnline(true)
    }
}
