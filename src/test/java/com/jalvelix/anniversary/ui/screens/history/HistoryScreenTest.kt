/*
 * Tests the history hub, whose modules each load their data as they scroll into view. The first
 * test steps through modules 2 to 6 by list index, opens an item's dialog and a video. The other
 * two drop the network through setNetwork before the hub opens and check ПРОБЛЕМЫ СО СВЯЗЬЮ. Then
 * they restore the network and check that the modules reload. shown looks for an exact text
 * anywhere on screen.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import com.jalvelix.anniversary.testing.launchToHub
import com.jalvelix.anniversary.testing.tap
import com.jalvelix.anniversary.testing.waitForText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HistoryScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun hubShowsEachModuleAndItsItemsOpenTheirDialogs() {
        rule.openHistory()
        rule.waitForText("ИСТОРИЯ ВЕЛИКОЙ ОТЕЧЕСТВЕННОЙ ВОЙНЫ")
        rule.waitForText("НАЧАЛО ВЕЛИКОЙ ОТЕЧЕСТВЕННОЙ ВОЙНЫ")
        // Each index is paired with a text that proves that module has loaded.
        rule.showHubModule(2, "22.06.1941: Начало войны.")
        rule.showHubModule(3, "Т-34")
        rule.tap("Т-34")
        rule.waitUntil(60_000) { rule.onAllNodesWithContentDescription("Закрыть").fetchSemanticsNodes().isNotEmpty() }
        // The dialog must show the tank's description while Оружие Победы is no longer on screen.
        assertTrue(shown("Т-34 сыграл важную роль в разгроме врага.") && !shown("Оружие Победы"))
        // Closes the dialog, so the scrolls that follow act on the hub's list.
        rule.onAllNodesWithContentDescription("Закрыть").onFirst().performClick()
        rule.showHubModule(4, "Награды")
        rule.showHubModule(5, "ОСВОБОЖДЕНИЕ: БУХАРЕСТ")
        rule.showHubModule(6, "ПАРАД ПОБЕДЫ 1945 ГОДА")
        rule.onAllNodesWithContentDescription("Посмотреть").onFirst().performClick()
        // A node described MovieVideoClose marks the video that Посмотреть opened.
        rule.waitUntil(60_000) { rule.onAllNodesWithContentDescription("MovieVideoClose").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun offlineHubShowsTheErrorAndReloadsKeyEventsWhenTheNetworkReturns() {
        rule.launchToHub()
        // Cuts the network after launch but before the hub opens, so the hub's first requests
        // fail.
        setNetwork(false)
        rule.onAllNodesWithText("История Победы").onFirst().performClick()
        rule.waitForText("ПРОБЛЕМЫ СО СВЯЗЬЮ")
        // the lower modules (awards among them) ask for their lists as they come into view
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(4)
        // Waits a real second so the requests made by the lower modules can fail before the list
        // scrolls back.
        Thread.sleep(1000)
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(0)
        rule.waitForIdle()
        // Without the network, the key events module has not loaded.
        assertTrue(!shown("Ключевые события"))
        setNetwork(true)
        rule.waitForText("НАЧАЛО ВЕЛИКОЙ ОТЕЧЕСТВЕННОЙ ВОЙНЫ")
        rule.waitUntil(60_000) { !shown("ПРОБЛЕМЫ СО СВЯЗЬЮ") }
    }

    /** On a screen tall enough for the whole hub, Europe's liberation and the parades stay in view while the network comes back. */
    @Test
    @Config(qualifiers = "w411dp-h4000dp")
    fun offlineHubReloadsEuropeAndParadesWhenTheNetworkReturns() {
        // At this height every module is composed at once, so no scrolling is needed before or
        // after the network returns.
        rule.launchToHub()
        setNetwork(false)
        rule.onAllNodesWithText("История Победы").onFirst().performClick()
        rule.waitForText("ПРОБЛЕМЫ СО СВЯЗЬЮ")
        // Gives the offline requests a real second to fail before the network is restored.
        Thread.sleep(1000)
        rule.waitForIdle()
        setNetwork(true)
        rule.waitForText("ОСВОБОЖДЕНИЕ: БУХАРЕСТ")
        rule.waitForText("ПАРАД ПОБЕДЫ 1945 ГОДА")
    }
}
