/*
 * Robolectric tests for the interactive section: framing a cropped photo as an avatar and saving
 * it to the gallery, cancelling the cropper, and the sticker-pack dialog that starts a view
 * intent. Before each test, openInteractive collects SnackController messages, grants camera and
 * notification permissions, marks the first-launch invite as seen and opens the tab. After each
 * test, close cancels that collection and closes the activity. Native graphics mode makes bitmaps
 * really encode, decode and keep their pixels, so the saved file's colours can be checked.
 */
package com.jalvelix.anniversary.ui.screens.interactive

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.canhub.cropper.CropImage
import com.jalvelix.anniversary.MainActivity
import com.jalvelix.anniversary.data.storage.PreferenceStorageImpl
import com.jalvelix.anniversary.testing.appContext
import com.jalvelix.anniversary.testing.launchApp
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.ui.helpers.snackBar.SnackController
import com.jalvelix.anniversary.ui.screens.ourVictory.waitForCropper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Collections
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaScannerConnection

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class InteractiveTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    // Under the compose test rule the screen's coroutines go on off the main thread after a download,
    // where no toast can be made: the test waits on the message queue before the app does, so it
    // takes the message the app would show.
    private val messages = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Dispatchers.Unconfined runs the collector at once in the emitting thread, so a message lands
     * in messages whichever thread SnackController emits from.
     */
    private val snacks = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun close() {
        // The scope is tied to no lifecycle, so the collector would go on past the test unless it
        // is cancelled here.
        snacks.cancel()
        scenario.close()
    }

    @Before
    fun openInteractive() {
        // Collecting starts before the app launches, so no message emitted during the test is
        // missed.
        snacks.launch { SnackController.message.collect { messages += it } }
        // Notifications and the camera are allowed; the invite to the quest was seen before.
        shadowOf(appContext as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        // true marks the first-launch invite as seen, so it does not cover the hub when the app
        // starts.
        runBlocking { PreferenceStorageImpl(appContext).setParameter(mapOf("isShowFirstModal" to true)) }
        scenario = launchApp()
        rule.waitForText("Интерактив")
        // The label can appear more than once, so the first match is tapped.
        rule.onAllNodesWithText("Интерактив").onFirst().performClick()
        rule.waitForText("СОЗДАТЬ АВАТАРКУ")
    }

    private fun onActivity(block: (MainActivity) -> Unit) = scenario.onActivity(block)

    /** СОЗДАТЬ АВАТАРКУ → Галерея; the camera, granted before, lets the cropper start; the cropper's intent. */
    private fun startCropper(): Intent {
        rule.onNodeWithText("СОЗДАТЬ АВАТАРКУ").performScrollTo().performClick()
        rule.waitForText("Галерея")
        rule.onNodeWithText("Галерея").performClick()
        // The returned intent is the one the activity started for the cropper, which receiveResult
        // needs to send a result back.
        return rule.waitForCropper(scenario)
    }

    @Test
    fun pickedPhotoIsFramedAndSavedToTheGallery() {
        val cropper = startCropper()
        // The cropper's 1:1 crop, a plain blue square, handed back as a content Uri that is read as a
        // stream (file descriptors need java.io opened to Robolectric).
        val photoColor = Color.rgb(20, 60, 200)
        // A 300x300 JPEG of one colour at quality 100; compression can still shift the colour
        // slightly, which is why the checks use assertNear.
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(photoColor) }
                .compress(Bitmap.CompressFormat.JPEG, 100, it)
        }.toByteArray()
        val uri = Uri.parse("content://com.jalvelix.anniversary.test/cropped.jpg")
        // Each open of the Uri gets a fresh stream over the same bytes, so the app can read the
        // crop more than once; anything written to the Uri is discarded.
        shadowOf(appContext.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(jpeg) }
        shadowOf(appContext.contentResolver).registerOutputStreamSupplier(uri) { ByteArrayOutputStream() }
        // Both Uris point at the registered content, with no error, rotation 0 and sample size 1;
        // the crop and whole-image rectangles both cover the full 300x300 picture.
        val result = CropImage.ActivityResult(uri, uri, null, floatArrayOf(), Rect(0, 0, 300, 300), 0, Rect(0, 0, 300, 300), 1)
        onActivity {
            // The result comes back as the answer to the cropper's intent, under the key the
            // cropper library reads its result from.
            shadowOf(it).receiveResult(cropper, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        }

        // The photo under the selected frame, and the stand-in's four frames to choose from.
        rule.waitForText("СЕЛФИ С РАМКОЙ")
        rule.onNodeWithContentDescription("Рамка").assertExists()
        val images = rule.onAllNodesWithContentDescription("Аватар")
        // With the photo first, index 3 is the third of the four frames, the one whose edge colour
        // is checked on the saved file.
        assertEquals(1 + 4, images.fetchSemanticsNodes().size)
        images[3].performClick()
        rule.onNodeWithText("СОХРАНИТЬ").performClick()

        // Saving ends in a SnackController message that the collector adds to messages;
        // waitForIdle on each check lets pending save work run between checks.
        rule.waitUntil(60_000) { rule.waitForIdle(); "Успешно сохранено в папку Изображения" in messages }
        // The shadow media scanner records the paths it was given, so finding jalvelix80.jpg there
        // shows the app saved to the public Pictures folder and had the file scanned.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jalvelix80.jpg")
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.toString()))
        val framed = saved.inputStream().use { BitmapFactory.decodeStream(it) }
        // Framing keeps the cropped 300x300 size.
        assertEquals(300, framed.width)
        assertEquals(300, framed.height)
        // The third frame of the stand-in on the edge, the photo in its clear middle.
        assertNear(Color.rgb(137, 142, 79), framed.getPixel(5, 5))
        assertNear(photoColor, framed.getPixel(150, 150))
    }

    @Test
    fun noPhotoFromTheCropperLeavesTheScreenReadyForAnotherPick() {
        val cropper = startCropper()
        // A cancelled result with no data intent is what the activity gets when the cropper is
        // left without a crop.
        onActivity { shadowOf(it).receiveResult(cropper, Activity.RESULT_CANCELED, null) }

        rule.waitForIdle()
        // The framing step has not opened.
        assertTrue(rule.onAllNodesWithText("СЕЛФИ С РАМКОЙ").fetchSemanticsNodes().isEmpty())
        // The user tries again, and the picker starts again.
        startCropper()
    }

    @Test
    fun stickerPackInstructionsComeFromTheStandInAndOpenTheBot() {
        val bot = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/sov_inform_buro_bot"))
        // The package manager shadow is told that one activity handles exactly this VIEW intent,
        // so a lookup for it finds a handler.
        shadowOf(appContext.packageManager).addResolveInfoForIntent(
            bot,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.telegram.messenger"; name = "Main" } },
        )
        rule.onNodeWithText("Официальные стикеры празднования Победа80").performScrollTo().performClick()

        rule.waitForText("КАК СКАЧАТЬ СТИКЕРПАК")
        rule.waitForText("Выберите фото, добавьте праздничную рамку и сохраните снимок в галерею.", substring = true)
        rule.onNodeWithText("ПЕРЕЙТИ В ЧАТ-БОТ").performClick()
        // nextStartedActivity also takes the intent off the shadow's queue; only its data is
        // compared with the bot Uri.
        onActivity { assertEquals(bot.data, shadowOf(it).nextStartedActivity.data) }
    }

    /**
     * Compares red, green and blue (shifts 16, 8 and 0), each within 16, ignoring alpha; expected
     * 0x1438C8 against 0x1C30D0 differs by 8 in each channel and passes, while a difference of 17
     * in any one channel fails.
     */
    private fun assertNear(expected: Int, actual: Int) {
        val near = listOf(16, 8, 0).all { abs((expected shr it and 0xff) - (actual shr it and 0xff)) <= 16 }
        assertTrue("expected ${Integer.toHexString(expected)}, got ${Integer.toHexString(actual)}", near)
    }
}
