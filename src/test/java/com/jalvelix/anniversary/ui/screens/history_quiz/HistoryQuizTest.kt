/*
 * Plays historical tests from Наша победа to their result. The first test gets two answers right
 * and one wrong, checks that checking with no answer chosen is refused, opens a recommended topic
 * and starts the test again. The second answers every question wrongly and opens each kind of
 * recommended link. answer picks an option, checks it, waits for the verdict text and moves to the
 * next question. Each test runs at w411dp-h891dp.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.ui.screens.ourVictory.openOurVictory
import com.jalvelix.anniversary.ui.screens.ourVictory.scrollTo
import com.jalvelix.anniversary.ui.screens.ourVictory.scrollToAndClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HistoryQuizTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** Picks [answer] to [question], checks it, waits for the stand-in's verdict [verdict] and goes on. */
    private fun answer(question: String, answer: String, verdict: String) {
        rule.waitForText(question)
        // Scrolls the option into view first, since it may lie below the visible part of the
        // question.
        rule.onNodeWithText(answer).performScrollTo().performClick()
        rule.onNodeWithText("ПРОВЕРИТЬ").performClick()
        rule.waitForText(verdict, substring = true)
        rule.onNodeWithText("ДАЛЬШЕ").performClick()
    }

    @Test
    fun quizIsPlayedToItsResultAndStartsAfreshWhenAllWereAnswered() {
        rule.openOurVictory("ИСТОРИЧЕСКИЕ ТЕСТЫ")
        rule.scrollToAndClick("БИТВА ЗА МОСКВУ")
        // Вопросов: 3 shows that the test's card has opened.
        rule.waitForText("Вопросов: 3")
        // The three tests that follow are related.
        rule.scrollTo("БЛОКАДА ЛЕНИНГРАДА")
        rule.scrollTo("Вопросов: 3")
        // onFirst, because the related tests' cards also carry ПРОЙТИ ТЕСТ.
        rule.onAllNodesWithText("ПРОЙТИ ТЕСТ").onFirst().performScrollTo().performClick()

        answer("Когда началось контрнаступление под Москвой?", "5 декабря 1941 года", "Верно!")
        // Checking with no answer chosen asks for one.
        rule.waitForText("Где 7 ноября 1941 года прошёл знаменитый парад?")
        rule.onNodeWithText("ПРОВЕРИТЬ").performClick()
        // Waits up to 15 s for the latest toast to ask for an answer.
        rule.waitUntil(15_000) { ShadowToast.getTextOfLatestToast() == "Необходимо выбрать один из вариантов ответов" }
        // The question must still be on screen, with its check button.
        rule.onNodeWithText("ПРОВЕРИТЬ").assertExists()
        answer("Где 7 ноября 1941 года прошёл знаменитый парад?", "На Дворцовой площади", "Неверно. Правильный ответ: На Красной площади.")
        answer("Как называлась операция вермахта по захвату Москвы?", "«Тайфун»", "Верно!")

        rule.waitForText("Поздравляем! Вы прошли тест")
        // Two of three: the first and third answers were right, the second wrong.
        rule.waitForText("Пройдено: 2 из 3")
        rule.waitForText("Некоторые события\nнужно освежить в памяти")
        // The recommended topic Москва opens the city's page.
        rule.onNodeWithText("Москва").performScrollTo().performClick()
        rule.waitForText("Защитники города Москва проявили массовый героизм.")
        rule.onNodeWithContentDescription("Назад").performClick()
        // After Назад and Закрыть, the result summary must show 2 right out of 3.
        rule.onNodeWithContentDescription("Закрыть").performClick()
        rule.waitForText("Верно: 2 / 3")

        rule.onNodeWithContentDescription("Назад").performClick()
        // After every question was answered, the test card offers a fresh run, which starts again
        // at the first question.
        rule.scrollToAndClick("ПРОЙТИ ЕЩЁ ОДИН РАЗ")
        rule.onAllNodesWithText("ПРОЙТИ ТЕСТ").onFirst().performScrollTo().performClick()
        rule.waitForText("Когда началось контрнаступление под Москвой?")
    }

    @Test
    fun allWrongAnswersGetTheirVerdictAndEachRecommendedLinkOpensItsSingleScreen() {
        rule.openOurVictory("ИСТОРИЧЕСКИЕ ТЕСТЫ")
        rule.scrollToAndClick("КУРСКАЯ ДУГА")
        rule.waitForText("Вопросов: 3")
        rule.onAllNodesWithText("ПРОЙТИ ТЕСТ").onFirst().performScrollTo().performClick()

        // All three answers are wrong, so the result is 0 of 3 with its own message.
        answer("В каком году прошла Курская битва?", "1941", "Неверно. Правильный ответ: 1943.")
        answer("У какой станции произошло крупное танковое сражение?", "Бородино", "Неверно. Правильный ответ: Прохоровка.")
        answer("В честь освобождения каких городов прогремел первый салют?", "Киева и Минска", "Неверно. Правильный ответ: Орла и Белгорода.")
        rule.waitForText("Пройдено: 0 из 3")
        rule.waitForText("У вас впереди много открытий!")

        // A city link opens the city's page, and Назад returns to the result.
        rule.onNodeWithText("Белгород").performScrollTo().performClick()
        rule.waitForText("БЕЛГОРОД")
        rule.waitForText("У города Белгород шли ожесточённые бои.")
        rule.onNodeWithContentDescription("Назад").performClick()

        // An event link opens the event's page; substring matching allows extra text around the
        // date line.
        rule.onNodeWithText("Курская битва").performScrollTo().performClick()
        rule.waitForText("Курская битва: Июль — август 1943 года.", substring = true)
    }
}
