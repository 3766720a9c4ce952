// Test helpers for the «Наша победа» tests: reach the hub's tabs from the launcher, answer the photo picker.
package com.jalvelix.anniversary.ui.screens.ourVictory

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import com.canhub.cropper.CropImage
import com.jalvelix.anniversary.MainActivity
import com.jalvelix.anniversary.testing.appContext
import com.jalvelix.anniversary.testing.launchToHub
import com.jalvelix.anniversary.testing.setOnline
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.testing.waitMovingLooper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.robolectric.Shadows.shadowOf

/** Starts the app to the main hub, taps «Наша победа» in the bottom bar and then [tab] if given. */
fun ComposeTestRule.openOurVictory(tab: String? = null): ActivityScenario<MainActivity> {
    val scenario = launchToHub()
    onNodeWithText("Наша победа").performClick()
    waitForText("ГОРОДА - ГЕРОИ")
    if (tab != null) onAllNodesWithText(tab).onFirst().performScrollTo().performClick()
    return scenario
}

/**
 * Sends a form with [send] while the phone is offline, waits until [isSending] turns false (the failed request
 * ends on the main looper's clock, moved by hand here) and the wait dialog has gone, then sends it again online.
 */
fun ComposeTestRule.sendOfflineThenOnline(send: () -> Unit, isSending: () -> Boolean) {
    setOnline(false)
    send()
    waitMovingLooper(30_000) { !isSending() }
    waitUntil(15_000) { onAllNodes(isRoot()).fetchSemanticsNodes().size == 1 }
    setOnline(true)
    send()
}

/** Scrolls until [text] is shown (waiting for it to load), then taps it. */
fun ComposeTestRule.scrollToAndClick(text: String) {
    scrollTo(text)
    onAllNodesWithText(text).onFirst().performClick()
}

/** Waits until [text] is on the screen's lists (a lazy list is scrolled to compose it), then scrolls it into view. */
fun ComposeTestRule.scrollTo(text: String, substring: Boolean = false) {
    waitUntil(60_000) {
        onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() ||
            onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().indices.any { i ->
                runCatching { onAllNodes(hasScrollToIndexAction())[i].performScrollToNode(hasText(text, substring)) }.isSuccess
            }
    }
    onAllNodesWithText(text, substring).onFirst().performScrollTo()
}

/** Waits until the activity starts the cropper and returns its intent. */
fun ComposeTestRule.waitForCropper(scenario: ActivityScenario<MainActivity>): Intent {
    var cropper: Intent? = null
    waitUntil(15_000) {
        // The notification permission asked for at the start waits in the same queue; it is passed over.
        scenario.onActivity { cropper = shadowOf(it).nextStartedActivityForResult?.intent?.takeIf { i -> i.action != "android.content.pm.action.REQUEST_PERMISSIONS" } }
        cropper != null
    }
    return cropper!!
}

/**
 * Taps [button], picks «Галерея» in the source dialog and answers the picker as the system does: the
 * camera, granted before, lets the cropper start at once, and the cropper hands back a JPEG this test made, as a content Uri read as a stream (file descriptors need java.io opened to
 * Robolectric).
 */
fun ComposeTestRule.pickPhoto(scenario: ActivityScenario<MainActivity>, button: String, name: String): Uri {
    shadowOf(appContext as Application).grantPermissions(Manifest.permission.CAMERA)
    onNodeWithText(button).performScrollTo().performClick()
    waitForText("Галерея")
    onNodeWithText("Галерея").performClick()
    val cropper = waitForCropper(scenario)
    val jpeg = ByteArrayOutputStream().also {
        Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()
    val uri = Uri.parse("content://com.jalvelix.anniversary.test/$name")
    shadowOf(appContext.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(jpeg) }
    val result = CropImage.ActivityResult(uri, uri, null, floatArrayOf(), Rect(0, 0, 200, 150), 0, Rect(0, 0, 200, 150), 1)
    scenario.onActivity {
        shadowOf(it).receiveResult(cropper, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
    }
    return uri
}
