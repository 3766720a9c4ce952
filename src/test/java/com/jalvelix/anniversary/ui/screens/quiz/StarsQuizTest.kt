/*
 * Runs the quiz end to end in one activity. Signed out, the quiz page offers sign-in; after signIn
 * the quiz starts, counts down and carries on after a back press. Its five answers get verdicts
 * from the server. answer taps an option, then ПРОВЕРИТЬ, then waits for the verdict, so ДАЛЬШЕ
 * must be tapped between answers. At the end the score is checked on screen and in the profile
 * JSON that myProfile fetches from the test backend, and then in the share intent. clearAppData
 * runs before the test, so no earlier sign-in or quiz progress carries over.
 */
package com.jalvelix.anniversary.ui.screens.quiz

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The quest's timed quiz: the announcement, begin (signed out and in), the questions checked by the server, the result. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StarsQuizTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Set by openQuest at the start of the test; used at the end to read the activities the screen
     * started.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun freshDevice() = clearAppData()

    /** The signed-in user's profile at the stand-in. */
    private fun myProfile(): String {
        // A plain GET, since only the Authorization header is set; the raw response body is
        // returned without parsing.
        val token = runBlocking { PreferenceStorageImpl(appContext).getAccessToken().first() }
        return (URL(TestBackend.server.baseUrl() + "api/stars/profile/info/").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer $token") }.inputStream.bufferedReader().readText()
    }

    private fun answer(text: String, verdict: String) {
        rule.tap(text)
        rule.tap("ПРОВЕРИТЬ")
        // A substring match finds the verdict inside a longer text, such as the sentence that
        // follows Верно! for the first question.
        rule.waitForText(verdict, substring = true)
    }

    @Test
    fun quizBegunAfterSignInIsAnsweredRightAndWrongAndShared() {
        scenario = rule.openQuest()
        rule.tap("Квизы")
        rule.waitForText("Ответьте на 5 вопросов за 15 мин. За каждый верный ответ — 10 баллов.")
        rule.waitForText("ДО 50 БАЛЛОВ")
        // Signed out, the quiz offers sign-in instead of the start.
        rule.tap("ВОЙТИ")
        rule.waitForText("Ник в приложении")
        signIn(rule, "Знаток", "expert@quiz.test")
        rule.tap("Квизы")
        rule.waitForText("НАЧАТЬ ПРОХОДИТЬ КВИЗ")
        rule.tap("НАЧАТЬ ПРОХОДИТЬ КВИЗ")
        rule.waitForText("Сколько дней длилась Великая Отечественная война?")
        // The 15 minutes count down.
        rule.waitUntil(15_000) {
            // Any text shaped like 14:xx or 15:xx counts, so the timer is caught within its first
            // two minutes; for example, 14:59 matches and 13:59 does not.
            rule.onAllNodes(SemanticsMatcher("timer") { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.matches(Regex("1[45]:\\d\\d")) } })
                .fetchSemanticsNodes().isNotEmpty()
        }
        // System back leaves the question for the quiz page, from which the quiz goes on.
        Espresso.pressBack()
        rule.tap("ПРОДОЛЖИТЬ ПРОХОДИТЬ КВИЗ")
        rule.waitForText("Сколько дней длилась Великая Отечественная война?")

        // Nothing picked: refused with a message, nothing is sent.
        rule.tap("ПРОВЕРИТЬ")
        // ShadowToast keeps the latest toast's text, so the refusal is read from there rather than
        // from the Compose tree.
        rule.waitUntil(15_000) { ShadowToast.getTextOfLatestToast() == "Необходимо выбрать один из вариантов ответов" }
        answer("1418", "Верно! Война длилась 1418 дней и ночей.")
        rule.tap("ДАЛЬШЕ")
        answer("Иван Конев", "Неверно. Правильный ответ: Константин Рокоссовский.")
        // Questions three to five are answered right; with the second one wrong, that makes 4 of 5
        // right, and at 10 points each the total is 40.
        for (right in listOf("«Багратион»", "Берлин", "Ладожское")) {
            rule.tap("ДАЛЬШЕ")
            answer(right, "Верно!")
        }
        rule.tap("ДАЛЬШЕ")
        rule.waitForText("Пройдено: 4 из 5")
        rule.waitForText("40")
        // A plain substring check, so it depends on the server writing these two fields adjacent
        // and in this order, with no spaces.
        assertTrue(myProfile().contains("\"score\":40,\"type\":\"quiz\""))

        rule.tap("ПОДЕЛИТЬСЯ")
        var shared: Intent? = null
        scenario.onActivity { shared = shadowOf(it).nextStartedActivity }
        // The share goes through a chooser; the text sits on the intent wrapped under
        // EXTRA_INTENT, not on the chooser itself.
        val text = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("4 из 5") && text.contains("https://quiz.example/stars/?target=quiz"))
    }
}
