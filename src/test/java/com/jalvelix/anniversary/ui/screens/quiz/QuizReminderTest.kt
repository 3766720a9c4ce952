/*
 * Checks that turning on the reminder for the next quiz schedules an alarm, and that the alarm's
 * notification reopens the quiz. The test signs in and finishes today's quiz directly through the
 * test backend's HTTP API with post. It then drives the UI to the quiz screen and taps the
 * notification button. Next it closes the activity, moves Robolectric's clock to the alarm's
 * trigger time, fires the alarm, and relaunches the app from the posted notification's content
 * intent. closeApp runs after each test: it closes any open scenario and logs the stored user out.
 */
package com.jalvelix.anniversary.ui.screens.quiz

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.jalvelix.anniversary.data.storage.PreferenceStorageImpl
import com.jalvelix.anniversary.testing.TestBackend
import com.jalvelix.anniversary.testing.appContext
import com.jalvelix.anniversary.testing.launchApp
import com.jalvelix.anniversary.testing.launchToHub
import com.jalvelix.anniversary.testing.signIn
import com.jalvelix.anniversary.testing.waitForText
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** On a phone-sized screen: the quiz screen doesn't scroll, and on Robolectric's small default its button is cut off. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class QuizReminderTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Nullable so closeApp can close whichever scenario is open; the test replaces it partway
     * through, first with the hub launch and then with the launch from the notification.
     */
    private var app: ActivityScenario<*>? = null

    @After
    fun closeApp() {
        app?.close()
        runBlocking { PreferenceStorageImpl(appContext).logoutUser() }
    }

    /** Posts [form] to the stand-in's quest API as the signed-in user. */
    private fun post(path: String, form: String) {
        // The bearer token comes from the same preference storage the app fills at sign-in, so
        // signIn must run before any post.
        val token = runBlocking { PreferenceStorageImpl(appContext).getAccessToken().first() }
        (URL(TestBackend.server.baseUrl() + "api/stars/$path/").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Authorization", "Bearer $token")
            outputStream.use { it.write(form.toByteArray()) }
            // Any status other than 200 fails at once with the path and code, instead of showing
            // up later as a missing screen text.
            check(responseCode == 200) { "$path answered $responseCode" }
        }
    }

    @Test
    fun remindMeAlarmPostsTheNotificationThatOpensTheQuiz() {
        signIn("reminder@example.ru", "Напоминалка")
        // Starts with the stored quiz-notification flag off, the state from which the screen
        // offers ВКЛЮЧИТЬ УВЕДОМЛЕНИЯ.
        runBlocking { PreferenceStorageImpl(appContext).setQuizNotification(false) }
        // today's quiz is done, so the quiz screen offers to be told of the next one
        post("quiz/start", "id=1")
        (501..505).forEach { post("quiz/answer", "question=$it&answer=${it * 10 + 1}") }

        app = rule.launchToHub()
        rule.onNodeWithText("ВЕЧНЫЕ").performClick()
        rule.waitForText("О ПРОЕКТЕ")
        // by the semantics action: under Robolectric a touch on the map screen's bottom bar doesn't reach it
        rule.onAllNodesWithText("Квизы").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForText("ВКЛЮЧИТЬ УВЕДОМЛЕНИЯ")
        // the quiz, with the next one's date, has arrived from the stand-in
        rule.waitForText(", 12:00", substring = true)
        rule.onNodeWithText("ВКЛЮЧИТЬ УВЕДОМЛЕНИЯ").performClick()
        rule.waitForIdle()
        // The alarm is fired with no activity open; app is set to null so closeApp does not close
        // this scenario a second time.
        app!!.close()
        app = null

        val alarms = shadowOf(appContext.getSystemService(AlarmManager::class.java))
        // single fails if none or more than one scheduled alarm carries this action, so exactly
        // one reminder must be set.
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == "Jalvelix_push" }
        // Advances the clock by the gap to triggerAtMs, so the due time counts as reached; for
        // example, an alarm due 1,800,000 ms from now moves the clock forward by half an hour.
        ShadowSystemClock.advanceBy(Duration.ofMillis(alarm.triggerAtMs - System.currentTimeMillis()))
        alarms.fireAlarm(alarm)
        // Drains the main looper so the broadcast sent by fireAlarm is handled and the
        // notification is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Other notifications are ignored, but a second one with this opening text would make
        // single fail.
        val notification = shadowOf(appContext.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TEXT)!!.startsWith("Через 30 минут начнётся исторический квиз") }
        assertEquals("ПОБЕДА80", notification.extras.getString(Notification.EXTRA_TITLE))
        // Relaunches from the intent saved in the notification's PendingIntent, as a tap on the
        // notification would.
        app = launchApp(shadowOf(notification.contentIntent).savedIntent)
        rule.waitForText("Следующий квиз")
    }
}
