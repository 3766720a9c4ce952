package com.jalvelix.anniversary.ui.screens.ourVictory

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.isRoot
import com.jalvelix.anniversary.testing.launchApp
import com.jalvelix.anniversary.testing.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OurVictoryTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun dump(tag: String) {
        rule.waitForIdle()
        val texts = rule.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
            val out = mutableListOf<String>()
            fun walk(n: androidx.compose.ui.semantics.SemanticsNode) {
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[cd:$it]" }
                n.children.forEach { walk(it) }
            }
            walk(root); out
        }
        println("=== $tag: " + texts.joinToString(" | "))
    }

    @Test
    fun explore() {
        launchApp()
        rule.waitForText("Наша победа")
        Thread.sleep(2000)
        dump("main")
        rule.onAllNodesWithText("Наша победа").onFirst().performClick()
        Thread.sleep(3000)
        dump("hub")
        for (t in listOf("ГОРОДА-ГЕРОИ", "ГОРОДА ВОИНСКОЙ СЛАВЫ", "ДОМАШНИЙ ФОТОАЛЬБОМ", "ПИСЬМА С ФРОНТА", "ИСТОРИЧЕСКИЕ ТЕСТЫ")) {
            try {
                rule.onAllNodesWithText(t, substring = true, ignoreCase = true).onFirst().performClick()
                Thread.sleep(3000)
                dump(t)
            } catch (e: Throwable) { println("=== $t failed: $e") }
        }
    }
}
