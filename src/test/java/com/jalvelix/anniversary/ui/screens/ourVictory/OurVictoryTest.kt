/*
 * Opens «Наша победа» through the shared helper and checks the intro page and the hero cities page
 * behind «Все города-герои». It then checks each further tab in turn by a line of its content.
 */
package com.jalvelix.anniversary.ui.screens.ourVictory

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.jalvelix.anniversary.testing.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OurVictoryTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun introPageAndEachTabShowTheStandInsContent() {
        // The helper's scenario is not kept, so this test closes nothing afterwards.
        rule.openOurVictory()
        rule.waitForText("Раздел «Наша Победа» объединяет истории, которые хранит каждая семья.")
        rule.waitForText("Брестская крепость")
        rule.onNodeWithText("Все города-герои").performScrollTo().performClick()
        rule.waitForText("Звание «Город-герой» — высшая степень отличия городов, чьи защитники проявили массовый героизм.")

        // Each tab is scrolled into view, tapped and waited on until its text appears, in the
        // order of this list.
        listOf(
            "ГОРОДА ВОИНСКОЙ СЛАВЫ" to "Города, на территории или вблизи которых шли ожесточённые бои.",
            "ДОМАШНИЙ ФОТОАЛЬБОМ" to "Фотографии военных лет из семейных архивов наших читателей.",
            "ПИСЬМА С ФРОНТА" to "Фронтовые письма — живые голоса тех, кто сражался за Родину.",
            "ИСТОРИЧЕСКИЕ ТЕСТЫ" to "Проверьте, насколько хорошо вы знаете историю Великой Победы.",
        ).forEach { (tab, pageText) ->
            rule.onNodeWithText(tab).performScrollTo().performClick()
            rule.waitForText(pageText)
        }
    }
}
