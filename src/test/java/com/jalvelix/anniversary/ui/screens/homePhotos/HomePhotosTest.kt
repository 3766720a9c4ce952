/*
 * Robolectric UI tests for the home photo album, driven through the compose rule in the activity
 * that openOurVictory opens on the album tab. One test walks the album: the page's picture opens
 * in a second window that back closes, then a square tile opens a pager dialog whose photo opens
 * full size. A second test checks the upload form's validation messages and that
 * TestBackend.server got nothing. A third sends a full form after a server refusal and an offline
 * attempt, then reads the fields the server received. openForm must follow openOurVictory, and
 * send must follow openForm.
 */
package com.jalvelix.anniversary.ui.screens.homePhotos

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.lifecycle.ViewModelProvider
import androidx.test.espresso.Espresso
import com.jalvelix.anniversary.testing.TestBackend
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.ui.screens.ourVictory.openOurVictory
import com.jalvelix.anniversary.ui.screens.ourVictory.pickPhoto
import com.jalvelix.anniversary.ui.screens.ourVictory.sendOfflineThenOnline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The screen size is pinned, so which nodes need a scroll before a tap does not change with the
 * emulated device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomePhotosTest {
    /**
     * The empty rule starts no activity itself: each test opens the app, and the rule then queries
     * whatever compose tree that activity shows.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * hasText with an empty substring matches any node that has text at all, so its negation keeps
     * only clickable nodes with no text inside a scrollable list, such as image tiles, and skips
     * labelled buttons.
     */
    private val photoTiles = hasClickAction() and !hasText("", substring = true) and hasAnyAncestor(hasScrollToIndexAction())

    /**
     * Returns positions within rule.onAllNodes(photoTiles), not nodes, so callers must index that
     * same matcher's collection; for tiles sized 300x300, 0x0 and 300x200 at positions 0, 1 and 2
     * the result is [0].
     */
    private fun squareTiles() = rule.onAllNodes(photoTiles).fetchSemanticsNodes().withIndex()
        .filter { (_, node) -> node.size.width > 0 && node.size.width == node.size.height }.map { it.index }

    /**
     * Finds the field by its label, scrolls it into view and appends the text; performTextInput
     * adds to what the field holds, so typing twice into one field concatenates.
     */
    private fun type(field: String, text: String) = rule.onNodeWithText(field).performScrollTo().performTextInput(text)

    private fun openForm() {
        // The page's text comes first; the button below it settles then.
        rule.waitForText("Цифры приведены по данным открытых исторических источников.")
        // The label is matched exactly, trailing space included.
        rule.onNodeWithText("ЗАГРУЗИТЬ ").performScrollTo().performClick()
        // The form's heading confirms it is open before any field is looked up.
        rule.waitForText("ЗАГРУЗИТЕ ФОТО\nИ РАССКАЖИТЕ ИСТОРИЮ")
    }

    /**
     * Validation errors and server answers appear after this tap, and the callers wait for them.
     */
    private fun send() = rule.onNodeWithText("ОТПРАВИТЬ").performScrollTo().performClick()

    @Test
    fun albumShowsThePhotosAndOneOpensInTheDialog() {
        rule.openOurVictory("ДОМАШНИЙ ФОТОАЛЬБОМ")
        // The page's picture opens full size, and closes with back.
        rule.waitForText("Архивный снимок")
        rule.onAllNodes(photoTiles).onFirst().performClick()
        // A picture shown full size has its own window, so the count of root nodes goes from 1 to
        // 2, and back to 1 after back.
        rule.waitUntil(15_000) { rule.onAllNodes(isRoot()).fetchSemanticsNodes().size == 2 }
        Espresso.pressBack()
        rule.waitUntil(15_000) { rule.onAllNodes(isRoot()).fetchSemanticsNodes().size == 1 }
        // The album's tiles are square pictures without text.
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(1)
        rule.waitUntil(60_000) { squareTiles().size >= 2 }
        // The index is read again after the wait and applied to a fresh photoTiles collection,
        // which opens the pager on the first square tile.
        rule.onAllNodes(photoTiles)[squareTiles().first()].performScrollTo().performClick()

        rule.waitForText("Иван Петрович Сидоров")
        rule.waitForText("Фотография 1943 года. Курская область. Снимок прислали внуки.")
        // The last root is the dialog's window, so the swipe moves its pager to the next photo.
        rule.onAllNodes(isRoot()).onLast().performTouchInput { swipeLeft() }
        rule.waitForText("Мария Ивановна Белова")
        // A tap on the photo shows it full size, in place of the pager.
        rule.onNode(hasClickAction() and !hasText("", substring = true) and !hasContentDescription("Закрыть")).performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Мария Ивановна Белова").fetchSemanticsNodes().isEmpty() }
        // Back leaves the full-size view but not the dialog, whose caption shows again.
        Espresso.pressBack()
        rule.waitForText("Мария Ивановна Белова")
        rule.onAllNodesWithContentDescription("Закрыть").onFirst().performClick()
        // With the dialog closed, the album's upload button is found again.
        rule.waitForText("ЗАГРУЗИТЬ ")
    }

    @Test
    fun formRefusesEmptyRequiredFieldsABadEmailAndNoPhoto() {
        rule.openOurVictory("ДОМАШНИЙ ФОТОАЛЬБОМ")
        openForm()
        send()
        // Exactly two empty-field errors are expected, so adding or removing a required text field
        // changes this count.
        assertEquals(2, rule.onAllNodesWithText("Данное поле не должно быть пустым").fetchSemanticsNodes().size)
        rule.onNodeWithText("Email некорректный, повторите ввод ещё раз").assertExists()
        rule.onNodeWithText("Отсутствуют фото письма").assertExists()

        type("ФИО родственника*", "Иван Петрович Сидоров")
        type("Ваше имя*", "Ан")
        type("E-mail*", "anna@mail")
        // The relative's name is now filled, but the short name and the address anna@mail are
        // still refused.
        send()
        rule.onNodeWithText("Данное поле не должно быть меньше 2 символов").assertExists()
        rule.onNodeWithText("Email некорректный, повторите ввод ещё раз").assertExists()
        // No request with the typed relative's name reached the server, so the refusals stopped
        // the send before any request.
        assertTrue(TestBackend.server.received().none { it["fio"] == "Иван Петрович Сидоров" })
    }

    @Test
    fun photoIsSentAfterTheServersRefusalAndALostConnection() {
        // The scenario is kept both for pickPhoto and for reaching the activity's
        // ViewModelProvider below.
        val scenario = rule.openOurVictory("ДОМАШНИЙ ФОТОАЛЬБОМ")
        openForm()

        // The source dialog, dismissed, opens again.
        rule.onNodeWithText("ВЫБРАТЬ ФАЙЛ").performScrollTo().performClick()
        rule.waitForText("Галерея")
        Espresso.pressBack()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Галерея").fetchSemanticsNodes().isEmpty() }
        rule.pickPhoto(scenario, "ВЫБРАТЬ ФАЙЛ", "home.jpg")

        type("ФИО родственника*", "Пётр Иванович Громов")
        // The year field is found by a substring of its label and opens a list, from which 1944 is
        // picked; the request's year is checked below.
        rule.onNodeWithText("Год, когда было сделано фото", substring = true).performScrollTo().performClick()
        rule.onNodeWithText("1944").performScrollTo().performClick()
        type("Место, где было сделано фото", "Белоруссия")
        type("История, связанная с фото", "Снимок из семейного альбома.")
        // Spaces pass the form's length check; the stand-in refuses them.
        type("Ваше имя*", "   ")
        type("E-mail*", "olga@example.ru")
        send()
        // This message comes from the server's reply, not from the form's own checks.
        rule.waitForText("Не заполнено обязательное поле: ваше имя")

        // performTextReplacement swaps out the three spaces; type would append to them.
        rule.onNodeWithText("Ваше имя*").performScrollTo().performTextReplacement("Ольга")
        // Sent without a network, the wait ends and the form stays, ready to be sent again.
        var model: HomePhotosViewModel? = null
        // The model is taken from the activity's ViewModelProvider, and its isPhotoSending flag is
        // what sendOfflineThenOnline watches to know the offline attempt has ended.
        scenario.onActivity { model = ViewModelProvider(it)[HomePhotosViewModel::class.java] }
        rule.sendOfflineThenOnline({ send() }) { model!!.isPhotoSending().value }
        rule.waitForText("СПАСИБО!\nФОТО ЗАГРУЖЕНО")
        // The last request received is the one from the successful send; its files list holds the
        // single picked photo, and the year arrives as the string "1944".
        val sent = TestBackend.server.received().last()
        assertEquals("photo", sent["kind"])
        assertEquals("Пётр Иванович Громов", sent["fio"])
        assertEquals("1944", sent["year"])
        assertEquals("Белоруссия", sent["place"])
        assertEquals("olga@example.ru", sent["email"])
        assertEquals(1, (sent["files"] as List<*>).size)
    }
}
