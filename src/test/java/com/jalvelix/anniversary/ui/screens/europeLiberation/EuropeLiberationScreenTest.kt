/*
 * Tests the Europe liberation section by two routes. From the hub's module at index 5, the list
 * opens a city, and the related cities on its page open theirs. From a finished historical test,
 * the recommended city link opens that city's page. The second test clears the app data and starts
 * from the main hub.
 */
package com.jalvelix.anniversary.ui.screens.europeLiberation

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.jalvelix.anniversary.testing.clearAppData
import com.jalvelix.anniversary.testing.launchToHub
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.ui.screens.history.openHistory
import com.jalvelix.anniversary.ui.screens.history.passHistoricalTest
import com.jalvelix.anniversary.ui.screens.history.scrollListTo
import com.jalvelix.anniversary.ui.screens.history.showHubModule
import com.jalvelix.anniversary.testing.tap
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EuropeLiberationScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun liberationListOpensACityAndTheCitiesAfterIt() {
        rule.openHistory()
        rule.showHubModule(5, "Освобождение Европы")
        rule.tap("Освобождение Европы")
        rule.waitForText("Как Красная армия освобождала города и страны Европы.")
        // Rows further down the lazy list must be scrolled into composition before tap can find
        // them.
        rule.scrollListTo("Освобождение: Прага")
        rule.tap("Освобождение: Вена")
        rule.waitForText("ОСВОБОЖДЕНИЕ: ВЕНА")
        rule.waitForText("13 апреля 1945 года Красная армия освободила город Вена.")
        // the related cities follow Vienna and wrap round to the first
        rule.scrollListTo("Освобождение: Бухарест")
        rule.waitForText("Освобождение: Прага")
        // Berlin is reached from Vienna's related list, so this checks that one city page leads to
        // another.
        rule.tap("Освобождение: Берлин")
        rule.waitForText("ОСВОБОЖДЕНИЕ: БЕРЛИН")
        rule.waitForText("2 мая 1945 года Красная армия освободила город Берлин.")
    }

    @Test
    fun aHistoricalTestsResultOpensTheRecommendedCity() {
        // Clears the app data before launching, so the test starts from a fresh install's state.
        clearAppData()
        rule.launchToHub()
        // Each answer is tapped, checked and passed on, one per question, up to the result page.
        rule.passHistoricalTest("ОСВОБОЖДЕНИЕ ЕВРОПЫ", listOf("Будапешт", "Прагу", "17 января 1945 года"))
        rule.tap("Освобождение: Варшава")
        rule.waitForText("ОСВОБОЖДЕНИЕ: ВАРШАВА")
        rule.waitForText("17 января 1945 года Красная армия освободила город Варшава.")
    }
}
