/*
 * Tests the quest profile against the test backend. It covers what the profile shows after a star
 * is completed through the API, the invitation shared with the user's id and the logout dialog. It
 * also covers editing the name, birthday, city and avatar, checked afterwards against the server's
 * stored profile, and deleting the account. Each test wipes app data first, opens the quest into
 * scenario and signs in, taking the user id that later HTTP checks use. post writes as the
 * signed-in user with the stored bearer token, while get reads without one.
 */
package com.jalvelix.anniversary.ui.screens.profile

import android.content.Intent
import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import com.canhub.cropper.CropImage
import android.os.Looper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.jalvelix.anniversary.MainActivity
import com.jalvelix.anniversary.data.storage.PreferenceStorageImpl
import com.jalvelix.anniversary.testing.TestBackend
import com.jalvelix.anniversary.testing.appContext
import com.jalvelix.anniversary.testing.clearAppData
import com.jalvelix.anniversary.testing.openQuest
import com.jalvelix.anniversary.testing.signIn
import com.jalvelix.anniversary.testing.tap
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.ui.screens.ourVictory.waitForCropper
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** My profile in the quest: what it shows, the invitation, logging out; editing it; deleting the account. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS-w411dp-h891dp")
class StarsProfileTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Set by each test before startCropper or onActivity run; reading it earlier throws.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun freshDevice() = clearAppData()

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** A call to the stand-in as the signed-in app user. */
    private fun post(path: String, body: String) {
        // The token is read synchronously from the app's preference storage, so it is the one
        // saved by the sign-in.
        val token = runBlocking { PreferenceStorageImpl(appContext).getAccessToken().first() }
        (URL(TestBackend.server.baseUrl() + "api/" + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Authorization", "Bearer $token")
            outputStream.use { it.write(body.toByteArray()) }
            // check throws IllegalStateException on any status other than 200, failing the test at
            // the call.
            check(responseCode == 200)
        }
    }

    @Test
    fun profileShowsRatingsFoundStarsActivityInvitesAndLogsOut() {
        scenario = rule.openQuest()
        // The returned id is matched later against the invitation link.
        val id = signIn(rule, "Следопыт", "tracker@users.test")
        rule.waitForText("РЕЙТИНГИ")
        rule.waitForText("Сегодня")
        rule.waitForText("Общий")
        // A star found meanwhile shows when the profile is opened again.
        post("stars/complete/", "{\"id\":\"1\"}")
        // Leaving for the stars tab and coming back reloads the profile, which then lists the star
        // and its points.
        rule.tap("Звёзды")
        rule.tap("Профиль")
        rule.waitForText("ДОБЫТЫЕ ЗВЁЗДЫ")
        rule.waitForText("АКТИВНОСТЬ")
        rule.waitForText("Могила Неизвестного Солдата")
        rule.waitForText("10 БАЛЛОВ")

        rule.tap("ПРИГЛАСИТЬ")
        var shared: Intent? = null
        // The invite button starts a chooser whose EXTRA_INTENT holds the send intent with the
        // shared text.
        scenario.onActivity { shared = shadowOf(it).nextStartedActivity }
        val text = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link must end with the invite target and this user's own id.
        assertTrue(text, text.endsWith("?target=invite&id=$id"))

        // Cancelled once, the dialog opens again; then the user logs out.
        rule.tap("ВЫЙТИ")
        rule.waitForText("Вы действительно хотите выйти?")
        rule.tap("Нет, не хочу")
        // Waits for the dialog to close before the second tap, so the tap does not land on the old
        // dialog.
        rule.waitUntil(15_000) { !shown("Вы действительно хотите выйти?") }
        rule.tap("ВЫЙТИ")
        rule.waitForText("Вы действительно хотите выйти?")
        rule.tap("Да, я хочу выйти")
        rule.waitForText("Войти")
        rule.waitForText("Ник в приложении")
    }

    /** Taps the field drawn under a floating [label] (the label itself sits on the field's border). */
    private fun tapField(label: String) =
        rule.onAllNodesWithText(label).onFirst().performTouchInput { click(Offset(width / 2f, height + 24.dp.toPx())) }

    /** The date picker's day button for [date] (the device speaks English here, see @Config). */
    private fun day(date: LocalDate) = rule.onAllNodesWithText(
        date.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US)), substring = true
    ).onFirst()

    /** Gallery in the image source dialog; the camera, granted before, lets the cropper start; returns the cropper's intent. */
    private fun startCropper(): Intent {
        // The avatar is the first clickable node with the image role.
        rule.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image)).onFirst().performClick()
        rule.waitForText("Галерея")
        rule.tap("Галерея")
        return rule.waitForCropper(scenario)
    }

    @Test
    fun editedNameBirthdayCityAndPhotoAreSaved() {
        shadowOf(appContext as Application).grantPermissions(Manifest.permission.CAMERA)
        scenario = rule.openQuest()
        val id = signIn(rule, "Редактор", "editor@users.test")
        rule.tap("Редактор")
        rule.waitForText("ПРОФИЛЬ")
        // Without a name the server refuses the form, and the screen stays.
        rule.onNode(hasSetTextAction() and hasText("Имя")).performTextReplacement("")
        rule.tap("Готово")
        // Real time passes for the server's answer before the main thread is idled and the screen
        // checked.
        Thread.sleep(1500)
        rule.waitForIdle()
        assertTrue(shown("Удалить аккаунт"))
        // The server still has the old name, so the refused form stored nothing.
        assertTrue(get("stars/users/profile/?id=$id").contains("\"name\":\"Редактор\""))
        rule.onNode(hasSetTextAction() and hasText("Имя")).performTextReplacement("Редактор Петров")

        // Birthday: the 15th of last month; days after today can't be picked.
        val lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(15)
        // The label is matched with its surrounding spaces exactly as the screen shows it.
        tapField("  Дата рождения  ")
        rule.waitForText("Select date")
        rule.onNodeWithContentDescription("Change to next month").performClick()
        rule.waitForIdle()
        // Day 15 of next month lies after today and must be disabled.
        day(LocalDate.now().plusMonths(1).withDayOfMonth(15)).assertIsNotEnabled()
        rule.onNodeWithContentDescription("Change to previous month").performClick()
        rule.waitForIdle()
        // Two steps back: from next month to this month, then to last month.
        rule.onNodeWithContentDescription("Change to previous month").performClick()
        rule.waitForIdle()
        day(lastMonth).performClick()
        rule.tap("OK")
        // dd.MM.yyyy is the form the field shows and the form the server profile is checked for
        // below.
        val birthdate = lastMonth.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        rule.waitForText(birthdate)

        // City: the geo search keeps localities only.
        tapField("  Город  ")
        rule.onNode(hasSetTextAction() and hasText("Город")).performTextInput("Волг")
        // The search waits for a second of quiet typing (the main looper's clock is moved by hand here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        // 900 ms of looper time is under the one-second wait, so no result may show yet; the real
        // sleep gives a request time to run if one had been sent.
        Thread.sleep(500)
        rule.waitForIdle()
        assertTrue(rule.onAllNodesWithText("Россия, Волгоградская область, Волгоград").fetchSemanticsNodes().isEmpty())
        // Another 100 ms makes 900 + 100 = 1000 ms of quiet, which starts the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rule.waitForText("Россия, Волгоградская область, Волгоград")
        // The region alone, not a locality, is left out of the results.
        assertTrue(rule.onAllNodesWithText("Волгоградская область").fetchSemanticsNodes().isEmpty())
        rule.tap("Волгоград")

        // Photo: the cropper hands back a square picture as a content Uri, read as a stream (file descriptors
        // would need java.io opened to Robolectric).
        val cropper = startCropper()
        // A square 200 × 200 red JPEG at quality 90 is handed back as the cropped avatar.
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        val uri = Uri.parse("content://com.jalvelix.anniversary.test/avatar.jpg")
        shadowOf(appContext.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(jpeg) }
        // Both rectangles span the whole 200 × 200 picture.
        val result = CropImage.ActivityResult(uri, uri, null, floatArrayOf(), Rect(0, 0, 200, 200), 0, Rect(0, 0, 200, 200), 1)
        // Delivers the result to the activity as if the cropper had returned RESULT_OK.
        scenario.onActivity { shadowOf(it).receiveResult(cropper, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result)) }

        rule.tap("Готово")
        // Saved: back on the profile, its city rating card is Волгоград.
        rule.waitForText("ВЫЙТИ")
        rule.waitForText("Редактор Петров")
        rule.waitForText("Волгоград")
        val profile = get("stars/users/profile/?id=$id")
        assertTrue(profile, profile.contains("\"birthdate\":\"$birthdate\""))
        assertTrue(profile, profile.contains("\"city\":{\"name\":\"Волгоград\""))
        // A stored avatar path under files/upload/ shows the photo was uploaded.
        assertTrue(profile, profile.contains("files/upload/"))
    }

    @Test
    fun deletedAccountIsGoneAndSignedOut() {
        scenario = rule.openQuest()
        val id = signIn(rule, "Временный", "temporary@users.test")
        rule.tap("Временный")
        rule.tap("Удалить аккаунт")
        rule.waitForText("Вы действительно хотите удалить свой аккаунт?")
        rule.tap("Да, удалить")
        rule.waitForText("Войти")
        rule.waitForText("Ник в приложении")
        // The profile of the deleted id now answers 404.
        val status = (URL(TestBackend.server.baseUrl() + "api/stars/users/profile/?id=$id").openConnection() as HttpURLConnection).responseCode
        assertEquals(404, status)
    }

    /**
     * Reads a backend response body without a token; the input stream throws for error statuses,
     * so callers only get bodies of successful responses.
     */
    private fun get(path: String): String =
        (URL(TestBackend.server.baseUrl() + "api/" + path).openConnection() as HttpURLConnection).inputStream.bufferedReader().readText()
}
