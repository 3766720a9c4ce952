package com.jalvelix.anniversary.ui.screens.songs

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.jalvelix.anniversary.testing.launchToHub
import com.jalvelix.anniversary.testing.waitForText
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SongsScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private var app: ActivityScenario<*>? = null

    @After
    fun closeApp() {
        app?.close()
    }

    /** The player's position in seconds, as its slider shows it. */
    private fun position(): Float =
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            .fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo].current

    /** Lets [millis] of the device's time pass. */
    private fun pass(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Thread.sleep(50)
        rule.waitForIdle()
    }

    @Test
    fun songStartsAndPauses() {
        app = rule.launchToHub()
        rule.onNodeWithText("ВОЕННЫЕ \nПЕСНИ").performClick()
        rule.waitForText("Смуглянка")
        // The skip buttons under the current song show their icons and move it along the playlist;
        // the current song's title stands under the list as well as in it.
        fun current(title: String) = rule.onAllNodesWithText(title).fetchSemanticsNodes().size == 2
        rule.waitUntil(30_000) { current("День Победы") }
        rule.onNodeWithContentDescription("Следующий трек").performClick()
        rule.waitUntil(30_000) { pass(200); current("Катюша") }
        rule.onNodeWithContentDescription("Предыдущий трек").performClick()
        rule.waitUntil(30_000) { pass(200); current("День Победы") }
        val play = rule.onNodeWithContentDescription("Проигрывание, пауза")
        play.performClick()
        rule.waitUntil(60_000) { pass(200); position() > 0f }
        play.performClick()
        // The player's own thread takes the pause in real time; from then on the position holds.
        var paused = -1f
        rule.waitUntil(30_000) { val before = position(); pass(1500); paused = position(); paused == before }
        repeat(5) { pass(500) }
        assertEquals(paused, position())
    }
}
