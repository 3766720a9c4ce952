/*
 * Robolectric tests for the front letters screen opened through openOurVictory. They cover paging
 * the letter list and opening a letter, recovering from backend failures through the error dialog,
 * narrowing the list by year and rubric, and the upload form's checks and successful send. senders
 * reads the sender's name out of each list entry's text, so list checks compare plain lists of
 * names. Each test keeps its activity in app so closeApp can end it. The form tests go through
 * openForm, and the send test follows the request through LettersViewModel and TestBackend.server.
 */
package com.jalvelix.anniversary.ui.screens.letters

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.jalvelix.anniversary.MainActivity
import com.jalvelix.anniversary.testing.TestBackend
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.testing.waitMovingLooper
import com.jalvelix.anniversary.ui.screens.ourVictory.openOurVictory
import com.jalvelix.anniversary.ui.screens.ourVictory.pickPhoto
import com.jalvelix.anniversary.ui.screens.ourVictory.sendOfflineThenOnline
import com.jalvelix.anniversary.ui.screens.ourVictory.scrollTo
import com.jalvelix.anniversary.ui.screens.ourVictory.scrollToAndClick
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LettersTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Null until a test opens the app, so closeApp is a no-op when no activity was opened.
     */
    private var app: ActivityScenario<MainActivity>? = null

    /** An activity left open would go on running beside the next test's. */
    @After
    fun closeApp() {
        app?.close()
    }

    /**
     * The scenario is both returned and stored in app, so closeApp ends it however the test opened
     * the screen.
     */
    private fun open(tab: String? = null) = rule.openOurVictory(tab).also { app = it }

    /** The senders of the letters listed, in order. */
    private fun senders() = rule.onAllNodesWithText(" • От ", substring = true, useUnmergedTree = true).fetchSemanticsNodes()
        .map { it.config[androidx.compose.ui.semantics.SemanticsProperties.Text].first().text.substringAfter("От ").substringBefore(" •") }

    private fun waitForSenders(vararg expected: String) {
        // The whole ordered list must match, so an extra, missing or reordered sender keeps the
        // wait going until the 60 s limit fails the test.
        rule.waitUntil(60_000) { senders() == expected.toList() }
    }

    @Test
    fun lettersPageToTheLastAndOneOpensInTheDialog() {
        open("ПИСЬМА С ФРОНТА")
        rule.scrollTo("От Иван Сидоров", substring = true)
        // The second page brings the last three of the stand-in's thirteen.
        rule.scrollTo("От Егор Фомин", substring = true)
        // All 13 entries are counted at once, so the first page's entries stay in the tree after
        // the second page loads.
        assertEquals(13, senders().size)

        // The entry is found by its full line: year, sender, addressee and place.
        rule.scrollToAndClick("1943 • От Семён Ершов • Клаве Ершовой • г. Карельский фронт")
        rule.waitForText("Мурманск")
        rule.waitForText("Клаве Ершовой")
        rule.onAllNodesWithContentDescription("Закрыть").onFirst().performClick()
        // The dialog's place line disappears once it is closed.
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Мурманск").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun pageTextAndLettersLoadFromTheErrorDialogOnceTheBackendAnswers() {
        val scenario = open()
        var model: LettersViewModel? = null
        // The model's unloadedParts and showErrorDialog state drive the waits and the branch
        // below.
        scenario.onActivity { model = ViewModelProvider(it)[LettersViewModel::class.java] }
        // The backend fails while the phone stays online, so nothing reloads by itself.
        TestBackend.server.setReachable(false)
        // The tab is opened only after the backend is made unreachable, so both the page text
        // request and the first letters request fail.
        rule.onNodeWithText("ПИСЬМА С ФРОНТА").performScrollTo().performClick()
        // The failed requests end on the main looper's clock, moved by hand here.
        rule.waitMovingLooper(30_000) { model!!.unloadedParts.value.size == 2 }
        TestBackend.server.setReachable(true)
        // Each failed part shows a dialog: the list's own reloads the list, the screen's both parts. Which lies on top
        // depends on which failure came last; once the list is back, the screen's is retried if it is still up.
        rule.onAllNodesWithText("ПЕРЕЗАГРУЗИТЬ").onLast().performClick()
        rule.scrollTo("От Иван Сидоров", substring = true)
        // If the screen's dialog is still showing, its one button now reloads both parts.
        if (model!!.showErrorDialog.value) rule.onNodeWithText("ПЕРЕЗАГРУЗИТЬ").performClick()
        rule.waitForText("Фронтовые письма — живые голоса тех, кто сражался за Родину.")
        // Both parts have loaded and no connection dialog is left.
        rule.onNodeWithText("ПРОБЛЕМЫ СО СВЯЗЬЮ").assertDoesNotExist()
    }

    @Test
    fun yearAndRubricFiltersNarrowTheList() {
        // Robolectric's log is sent to standard output, so the app's log lines appear in the test
        // output.
        org.robolectric.shadows.ShadowLog.stream = System.out
        open("ПИСЬМА С ФРОНТА")
        rule.scrollTo("1941-1945")
        // "1941-1945" is the year field's text when no single year is chosen; tapping it opens the
        // year list, which Готово confirms.
        rule.onNodeWithText("1941-1945").performClick()
        rule.waitForText("Готово")
        rule.onNodeWithText("1943").performClick()
        rule.onNodeWithText("Готово").performClick()
        // Only the two letters of 1943 remain, in list order.
        waitForSenders("Григорий Панов", "Семён Ершов")

        rule.onNodeWithText("РОДНЫМ").performScrollTo().performClick()
        waitForSenders("Семён Ершов")

        rule.onNodeWithText("ВСЕ").performScrollTo().performClick()
        // ВСЕ drops the rubric but keeps the year.
        waitForSenders("Григорий Панов", "Семён Ершов")
        // No letter of 1943 is to a wife; the filters stay to be changed.
        rule.onNodeWithText("ЖЕНЕ").performScrollTo().performClick()
        // An empty result gives no sender to wait for, so the wait is for the progress bar to
        // leave the tree before the empty list is checked.
        rule.waitUntil(30_000) { rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty() }
        assertEquals(emptyList<String>(), senders())
        // The field now shows 1943; choosing 1941-1945 again clears the year, and the ЖЕНЕ rubric
        // alone leaves three letters.
        rule.onNodeWithText("1943").performScrollTo().performClick()
        rule.waitForText("1941-1945")
        rule.onNodeWithText("1941-1945").performClick()
        rule.onNodeWithText("Готово").performClick()
        waitForSenders("Пётр Орлов", "Фёдор Крылов", "Егор Фомин")
    }

    /**
     * Appends to the field found by its label after scrolling to it, as in the other form tests.
     */
    private fun type(field: String, text: String) = rule.onNodeWithText(field).performScrollTo().performTextInput(text)

    private fun openForm(): ActivityScenario<MainActivity> {
        val scenario = open("ПИСЬМА С ФРОНТА")
        // The page's text comes first; the button below it settles then.
        rule.waitForText("Цифры приведены по данным открытых исторических источников.")
        // The upload button sits below the page text, hence the scroll before the tap.
        rule.onNodeWithText("ЗАГРУЗИТЬ ПИСЬМО").performScrollTo().performClick()
        rule.waitForText("СОХРАНИТЕ ПИСЬМО\nВ ОНЛАЙН-АРХИВЕ")
        return scenario
    }

    private fun send() = rule.onNodeWithText("ОТПРАВИТЬ").performScrollTo().performClick()

    @Test
    fun formRefusesABadEmailNoPhotoAndAnEmptyRequiredField() {
        openForm()
        type("Кому*", "Марии Ивановой")
        type("Текст письма*", "Жив, здоров.")
        type("Ваше имя*", "Иван")
        type("E-mail*", "ivan@front")
        // Every required field is filled, but the address ivan@front is refused and no photo is
        // attached.
        send()
        rule.onNodeWithText("Email некорректный, повторите ввод ещё раз").assertExists()
        rule.onNodeWithText("Вы не приложили фото письма").assertExists()
        rule.onNodeWithText("Данное поле не должно быть пустым").assertDoesNotExist()

        // Clearing the addressee brings back the empty-field error on the next send.
        rule.onNodeWithText("Кому*").performScrollTo().performTextClearance()
        send()
        rule.onNodeWithText("Данное поле не должно быть пустым").assertExists()
        // A field put right loses its error on the next send.
        rule.onNodeWithText("E-mail*").performScrollTo().performTextReplacement("ivan@front.ru")
        send()
        rule.onNodeWithText("Email некорректный, повторите ввод ещё раз").assertDoesNotExist()
        // No request with this addressee reached the server, since at least the photo error
        // stayed.
        assertTrue(TestBackend.server.received().none { it["to_whom"] == "Марии Ивановой" })
    }

    @Test
    fun letterWithTwoPhotosReachesTheStandIn() {
        val scenario = openForm()
        rule.pickPhoto(scenario, "ВЫБРАТЬ ФАЙЛЫ", "page-1.jpg")
        // Each pick adds a file to the letter, so two picks give the two files checked at the end.
        rule.pickPhoto(scenario, "ВЫБРАТЬ ФАЙЛЫ", "page-2.jpg")
        type("От кого", "Николай Петров")
        type("Кому*", "Анне Петровой")
        type("Откуда", "Волховский фронт")
        type("Куда", "Вологда")
        type("История письма", "Письмо хранится в семье.")
        type("Текст письма*", "Дорогая Аня, у нас всё хорошо.")
        rule.onNodeWithText("1941").performScrollTo().performClick()
        // The year field shows 1941 until a year is chosen; 1943 is picked from its list and
        // checked in the request below.
        rule.onNodeWithText("1943").performScrollTo().performClick()
        type("Ваше имя*", "Ирина Петрова")
        type("E-mail*", "irina@example.ru")
        // Sent without a network, the wait ends and the letter can be sent again.
        var model: LettersViewModel? = null
        scenario.onActivity { model = ViewModelProvider(it)[LettersViewModel::class.java] }
        // isLetterSending is the flag sendOfflineThenOnline watches to know the offline attempt
        // has ended.
        rule.sendOfflineThenOnline({ send() }) { model!!.isLetterSending.value }

        rule.waitForText("СПАСИБО!\nПИСЬМО ЗАГРУЖЕНО")
        // The last request received is the one from this send; its fields carry the typed values
        // under the server's keys.
        val sent = TestBackend.server.received().last()
        assertEquals("letter", sent["kind"])
        assertEquals("Николай Петров", sent["from_whom"])
        assertEquals("Анне Петровой", sent["to_whom"])
        assertEquals("Волховский фронт", sent["from_where"])
        assertEquals("Вологда", sent["to_where"])
        assertEquals("1943", sent["year"])
        assertEquals("Дорогая Аня, у нас всё хорошо.", sent["text"])
        assertEquals(2, (sent["files"] as List<*>).size)
    }
}
