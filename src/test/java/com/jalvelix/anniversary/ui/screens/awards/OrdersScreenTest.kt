/*
 * UI tests for the awards list, reached from the history hub. openOrders scrolls the hub to its
 * module at index 4, taps Награды and waits for Орден Победы. One test opens an order's dialog.
 * The other checks that each tag chip filters the list and that ВСЕ brings back the full list.
 * Every test runs at w411dp-h891dp.
 */
package com.jalvelix.anniversary.ui.screens.awards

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
class OrdersScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * True if any node carries exactly this text; it is used both to wait for rows to appear and
     * to wait for them to go.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun openOrders() {
        rule.openHistory()
        rule.showHubModule(4, "Награды")
        rule.tap("Награды")
        rule.waitForText("Орден Победы")
    }

    @Test
    fun ordersListOpensAnOrderInItsDialog() {
        openOrders()
        listOf("ВСЕ", "ПОЛКОВОДЧЕСКИЕ", "ОРДЕНА", "МЕДАЛИ", "Медаль «За отвагу»").forEach { rule.waitForText(it) }
        rule.tap("Орден Суворова")
        // The dialog counts as open once a node described Закрыть exists.
        rule.waitUntil(60_000) { rule.onAllNodesWithContentDescription("Закрыть").fetchSemanticsNodes().isNotEmpty() }
        rule.waitForText("Орден Суворова вручали за мужество и отвагу.")
    }

    @Test
    fun aTagChipFiltersTheListAndAllClearsIt() {
        openOrders()
        rule.tap("МЕДАЛИ")
        // Waiting for a medal to show and an order to be gone at once catches a list that has not
        // finished filtering.
        rule.waitUntil(60_000) { shown("Медаль «За победу над Германией»") && !shown("Орден Победы") }
        rule.tap("ПОЛКОВОДЧЕСКИЕ")
        // A commander's order must stay while an ordinary medal and an ordinary order are both
        // filtered out.
        rule.waitUntil(60_000) { shown("Орден Александра Невского") && !shown("Медаль «За отвагу»") && !shown("Орден Славы") }
        rule.tap("ВСЕ")
        rule.waitUntil(60_000) { shown("Орден Славы") && shown("Медаль «За отвагу»") }
    }
}
