/*
 * UI tests for the chronicle, reached from the hub's module at index 2, which opens on 22.06.1941.
 * The tests check that this day plays its audio, that next and previous step through the server's
 * dates and wrap at the ends, and that the calendar accepts only dates that have a chronicle.
 * press taps buttons by content description. trackRange reads playback from the first node that
 * exposes ProgressBarRangeInfo.
 */
package com.jalvelix.anniversary.ui.screens.chronicle

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.ui.screens.history.openHistory
import com.jalvelix.anniversary.ui.screens.history.showHubModule
import com.jalvelix.anniversary.testing.tap
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChronicleScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun openChronicle() {
        rule.openHistory()
        rule.showHubModule(2, "Хроника")
        rule.tap("Хроника")
        rule.waitForText("22.06.1941: Начало войны.")
    }

    /** Brings the button into view first, as tap does: after «Далее» the page may still be scrolled to its end. */
    private fun press(description: String) {
        // onFirst picks the first of possibly several nodes with the same description.
        val node = rule.onAllNodesWithContentDescription(description).onFirst()
        // runCatching ignores a node that cannot be scrolled to, and the click goes ahead anyway.
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.waitForIdle()
    }

    /**
     * Fails with NoSuchElementException if no node exposes a progress range.
     */
    private fun trackRange() = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
        .fetchSemanticsNodes().first().config[SemanticsProperties.ProgressBarRangeInfo].range

    private fun described(description: String) =
        rule.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun chronicleShowsTheFirstDayAndPlaysItsAudio() {
        openChronicle()
        rule.waitForText("Сводка Совинформбюро за 22.06.1941. Начало войны.")
        rule.waitForText("Факты")
        rule.waitForText("Архивный снимок")
        // Play hands the player the day's audio and shows its length on the track: 0..3 s for the stand-in's tone
        // (pressed again if the player had not loaded it yet)
        val deadline = System.currentTimeMillis() + 60_000
        // Play is pressed only while a node with that description exists; the loop fails after 60
        // s.
        while (trackRange() != 0f..3f) {
            check(System.currentTimeMillis() < deadline) { "the day's audio did not play" }
            if (described("Play")) press("Play")
            Thread.sleep(200)
        }
    }

    @Test
    fun nextAndPreviousFollowTheServersDates() {
        openChronicle()
        press("следующее событие")
        rule.waitForText("05.12.1941: Контрнаступление под Москвой.")
        // Next goes from 22.06.1941 to 05.12.1941, then to 18.01.1943; previous then steps back
        // the same way.
        rule.tap("Далее")
        rule.waitForText("18.01.1943: Прорыв блокады Ленинграда.")
        press("предыдущее событие")
        rule.waitForText("05.12.1941: Контрнаступление под Москвой.")
        press("предыдущее событие")
        rule.waitForText("22.06.1941: Начало войны.")
        // before the first date comes the last one
        press("предыдущее событие")
        rule.waitForText("09.05.1945: День Победы.")
    }

    @Test
    fun calendarPicksOnlyADateTheServerHas() {
        openChronicle()
        // Tapping the header date opens the calendar; six steps forward from June 1941 reach
        // December.
        rule.tap("22 ИЮН", substring = true)
        repeat(6) { press("следующий месяц") }
        rule.waitForText("ДЕК 1941")
        rule.tap("5")
        rule.waitForText("05.12.1941: Контрнаступление под Москвой.")
        // June 1942 has no chronicle, though 22 June had one in 1941
        rule.tap("5 ДЕК", substring = true)
        repeat(6) { press("следующий месяц") }
        rule.waitForText("ИЮН 1942")
        // 22 June 1942 has no chronicle: after a real second, no connection error may show and the
        // page must still show 05.12.1941.
        rule.tap("22")
        Thread.sleep(1_000)
        rule.waitForIdle()
        assertTrue(rule.onAllNodesWithText("ПРОБЛЕМЫ СО СВЯЗЬЮ").fetchSemanticsNodes().isEmpty())
        rule.waitForText("05.12.1941: Контрнаступление под Москвой.")
    }
}
