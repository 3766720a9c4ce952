package com.jalvelix.anniversary.ui.screens.townHeroes

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.jalvelix.anniversary.testing.waitForText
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
}
