/*
 * Opens the «Одна на всех» section from the hub and checks its intro text and list. It then opens
 * one family story and checks its uppercase title and the related stories below it.
 */
package com.jalvelix.anniversary.ui.screens.odna

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.jalvelix.anniversary.testing.launchToHub
import com.jalvelix.anniversary.testing.scrollToText
import com.jalvelix.anniversary.testing.waitForText
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OdnaScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private var app: ActivityScenario<*>? = null

    @After
    fun closeApp() {
        app?.close()
    }

    @Test
    fun odnaListOpensAStoryWithItsBodyAndRelatedStories() {
        app = rule.launchToHub()
        // Scrolled to first, so the entry is composed and in view before the click.
        rule.scrollToText("Одна на всех")
        rule.onNodeWithText("Одна на всех").performClick()
        rule.waitForText("Истории семей, которых коснулась война.")
        rule.scrollToText("Дед и внук")
        rule.scrollToText("Семья Ивановых")
        rule.onNodeWithText("Семья Ивановых").performClick()
        rule.waitForText("СЕМЬЯ ИВАНОВЫХ")
        // The related block follows the body, so both are reached by scrolling.
        rule.scrollToText("Память поколений")
        rule.scrollToText("Сёстры Петровы")
    }
}
