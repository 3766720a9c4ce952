package com.jalvelix.anniversary.ui.screens.onboarding

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.ComposeTestRule
import com.jalvelix.anniversary.testing.launchApp
import com.jalvelix.anniversary.testing.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SuserScratch {
    @get:Rule
    val rule = createEmptyComposeRule()

    fun dump(): String = rule.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE)

    @Test
    fun explore() {
        launchApp()
        rule.waitForText("Наша победа")
        println("TREE1 " + dump())
        rule.onAllNodesWithText("КВЕСТ", useUnmergedTree = true).onFirst().performClick()
        rule.waitForIdle()
        Thread.sleep(2000)
        rule.waitForIdle()
        println("TREE2 " + dump())
    }
}
