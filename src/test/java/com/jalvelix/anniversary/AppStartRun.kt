package com.jalvelix.anniversary

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotDisplayed
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.jalvelix.anniversary.testing.launchApp
import com.jalvelix.anniversary.testing.waitForText
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: starts the app as the launcher does against the stand-in backend,
 * waits past the splash, prints the texts on screen, closes the first-launch invite sheet and writes
 * target/screenshots/start.png (the hub with its bottom bar).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStartRun {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val scenario = launchApp()
        rule.waitForText("Главная")
        // let the hub's lists arrive from the stand-in
        rule.waitUntil(60_000) { rule.onAllNodes(isRoot()).fetchSemanticsNodes().isNotEmpty() && textsOnScreen().size > 12 }
        println("== texts on screen ==")
        textsOnScreen().forEach { println(it) }
        // A new user first sees the invite sheet over the hub; its first button (the cross) closes it.
        val accept = rule.onNode(hasText("ПРИНЯТЬ УЧАСТИЕ") and hasClickAction()).fetchSemanticsNode()
        val close = generateSequence(accept.parent) { it.parent }
            .firstNotNullOf { node -> node.children.firstOrNull { SemanticsActions.OnClick in it.config } }
        rule.onNode(SemanticsMatcher("the sheet's cross") { it.id == close.id }).performClick()
        rule.waitUntil(15_000) { rule.onNodeWithText("ПРИНЯТЬ УЧАСТИЕ").isNotDisplayed() }
        scenario.onActivity { activity ->
            val root: View = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screenshots/start.png").apply { parentFile?.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: ${file.absolutePath} (${bitmap.width}x${bitmap.height}) ==")
        }
    }

    private fun textsOnScreen(): List<String> =
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        }.filter { it.isNotBlank() }.distinct()
}
