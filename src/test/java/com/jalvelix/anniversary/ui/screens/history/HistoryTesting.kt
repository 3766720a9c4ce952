// Test helpers for the history section's tests: the way in through the bottom bar, the hub's lazy modules, taps on rows that may lie off screen, the network lost and back, and a historical test walked to its result.
package com.jalvelix.anniversary.ui.screens.history

import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import com.jalvelix.anniversary.MainActivity
import com.jalvelix.anniversary.testing.appContext
import com.jalvelix.anniversary.testing.launchToHub
import com.jalvelix.anniversary.testing.setOnline
import com.jalvelix.anniversary.testing.tap
import com.jalvelix.anniversary.testing.waitForText
import org.robolectric.Shadows.shadowOf

/** From the launcher to the history hub through the bottom item «История Победы». */
internal fun ComposeTestRule.openHistory(): ActivityScenario<MainActivity> {
    val scenario = launchToHub()
    onAllNodesWithText("История Победы").onFirst().performClick()
    waitForText("Ключевые события")
    return scenario
}

/** Scrolls the hub's list to its item [index] (a module loads when it comes into view) until [text] is there. */
internal fun ComposeTestRule.showHubModule(index: Int, text: String) {
    val deadline = System.currentTimeMillis() + 60_000
    do {
        check(System.currentTimeMillis() < deadline) { "\"$text\" is not on the hub" }
        onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(index)
        Thread.sleep(200)
        waitForIdle()
    } while (onAllNodesWithText(text).fetchSemanticsNodes().isEmpty())
    onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(index)
}

/** Scrolls the screen's lazy list until a row showing [text] is in view. */
internal fun ComposeTestRule.scrollListTo(text: String) {
    onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(text))
}

/** The device loses ([online] false) or gets back its network: the stand-in is out of reach and the app is told. */
internal fun setNetwork(online: Boolean) {
    setOnline(online)
    shadowOf(Looper.getMainLooper()).idle()
    val cm = appContext.getSystemService(ConnectivityManager::class.java)!!
    val network = cm.activeNetwork!!
    shadowOf(cm).networkCallbacks.forEach { if (online) it.onAvailable(network) else it.onLost(network) }
}

/**
 * From the main hub: Наша победа, tab ИСТОРИЧЕСКИЕ ТЕСТЫ, the test [title], ПРОЙТИ ТЕСТ, then each of [answers]
 * checked and passed on, up to the result with its recommended reading.
 */
internal fun ComposeTestRule.passHistoricalTest(title: String, answers: List<String>) {
    onAllNodesWithText("Наша победа").onFirst().performClick()
    tap("ИСТОРИЧЕСКИЕ ТЕСТЫ")
    val intro = hasText("Проверьте, насколько хорошо", substring = true)
    waitUntil(60_000) { onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(intro)).fetchSemanticsNodes().isNotEmpty() }
    // the tab's list: its page text, then the tests
    onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(intro)).onFirst().performScrollToIndex(2)
    tap(title)
    tap("ПРОЙТИ ТЕСТ")
    answers.forEach { answer ->
        tap(answer)
        tap("ПРОВЕРИТЬ")
        tap("ДАЛЬШЕ")
    }
    waitForText("Узнайте больше о темах теста")
}
