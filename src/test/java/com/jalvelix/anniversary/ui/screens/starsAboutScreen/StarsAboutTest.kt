/*
 * Clears the app data, opens the quest and clicks the about link on the stars map, then waits for
 * a phrase from the server's about text. The `use` block closes whatever `openQuest` returns when
 * the block ends.
 */
package com.jalvelix.anniversary.ui.screens.starsAboutScreen

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.jalvelix.anniversary.testing.clearAppData
import com.jalvelix.anniversary.testing.openQuest
import com.jalvelix.anniversary.testing.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The quest's about page, from the stars map: the server's page pages/about/. */
@RunWith(RobolectricTestRunner::class)
class StarsAboutTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun showsTheServersPage() {
        clearAppData()
        rule.openQuest().use {
            rule.waitForText("О ПРОЕКТЕ")
            // The label can match more than one node, so the first one is clicked. The wait above
            // only proves that one exists.
            rule.onAllNodesWithText("О ПРОЕКТЕ").onFirst().performClick()
            // The phrase is part of a longer page text, so it is matched as a substring.
            rule.waitForText("соревнуйтесь с друзьями", substring = true)
        }
    }
}
