/*
 * Starts the app under Robolectric from its launcher intent and checks that the main hub appears
 * and that each bottom-bar item opens a screen showing a known text. No test asserts anything
 * directly: each check is a waitForText call, which polls the semantics tree for up to a minute
 * and fails the test on timeout.
 */
package com.jalvelix.anniversary

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import com.jalvelix.anniversary.testing.launchApp
import com.jalvelix.anniversary.testing.launchToHub
import com.jalvelix.anniversary.testing.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun startsFromTheLauncherToTheMainHub() {
        launchApp()
        rule.waitForText("Главная")
        rule.waitForText("ПРИНЯТЬ УЧАСТИЕ")
    }

    @Test
    fun theBottomBarReachesEachOfItsDestinations() {
        // launchToHub marks the first-launch sheet as already shown, so it does not cover the
        // bottom bar, and waits for the hub before any tap.
        rule.launchToHub()
        mapOf(
            "Новости" to "Стартовала акция «Георгиевская ленточка»",
            "История Победы" to "ИСТОРИЯ ВЕЛИКОЙ ОТЕЧЕСТВЕННОЙ ВОЙНЫ",
            "Интерактив" to "СОЗДАТЬ АВАТАРКУ",
            "Наша победа" to "ГОРОДА - ГЕРОИ",
            "Главная" to "ФИЛЬМЫ",
        ).forEach { (item, shown) ->
            rule.onAllNodesWithText(item).onLast().performClick()
            rule.waitForText(shown)
        }
    }
}
