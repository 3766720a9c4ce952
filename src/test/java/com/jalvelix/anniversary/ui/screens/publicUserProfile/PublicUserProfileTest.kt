package com.jalvelix.anniversary.ui.screens.publicUserProfile

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.test.espresso.Espresso
import com.jalvelix.anniversary.testing.clearAppData
import com.jalvelix.anniversary.testing.openQuest
import com.jalvelix.anniversary.testing.signIn
import com.jalvelix.anniversary.testing.tap
import com.jalvelix.anniversary.testing.waitForText
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Another user's profile: reached from the ratings and the friends list; friendship offered, approved, ended. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PublicUserProfileTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun freshDevice() = clearAppData()

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun logOut() {
        rule.tap("Профиль")
        rule.tap("ВЫЙТИ")
        rule.tap("Да, я хочу выйти")
        rule.waitForText("Ник в приложении")
    }

    @Test
    fun twoUsersBecomeFriendsThroughOfferAndApproval() {
        rule.openQuest()
        signIn(rule, "Вторая Участница", "second@friends.test")
        logOut()
        signIn(rule, "Первый Участник", "first@friends.test")

        // The first user finds the second in the ratings and offers friendship.
        rule.tap("Рейтинги")
        rule.waitForText("Вторая Участница")
        rule.tap("Вторая Участница")
        // Loaded: her rating cards (the friendship button acts only once her status is known).
        rule.waitForText("Общий")
        rule.tap("ПРЕДЛОЖИТЬ ДРУЖБУ")
        rule.waitForText("ЗАПРОС ОТПРАВЛЕН")
        Espresso.pressBack()
        logOut()

        // The second user approves; the first is among her friends at once.
        signIn(rule, "Вторая Участница", "second@friends.test")
        rule.waitForText("ЗАПРОСЫ НА ДОБАВЛЕНИЕ В ДРУЗЬЯ")
        rule.waitForText("Первый Участник")
        rule.tap("ПОДТВЕРДИТЬ")
        rule.waitUntil(60_000) { !shown("ЗАПРОСЫ НА ДОБАВЛЕНИЕ В ДРУЗЬЯ") }
        rule.waitForText("Первый Участник")

        // From the friends list to his profile, which shows the friendship; ending it leads back.
        rule.tap("Первый Участник")
        rule.waitUntil(60_000) { !shown("ВЫЙТИ") && shown("ДРУЗЬЯ") }
        rule.tap("ДРУЗЬЯ")
        rule.waitUntil(15_000) { runCatching { rule.onAllNodesWithText("УДАЛИТЬ ИЗ ДРУЗЕЙ").onFirst().assertIsDisplayed() }.isSuccess }
        rule.tap("УДАЛИТЬ ИЗ ДРУЗЕЙ")
        rule.waitForText("ВЫЙТИ")
        rule.waitUntil(60_000) { !shown("Первый Участник") }
    }
}
