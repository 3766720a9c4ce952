package com.jalvelix.anniversary.scratch

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.jalvelix.anniversary.testing.launchApp
import com.jalvelix.anniversary.testing.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class Main2Scratch {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        ShadowLog.stream = System.out
        launchApp()
        rule.waitForText("Главная")
        Thread.sleep(3000)
        rule.waitUntil(20_000) { texts().size > 40 }
        println("== texts on screen ==")
        texts().forEach { println(it) }
    }

    private fun texts(): List<String> =
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        }.filter { it.isNotBlank() }.distinct()
}
