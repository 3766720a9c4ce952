/*
 * Opens the weapons module from the history hub and checks the weapon list. Tapping a weapon opens
 * a dialog with a close control and the weapon's text. Tapping a tag chip narrows the list, and
 * the ВСЕ chip brings every weapon back.
 */
package com.jalvelix.anniversary.ui.screens.weapon

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.ui.screens.history.openHistory
import com.jalvelix.anniversary.ui.screens.history.showHubModule
import com.jalvelix.anniversary.testing.tap
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WeaponScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Reads the semantics tree once without waiting, so it can be called repeatedly inside
     * `waitUntil` polls.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun openWeapons() {
        rule.openHistory()
        rule.showHubModule(3, "Оружие Победы")
        rule.tap("Оружие Победы")
        rule.waitForText("СТРЕЛКОВОЕ ОРУЖИЕ")
    }

    @Test
    fun weaponListOpensAWeaponInItsDialog() {
        openWeapons()
        listOf("ВСЕ", "ТАНКИ", "АРТИЛЛЕРИЯ", "АВИАЦИЯ", "Т-34", "Пе-2").forEach { rule.waitForText(it) }
        rule.tap("ИС-2")
        // The dialog counts as open once a node with the close content description exists.
        rule.waitUntil(60_000) { rule.onAllNodesWithContentDescription("Закрыть").fetchSemanticsNodes().isNotEmpty() }
        rule.waitForText("ИС-2 сыграл важную роль в разгроме врага.")
    }

    @Test
    fun aTagChipFiltersTheListAndAllClearsIt() {
        openWeapons()
        rule.tap("АВИАЦИЯ")
        // Each wait pairs an item that must appear with one that must vanish. It therefore passes
        // only after the previous list has been replaced, not while the old items are still shown.
        rule.waitUntil(60_000) { shown("Ил-2") && !shown("Т-34") }
        rule.tap("СТРЕЛКОВОЕ ОРУЖИЕ")
        rule.waitUntil(60_000) { shown("Винтовка Мосина") && !shown("Ил-2") }
        rule.tap("ВСЕ")
        rule.waitUntil(60_000) { shown("Т-34") && shown("Ил-2") }
    }
}
