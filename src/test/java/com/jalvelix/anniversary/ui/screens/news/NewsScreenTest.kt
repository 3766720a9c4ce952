package com.jalvelix.anniversary.ui.screens.news

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.jalvelix.anniversary.testing.launchToHub
import com.jalvelix.anniversary.testing.scrollToText
import com.jalvelix.anniversary.testing.waitForText
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private var app: ActivityScenario<*>? = null

    @After
    fun closeApp() {
        app?.close()
    }

    @Test
    fun newsListPagesOnAndOpensANewsWithItsBodyAndRelatedNews() {
        app = rule.launchToHub()
        rule.onNodeWithText("НОВОСТИ").performClick()
        // the last of the 14 news comes with the second page
        rule.scrollToText("Готовится праздничный салют 9 Мая")
        rule.scrollToText("Стартовала акция «Георгиевская ленточка»")
        rule.onNodeWithText("Стартовала акция «Георгиевская ленточка»").performClick()
        rule.waitForText("Волонтёры раздают ленточки в городах по всей стране.")
        rule.scrollToText("Как это было")
        rule.scrollToText("Взятие Берлина")
        rule.scrollToText("Открылась выставка фронтовых писем")
        rule.onNodeWithText("Открылась выставка фронтовых писем").performClick()
        rule.waitForText("В экспозиции — более двухсот писем из семейных архивов.")
    }
}
