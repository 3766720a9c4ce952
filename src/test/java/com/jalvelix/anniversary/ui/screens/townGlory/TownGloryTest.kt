/*
 * Runs in a fixed 411×891 dp window. It scrolls the glory-cities list until its second page has
 * loaded, opens one city, and checks the city's title and text. It also checks that a clickable
 * picture below the title has a 4:3 shape.
 */
package com.jalvelix.anniversary.ui.screens.townGlory

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.ui.screens.ourVictory.openOurVictory
import com.jalvelix.anniversary.ui.screens.ourVictory.scrollTo
import com.jalvelix.anniversary.ui.screens.ourVictory.scrollToAndClick
import kotlin.math.abs
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TownGloryTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun gloryCitiesPageToTheLastAndOneOpens() {
        rule.openOurVictory("ГОРОДА ВОИНСКОЙ СЛАВЫ")
        rule.scrollTo("Луга")
        // The second page brings the last four of the stand-in's fourteen.
        rule.scrollTo("Великие Луки")
        // Kursk is clicked only after the second page has been reached, so it is opened from the
        // appended items.
        rule.scrollToAndClick("Курск")
        rule.waitForText("КУРСК")
        rule.waitForText("У города Курск шли ожесточённые бои.")
        // Its picture keeps the proportions of the server's 4:3 image.
        val title = rule.onAllNodesWithText("КУРСК").onFirst().fetchSemanticsNode().boundsInRoot
        rule.waitUntil(60_000) {
            // The ratio is tested by cross-multiplying, with no division. A 400×300 node gives
            // |1200−1200| = 0, and 400×301 gives |1200−1204| = 4, which is still within the
            // tolerance. Only nodes whose top is at or below the title's bottom edge count.
            rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().any { it.boundsInRoot.top >= title.bottom && abs(it.size.width * 3 - it.size.height * 4) <= 4 }
        }
    }
}
