/*
 * Opens the parades module from the history hub and checks that three parades are listed. It then
 * taps the second «Посмотреть» button and checks that the video dialog's WebView loaded the second
 * parade's page.
 */
package com.jalvelix.anniversary.ui.screens.parades

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.ui.screens.history.openHistory
import com.jalvelix.anniversary.ui.screens.history.showHubModule
import com.jalvelix.anniversary.testing.tap
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ParadeScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Depth-first search of the view tree, returning the first WebView found or null when there is
     * none.
     */
    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun paradesListOpensTheParadesVideo() {
        rule.openHistory()
        rule.showHubModule(6, "Парады Победы")
        rule.tap("Парады Победы")
        listOf("Парад Победы 1945 года", "Парад Победы 1965 года", "Парад Победы 2025 года").forEach { rule.waitForText(it) }
        // Index 1 is the second matching button, which the assertion below ties to parades-2.html.
        rule.onAllNodesWithContentDescription("Посмотреть")[1].performClick()
        rule.waitUntil(60_000) { rule.onAllNodesWithContentDescription("MovieVideoClose").fetchSemanticsNodes().isNotEmpty() }
        // The video is looked for in the most recent dialog's window; either !! fails if there is
        // no dialog window or no WebView.
        val webView = webViewIn(ShadowDialog.getLatestDialog().window!!.decorView)!!
        // The loaded URL is the failure message, so a mismatch shows what was loaded.
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.endsWith("files/page/parades-2.html"))
    }
}
