/*
 * Runs the hero-cities screen in a 411×891 dp window. One test opens Moscow and then, from its
 * detail page, a related city. The other test gets the screen's TownHeroesViewModel from the
 * activity's ViewModelProvider and switches the network off. It checks that both parts stay
 * unloaded even after a retry fails, then switches the network back on and checks that both parts
 * load.
 */
package com.jalvelix.anniversary.ui.screens.townHeroes

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.testing.waitMovingLooper
import com.jalvelix.anniversary.ui.screens.history.setNetwork
import com.jalvelix.anniversary.ui.screens.ourVictory.openOurVictory
import com.jalvelix.anniversary.ui.screens.ourVictory.scrollTo
import com.jalvelix.anniversary.ui.screens.ourVictory.scrollToAndClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TownHeroesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun heroCityOpensWithItsRelatedCitiesAndARelatedOneOpensInPlace() {
        rule.openOurVictory("ГОРОДА - ГЕРОИ")
        rule.waitForText("Брестская крепость")
        rule.scrollToAndClick("Москва")
        rule.waitForText("МОСКВА")
        rule.waitForText("Защитники города Москва проявили массовый героизм.")

        // The stand-in relates the three cities that follow.
        rule.scrollTo("Севастополь")
        rule.scrollToAndClick("Ленинград")
        rule.waitForText("ЛЕНИНГРАД")
        rule.waitForText("Защитники города Ленинград проявили массовый героизм.")
    }

    @Test
    fun aRetryThatFailsOfflineIsRecordedSoTheCitiesComeBackOnline() {
        val scenario = rule.openOurVictory()
        var model: TownHeroesViewModel? = null
        // `model` is set only when `onActivity` runs, so the waits below dereference it with `!!`.
        scenario.onActivity { model = ViewModelProvider(it)[TownHeroesViewModel::class.java] }
        // Offline, the page text and the cities fail, and fail again on the dialog's retry.
        setNetwork(false)
        rule.onNodeWithText("ГОРОДА - ГЕРОИ").performScrollTo().performClick()
        // Two unloaded parts means both the page text and the city list failed while offline.
        rule.waitMovingLooper(30_000) { model!!.unloadedParts.value.size == 2 }
        // `onLast` is used because more than one node can carry the retry label.
        rule.onAllNodesWithText("ПЕРЕЗАГРУЗИТЬ").onLast().performClick()
        // The count must still be 2 after the failed retry. This shows the retry's failure was
        // recorded again, which the online reload below depends on.
        rule.waitMovingLooper(30_000) { model!!.unloadedParts.value.size == 2 }
        // Back online, both parts load again.
        setNetwork(true)
        rule.waitForText("Звание «Город-герой» — высшая степень отличия городов, чьи защитники проявили массовый героизм.")
        rule.waitForText("Брестская крепость")
    }
}
