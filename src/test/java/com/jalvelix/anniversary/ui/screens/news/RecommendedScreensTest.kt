/*
 * Walks from the hub through «Наша победа» into the historical tests and answers all three
 * questions of one test correctly. It then opens two items recommended on the result screen: a
 * news item, whose body is checked, and, after going back, a film, whose director line is checked.
 */
package com.jalvelix.anniversary.ui.screens.news

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.jalvelix.anniversary.testing.launchToHub
import com.jalvelix.anniversary.testing.scrollToText
import com.jalvelix.anniversary.testing.waitForText
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The single news and film screens opened by id from the recommendations of a historical test's result. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RecommendedScreensTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private var app: ActivityScenario<*>? = null

    @After
    fun closeApp() {
        app?.close()
    }

    @Test
    fun recommendedNewsAndFilmOpenFromAHistoricalTestsResult() {
        app = rule.launchToHub()
        rule.onNodeWithText("Наша победа").performClick()
        rule.waitForText("ГОРОДА - ГЕРОИ")
        // onFirst because the label may be on more than one node, where onNodeWithText would fail;
        // the scroll brings it into view before the click.
        rule.onAllNodesWithText("ИСТОРИЧЕСКИЕ ТЕСТЫ").onFirst().performScrollTo().performClick()
        rule.scrollToText("ОРУЖИЕ ПОБЕДЫ")
        rule.onNodeWithText("ОРУЖИЕ ПОБЕДЫ").performClick()
        // The count shown must match the three question and answer pairs in the loop below.
        rule.waitForText("Вопросов: 3")
        rule.onAllNodesWithText("ПРОЙТИ ТЕСТ").onFirst().performScrollTo().performClick()
        // Pairs run in the order the test asks them; each question must appear before its answer
        // is picked, checked and the next question requested.
        listOf(
            "Какой танк стал символом Победы?" to "Т-34",
            "Как в народе называли реактивную установку БМ-13?" to "«Катюша»",
            "Какой самолёт называли «летающим танком»?" to "Ил-2",
        ).forEach { (question, answer) ->
            rule.waitForText(question)
            rule.onNodeWithText(answer).performScrollTo().performClick()
            rule.onNodeWithText("ПРОВЕРИТЬ").performClick()
            rule.waitForText("ДАЛЬШЕ")
            rule.onNodeWithText("ДАЛЬШЕ").performClick()
        }
        rule.waitForText("Узнайте больше о темах теста")
        rule.onNodeWithText("Школьники написали «Диктант Победы»").performScrollTo().performClick()
        rule.scrollToText("В диктанте приняли участие ученики из всех регионов. Мероприятие приурочено к 80-летию Великой Победы.")
        // Back returns to the result screen so the second recommendation can be tapped.
        rule.onNodeWithContentDescription("Назад").performClick()
        rule.onNodeWithText("В бой идут одни «старики»").performScrollTo().performClick()
        rule.scrollToText("Режиссёр: Леонид Быков")
    }
}
