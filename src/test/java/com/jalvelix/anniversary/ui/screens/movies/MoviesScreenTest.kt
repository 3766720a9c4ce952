/*
 * Robolectric test for the films section. A film opens from the hub's list with its details, and
 * its watch button opens a dialog whose WebView loads the film page from TestBackend.server while
 * both system bars turn black. Closing the player returns to the details with both bars white. The
 * webView extension searches the dialog's view tree for that WebView, whose last loaded URL the
 * shadow records.
 */
package com.jalvelix.anniversary.ui.screens.movies

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.jalvelix.anniversary.MainActivity
import com.jalvelix.anniversary.testing.TestBackend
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MoviesScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private var app: ActivityScenario<MainActivity>? = null

    @After
    fun closeApp() {
        app?.close()
    }

    /**
     * Depth-first: the view itself if it is a WebView, otherwise the first match among a
     * ViewGroup's children in order; a leaf or a group with no WebView gives null.
     */
    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

    @Test
    fun filmOpensFromTheListWithItsDetailsAndIsWatchedFullScreen() {
        app = rule.launchToHub()
        rule.onNodeWithText("ФИЛЬМЫ").performClick()
        rule.scrollToText("Летят журавли")
        rule.onNodeWithText("Летят журавли").performClick()
        rule.waitForText("Режиссёр: Михаил Калатозов")
        rule.scrollToText("Баллада о солдате")
        rule.scrollToText("Смотреть")
        rule.onNodeWithText("Смотреть").performClick()
        rule.waitForIdle()
        // The player is the latest dialog; each !! fails the test if the dialog has no window or
        // its tree holds no WebView.
        val webView = ShadowDialog.getLatestDialog().window!!.decorView.webView()!!
        assertEquals(TestBackend.server.baseUrl() + "files/page/movie-1.html", shadowOf(webView).lastLoadedUrl)
        // barColors gives both bars' colours, compared as one list.
        assertEquals(listOf(Color.BLACK, Color.BLACK), app!!.barColors())
        rule.onNodeWithContentDescription("MovieVideoClose").performClick()
        rule.waitForText("Режиссёр: Михаил Калатозов")
        // Closing the player brings the bars back to white.
        assertEquals(listOf(Color.WHITE, Color.WHITE), app!!.barColors())
    }
}
