package com.jalvelix.anniversary.ui.screens.letters

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.ui.screens.ourVictory.openOurVictory
import com.jalvelix.anniversary.ui.screens.ourVictory.scrollTo
import com.jalvelix.anniversary.ui.screens.ourVictory.scrollToAndClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LettersTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** The senders of the letters listed, in order. */
    private fun senders() = rule.onAllNodesWithText(" • От ", substring = true).fetchSemanticsNodes()
        .map { it.config[androidx.compose.ui.semantics.SemanticsProperties.Text].first().text.substringAfter("От ").substringBefore(" •") }

    private fun waitForSenders(vararg expected: String) {
        rule.waitUntil(20_000) { senders() == expected.toList() }
    }

    @Test
    fun lettersPageToTheLastAndOneOpensInTheDialog() {
        rule.openOurVictory("ПИСЬМА С ФРОНТА")
        rule.scrollTo("От Иван Сидоров", substring = true)
        // The second page brings the last three of the stand-in's thirteen.
        rule.scrollTo("От Егор Фомин", substring = true)
        assertEquals(13, senders().size)

        rule.scrollToAndClick("1943 • От Семён Ершов • Клаве Ершовой • г. Карельский фронт")
        rule.waitForText("Мурманск")
        rule.waitForText("Клаве Ершовой")
        rule.onAllNodesWithContentDescription("Закрыть").onFirst().performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Мурманск").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun yearAndRubricFiltersNarrowTheList() {
        rule.openOurVictory("ПИСЬМА С ФРОНТА")
        rule.scrollTo("1941-1945")
        rule.onNodeWithText("1941-1945").performClick()
        rule.waitForText("Готово")
        rule.onNodeWithText("1943").performClick()
        rule.onNodeWithText("Готово").performClick()
        waitForSenders("Григорий Панов", "Семён Ершов")

        rule.onNodeWithText("РОДНЫМ").performScrollTo().performClick()
        waitForSenders("Семён Ершов")

        rule.onNodeWithText("ВСЕ").performScrollTo().performClick()
        waitForSenders("Григорий Панов", "Семён Ершов")
        rule.onNodeWithText("ЖЕНЕ").performScrollTo().performClick()
        rule.onNodeWithText("1943").performScrollTo().performClick()
        rule.onNodeWithText("1941-1945").performClick()
        rule.onNodeWithText("Готово").performClick()
        waitForSenders("Пётр Орлов", "Фёдор Крылов", "Егор Фомин")
    }
}
