/*
 * Tests quest sign-in against the test backend. E-mail registration is opened from an invitation
 * link and must raise the inviter's invite count by one; sign-in also runs through the VK ID
 * button with a user id set as a system property. The last test covers the form's and the code
 * screen's validation, including a refused wrong code followed by the issued code. Each test
 * starts from wiped data, and the scenario kept in app is closed afterwards. The helpers find
 * fields by label, tap the first match and check presence without throwing.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.jalvelix.anniversary.testing.TestBackend
import com.jalvelix.anniversary.testing.clearAppData
import com.jalvelix.anniversary.testing.openQuest
import com.jalvelix.anniversary.testing.signIn
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.testing.waitMovingLooper
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Signing in to the quest: the e-mail form and its code, VK OneTap, and the checks on the way. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StarsOnboardingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private var app: ActivityScenario<*>? = null

    @Before
    fun freshDevice() = clearAppData()

    /** An activity left open would keep showing the app's messages in its place. */
    @After
    fun closeApp() {
        app?.close()
    }

    /**
     * A text field is found by its label text among nodes that accept text input, then scrolled
     * into view.
     */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label)).performScrollTo()

    private fun tap(text: String) = rule.onAllNodesWithText(text).onFirst().performScrollTo().performClick()

    /**
     * Substring matching and a count instead of an assertion, so absence returns false.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Invites that user 1006 of the stand-in has, from the friends rating. */
    private fun invitesOf1006(): Int {
        val rating = (URL(TestBackend.server.baseUrl() + "api/stars/rating/?type=friends&ranking=total").openConnection() as HttpURLConnection)
            .apply { requestMethod = "POST" }.inputStream.bufferedReader().readText()
        // The lazy match takes the first invites number after user 1006's id, e.g.
        // "id":1006,"name":"x","invites":3 gives 3; !! throws if the user is missing from the
        // rating.
        return Regex("\"id\":1006,.*?\"invites\":(\\d+)").find(rating)!!.groupValues[1].toInt()
    }

    @Test
    fun emailRegistrationWithTheServersCodeSignsInAndSendsTheReferrer() {
        // Read before the link is opened, so the assertion below checks the change, not an
        // absolute count.
        val invites = invitesOf1006()
        // Opened from user 1006's invitation link.
        app = rule.openQuest(Intent(Intent.ACTION_VIEW, Uri.parse("https://anniversary.example/stars/?target=invite&id=1006")))
        signIn(rule, "Первопроходец", "first@users.test")
        rule.waitForText("Первопроходец")
        rule.waitForText("first@users.test")
        assertEquals(invites + 1, invitesOf1006())
    }

    @Test
    fun vkOneTapSignsIn() {
        // Cleared in finally so the property cannot leak into later tests in the same JVM.
        System.setProperty("vkid.userId", "4242")
        try {
            app = rule.openQuest()
            rule.onAllNodesWithText("Войти").onFirst().performClick()
            tap("Войти через VK ID")
            rule.waitForText("Профиль")
            rule.waitForText("Участник VK 4242")
        } finally {
            System.clearProperty("vkid.userId")
        }
    }

    @Test
    fun formAndCodeChecksAndAWrongCodeAreRefused() {
        app = rule.openQuest()
        rule.onAllNodesWithText("Войти").onFirst().performClick()
        rule.waitForText("Ник в приложении")
        // A two-letter nick is refused, while the four-letter one used later passes.
        field("Ник в приложении").performTextInput("Ян")
        field("Адрес электронной почты").performTextInput("checks@users")
        tap("ВОЙТИ")
        rule.waitForText("Данное поле не должно быть меньше 2 символов")
        rule.waitForText("Email некорректный, повторите ввод ещё раз")
        // No code was issued, so the invalid form never reached the server.
        assertNull(TestBackend.server.lastCode("checks@users"))

        field("Ник в приложении").performTextReplacement("Янка")
        field("Адрес электронной почты").performTextReplacement("checks@users.test")
        tap("ВОЙТИ")
        rule.waitForText("ВВЕДИТЕ КОД")
        rule.waitForText("Мы отправили его на checks@users.test")
        val code = TestBackend.server.lastCode("checks@users.test")!!

        // Tapping with the code field still empty shows the missing-code message.
        tap("ГОТОВО")
        rule.waitForText("Код не был введен")
        field("Одноразовый код").performTextInput("12a4")
        tap("ГОТОВО")
        rule.waitForText("Код должен включать только цифры")

        // Chosen to differ from the issued code in every case.
        val wrong = if (code == "000000") "111111" else "000000"
        field("Одноразовый код").performTextReplacement(wrong)
        tap("ГОТОВО")
        rule.waitMovingLooper(60_000) { ShadowToast.getTextOfLatestToast() == "Неверный код" }
        assertTrue(shown("ВВЕДИТЕ КОД"))
        // The code the server issued still signs in.
        field("Одноразовый код").performTextReplacement(code)
        tap("ГОТОВО")
        rule.waitForText("Профиль")
        rule.waitForText("Янка")
        // The refused attempt left the issued code unchanged.
        assertEquals(code, TestBackend.server.lastCode("checks@users.test"))
    }
}
