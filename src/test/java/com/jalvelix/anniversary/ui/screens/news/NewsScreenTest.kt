/*
 * Drives the app under Robolectric from the hub into the news list and scrolls it until an item
 * served only with the list's second page appears. It then opens one news item and checks its body
 * text, its related items, its audio block and a link to another news item. The test stores the
 * launched scenario in app, and closeApp closes it after the test.
 */
package com.jalvelix.anniversary.ui.screens.news

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.jalvelix.anniversary.testing.launchToHub
import com.jalvelix.anniversary.testing.scrollToNode
import com.jalvelix.anniversary.testing.scrollToText
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.testing.waitMovingLooper
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Null until the test launches the app, so the safe call in closeApp also copes with a launch
     * that threw.
     */
    private var app: ActivityScenario<*>? = null

    @After
    fun closeApp() {
        app?.close()
    }

    @Test
    fun newsListPagesOnAndOpensANewsWithItsBodyAndRelatedNews() {
        app = rule.launchToHub()
        rule.onNodeWithText("НОВОСТИ").performClick()
        // the last of the 14 news comes with the second page
        rule.scrollToText("Готовится праздничный салют 9 Мая")
        rule.scrollToText("Стартовала акция «Георгиевская ленточка»")
        rule.onNodeWithText("Стартовала акция «Георгиевская ленточка»").performClick()
        rule.waitForText("Волонтёры раздают ленточки в городах по всей стране.")
        rule.scrollToText("Как это было")
        rule.scrollToText("Взятие Берлина")
        // The body's audio block: its slider follows the player's position (here a seek to 1 s), and play turns
        // its button to pause.
        rule.scrollToNode(hasContentDescription("Play"))
        // The slider is the one node carrying a progress range; onNode fails if none or several
        // match.
        val slider = rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(1f) }
        // Passes only once the value read back from the semantics equals 1f, so the slider shows
        // the player's new position and not only the requested one; the wait lasts up to 60 s.
        rule.waitMovingLooper(60_000) { slider.fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo].current == 1f }
        rule.onNodeWithContentDescription("Play").performClick()
        // Counting nodes instead of asserting on one avoids a throw while the Pause button does
        // not exist yet.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Pause").fetchSemanticsNodes().isNotEmpty() }
        rule.scrollToText("Открылась выставка фронтовых писем")
        rule.onNodeWithText("Открылась выставка фронтовых писем").performClick()
        rule.waitForText("В экспозиции — более двухсот писем из семейных архивов.")
    }
}
