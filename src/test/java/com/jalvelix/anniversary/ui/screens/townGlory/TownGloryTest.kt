package com.jalvelix.anniversary.ui.screens.townGlory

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
class TownGloryTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun gloryCitiesPageToTheLastAndOneOpens() {
        rule.openOurVictory("ГОРОДА ВОИНСКОЙ СЛАВЫ")
        rule.scrollTo("Луга")
        // The second page brings the last four of the stand-in's fourteen.
        rule.scrollTo("Великие Луки")
        rule.scrollToAndClick("Курск")
        rule.waitForText("КУРСК")
        rule.waitForText("У города Курск шли ожесточённые бои.")
    }
}
