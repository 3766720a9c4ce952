package com.jalvelix.anniversary.ui.screens.stars

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import com.jalvelix.anniversary.testing.TestBackend
import com.jalvelix.anniversary.testing.launchApp
import com.jalvelix.anniversary.testing.waitForText
import com.yandex.mapkit.mapview.MapView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StarsExploreScratch {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun dump(tag: String) {
        val roots = rule.onAllNodes(isRoot()).fetchSemanticsNodes().size
        for (i in 0 until roots) println("=== $tag root $i\n" + rule.onAllNodes(isRoot())[i].printToString(maxDepth = 30))
    }

    @Test
    fun explore() {
        val sc = launchApp()
        rule.waitForText("КВЕСТ")
        rule.onAllNodesWithText("КВЕСТ").onFirst().performClick()
        Thread.sleep(3000); rule.waitForIdle()
        dump("map")
        sc.onActivity { a ->
            fun find(v: View): MapView? = if (v is MapView) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            val mv = find(a.window.decorView)
            println("MAPVIEW $mv children=${mv?.childCount}")
        }
    }
}
