/*
 * Opens the photo bank from the hub and opens a category's photos in the full-screen viewer. It
 * checks the caption and text there, and that both system bars turn black. It then closes the
 * viewer and checks that the photo is gone and both bars are white again.
 */
package com.jalvelix.anniversary.ui.screens.photoBank

import android.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.jalvelix.anniversary.MainActivity
import com.jalvelix.anniversary.testing.barColors
import com.jalvelix.anniversary.testing.launchToHub
import com.jalvelix.anniversary.testing.scrollToText
import com.jalvelix.anniversary.testing.waitForText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhotosScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Typed to MainActivity, which barColors is called on.
     */
    private var app: ActivityScenario<MainActivity>? = null

    @After
    fun closeApp() {
        app?.close()
    }

    @Test
    fun categoryOpensItsPhotosFullScreen() {
        app = rule.launchToHub()
        rule.scrollToText("Фотобанк")
        rule.onNodeWithText("Фотобанк").performClick()
        rule.scrollToText("Битва за Москву")
        rule.onNodeWithText("Битва за Москву").performClick()
        rule.waitForText("Битва за Москву. Кадр 1")
        rule.waitForText("Снимок из фотоархива «Битва за Москву».")
        assertEquals(listOf(Color.BLACK, Color.BLACK), app!!.barColors())
        rule.onNodeWithContentDescription("Закрыть").performClick()
        // Waits for the close to settle before asserting the photo is gone, so a frame still
        // composing does not count.
        rule.waitForIdle()
        rule.onNodeWithText("Битва за Москву. Кадр 1").assertDoesNotExist()
        assertEquals(listOf(Color.WHITE, Color.WHITE), app!!.barColors())
    }
}
