/*
 * Tests the key events section by two routes. From the history hub, the paginated list opens an
 * event, and that event's related events open theirs. From a finished historical test, the
 * recommended event link opens that event. The second test clears the app data and starts from the
 * main hub.
 */
package com.jalvelix.anniversary.ui.screens.events

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.jalvelix.anniversary.testing.clearAppData
import com.jalvelix.anniversary.testing.launchToHub
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.ui.screens.history.openHistory
import com.jalvelix.anniversary.ui.screens.history.passHistoricalTest
import com.jalvelix.anniversary.ui.screens.history.scrollListTo
import com.jalvelix.anniversary.testing.tap
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EventsScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun keyEventsListOpensAnEventAndItsRelatedEvents() {
        rule.openHistory()
        rule.tap("Ключевые события")
        rule.waitForText("Главные сражения и операции Великой Отечественной войны.")
        // the twelfth event comes with the second page
        rule.scrollListTo("Подписание акта о капитуляции")
        rule.tap("Битва за Днепр")
        rule.waitForText("БИТВА ЗА ДНЕПР")
        rule.waitForText("Битва за Днепр: Август — декабрь 1943 года.")
        // Scrolls the related events down to Берлинская операция, so that the rows above it are
        // composed and can be found.
        rule.scrollListTo("Берлинская операция")
        rule.waitForText("Операция «Багратион»")
        rule.waitForText("Висло-Одерская операция")
        rule.tap("Операция «Багратион»")
        rule.waitForText("ОПЕРАЦИЯ «БАГРАТИОН»")
        rule.waitForText("Операция «Багратион»: Июнь — август 1944 года.")
    }

    @Test
    fun aHistoricalTestsResultOpensTheRecommendedEvent() {
        clearAppData()
        rule.launchToHub()
        // The three answers are tapped in order, one per question of НАЧАЛО ВОЙНЫ.
        rule.passHistoricalTest("НАЧАЛО ВОЙНЫ", listOf("22 июня 1941 года", "Брестская", "Вячеслав Молотов"))
        rule.tap("Начало Великой Отечественной войны")
        rule.waitForText("НАЧАЛО ВЕЛИКОЙ ОТЕЧЕСТВЕННОЙ ВОЙНЫ")
        rule.waitForText("Начало Великой Отечественной войны: 22 июня 1941 года.")
    }
}
