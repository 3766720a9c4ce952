/*
 * Checks the ratings screen against the test backend's seeded users. The test signs in and then
 * sets the user's city through the profile API, which makes the city period appear. It then steps
 * through the periods and categories, reading rows with waitForRow. texts() flattens every text on
 * screen in semantics order, and waitForRow looks for the expected cells as consecutive entries in
 * that list. Because of this, rows from users that other tests create do not break the match. A
 * second test checks that the chat-bot banner opens a link carrying the token and stays gone once
 * used.
 */
package com.jalvelix.anniversary.ui.screens.rating

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.jalvelix.anniversary.MainActivity
import com.jalvelix.anniversary.data.storage.PreferenceStorageImpl
import com.jalvelix.anniversary.testing.TestBackend
import com.jalvelix.anniversary.testing.appContext
import com.jalvelix.anniversary.testing.clearAppData
import com.jalvelix.anniversary.testing.openQuest
import com.jalvelix.anniversary.testing.signIn
import com.jalvelix.anniversary.testing.tap
import com.jalvelix.anniversary.testing.waitForText
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The quest's ratings: three categories, the periods, the user's own row, the bot banner. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StarsRatingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun freshDevice() = clearAppData()

    /**
     * A getter, so each read fetches whatever token is stored at that moment; it is read only
     * after signIn.
     */
    private val token get() = runBlocking { PreferenceStorageImpl(appContext).getAccessToken().first() }

    /** The screen's texts in order. */
    private fun texts(): List<String> = rule.onAllNodesWithText("", substring = true).fetchSemanticsNodes()
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Waits until the rows read [cells] one after another (position, name, points…); other tests' users may rank too. */
    private fun waitForRow(vararg cells: String) =
        rule.waitUntil(60_000) { java.util.Collections.indexOfSubList(texts(), cells.toList()) >= 0 }

    @Test
    fun categoriesAndPeriodsListTheServersRatings() {
        scenario = rule.openQuest()
        signIn(rule, "Москвич", "moscow@rating.test")
        // The user lives in Москва (set through the stand-in), so the city period is offered.
        (URL(TestBackend.server.baseUrl() + "api/stars/profile/update/").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Authorization", "Bearer $token")
            // The region and place are set to Москва, which is what the city period filters on.
            outputStream.use { it.write("name=Москвич&country=Россия&region=Москва&place=Москва".toByteArray()) }
            check(responseCode == 200)
        }
        rule.tap("Рейтинги")
        // Today: stars earned today (of the stand-in's users, 1001, 1003 and 1006 were active today).
        waitForRow("1", "Анна Смирнова", "+90")
        waitForRow("Дмитрий Волков", "+0")

        rule.waitForText("Мой город")
        rule.tap("Мой город")
        waitForRow("1", "Анна Смирнова", "90")
        waitForRow("Дмитрий Волков", "20")
        // Сергей Морозов appears in the general rating, so his absence here shows that the city
        // period filters by the user's city.
        assertTrue(rule.onAllNodesWithText("Сергей Морозов").fetchSemanticsNodes().isEmpty())

        rule.tap("Общий рейтинг")
        waitForRow("Сергей Морозов", "60")
        waitForRow("Игорь Соколов", "30")

        rule.tap("ЭРУДИТ")
        waitForRow("1", "Елена Кузнецова", "50")
        waitForRow("Анна Смирнова", "40")

        // Invites made, then shares.
        rule.tap("ПРИГЛАСИ ДРУЗЕЙ")
        // In this category a row holds position, name, invites and shares; this one reads 2
        // invites and 1 share.
        waitForRow("Игорь Соколов", "2", "1")
        // The user's own row (position, name, counts) heads the list, under the period chips.
        assertEquals(listOf("Москвич", "0", "0"), texts().dropWhile { it != "Общий рейтинг" }.drop(2).take(3))
    }

    @Test
    fun botBannerOpensTheBotWithTheTokenUntilUsed() {
        scenario = rule.openQuest()
        signIn(rule, "Ботовод", "bot@rating.test")
        rule.tap("Рейтинги")
        rule.waitForText("Анна Смирнова")
        rule.tap("ВКЛЮЧИТЬ УЧЁТ БАЛЛОВ ИЗ ЧАТ-БОТА")
        // The banner disappears once tapped; the started activity is read only after that.
        rule.waitUntil(15_000) { rule.onAllNodesWithText("ВКЛЮЧИТЬ УЧЁТ БАЛЛОВ ИЗ ЧАТ-БОТА").fetchSemanticsNodes().isEmpty() }
        var opened: Intent? = null
        scenario.onActivity { opened = shadowOf(it).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        // The bot link must carry the current access token as its query value.
        assertEquals("https://bot.example/token?t=$token", opened!!.dataString)

        // Leaving for the stars tab and coming back rebuilds the ratings screen; the banner must
        // still be absent after it reloads.
        rule.tap("Звёзды")
        rule.tap("Рейтинги")
        rule.waitForText("Анна Смирнова")
        assertTrue(rule.onAllNodesWithText("ВКЛЮЧИТЬ УЧЁТ БАЛЛОВ ИЗ ЧАТ-БОТА").fetchSemanticsNodes().isEmpty())
    }
}
