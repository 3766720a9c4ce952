package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.jalvelix.anniversary.testing.launchApp
import com.jalvelix.anniversary.testing.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Hist2Scratch {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun explore() {
        launchApp()
        rule.waitForText("Главная")
        Thread.sleep(3000); rule.waitForIdle()
        dump("MAIN")
        rule.onAllNodesWithText("История Победы", useUnmergedTree = true).onFirst().performClick()
        Thread.sleep(3000); rule.waitForIdle(); Thread.sleep(3000); rule.waitForIdle()
        dump("HUB")
    }

    private fun dump(tag: String) {
        println("== $tag ==")
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { "T:" + it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "D:$it" } }
        }.forEach { println("  $it") }
    }
}
