package com.jalvelix.anniversary.testing

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.jalvelix.anniversary.MainActivity
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.jalvelix.anniversary.data.storage.PreferenceStorageImpl
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** The stand-in backend of this test JVM; the app's clients are pointed at it through `app.backend.url`. */
object TestBackend {
    val server: StubBackend by lazy {
        StubBackend.start(0).also { System.setProperty("app.backend.url", it.baseUrl()) }
    }
}

/** The running application, as Robolectric made it from the manifest. */
val appContext: Context get() = ApplicationProvider.getApplicationContext()

/** Gives the device a network with internet, as a phone online has; offline, the stand-in can't be reached either. */
fun setOnline(online: Boolean = true) {
    TestBackend.server.setReachable(online)
    val cm = appContext.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = NetworkCapabilities.Builder().apply {
        if (online) addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }.build()
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
}

/** The activity the last launch started (Robolectric doesn't end an activity a test leaves open). */
private var lastActivity: MainActivity? = null

/** Starts the app as the launcher does (App, then MainActivity from the launcher intent), online, against the stand-in. */
fun launchApp(intent: Intent? = null): ActivityScenario<MainActivity> {
    TestBackend.server
    setOnline()
    // An earlier test's open activity keeps its view models, and their media sessions' ids would clash with the new ones.
    lastActivity?.takeIf { it.application !== appContext }?.viewModelStore?.clear()
    // FileProvider keeps the roots it read (an earlier test's data dir) for the whole JVM.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    val launch = intent ?: appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)!!
    return ActivityScenario.launch<MainActivity>(launch).also { it.onActivity { activity -> lastActivity = activity } }
}

/** The colours of the status bar and the navigation bar, as the activity last set them. */
fun ActivityScenario<MainActivity>.barColors(): List<Int> {
    var colors = emptyList<Int>()
    onActivity { colors = listOf(it.window.statusBarColor, it.window.navigationBarColor) }
    return colors
}

/** Starts the app (as [launchApp]) for a user who closed the first-launch invite sheet before, and waits for the main hub. */
fun ComposeTestRule.launchToHub(): ActivityScenario<MainActivity> {
    runBlocking { PreferenceStorageImpl(appContext).setParameter(mapOf("isShowFirstModal" to true)) }
    return launchApp().also { waitForText("НОВОСТИ") }
}

/** Waits for [text], brings its first node into view and taps it. */
fun ComposeTestRule.tap(text: String, substring: Boolean = false) {
    waitForText(text, substring)
    val node = onAllNodesWithText(text, substring = substring).onFirst()
    runCatching { node.performScrollTo() }
    node.performClick()
    waitForIdle()
}

/**
 * Swipes the screen's vertical list a little at a time, turning back at either end, until a node that [matcher]
 * accepts lies wholly inside it (lazy sections load only once they come into view).
 */
fun ComposeTestRule.scrollToNode(matcher: SemanticsMatcher, timeoutMillis: Long = 60_000) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    var down = true
    while (true) {
        val list = onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onFirst()
        val view = list.fetchSemanticsNode().boundsInRoot
        val nodes = onAllNodes(matcher).fetchSemanticsNodes()
        if (nodes.any { !it.boundsInRoot.isEmpty && it.boundsInRoot.top >= view.top && it.boundsInRoot.bottom <= view.bottom }) return
        check(System.currentTimeMillis() < deadline) { "no ${matcher.description} on the screen" }
        val range = list.fetchSemanticsNode().config[SemanticsProperties.VerticalScrollAxisRange]
        if (down && range.value() >= range.maxValue()) down = false else if (!down && range.value() <= 0f) down = true
        list.performTouchInput {
            if (down) swipeUp(centerY + height / 5, centerY - height / 5) else swipeDown(centerY - height / 5, centerY + height / 5)
        }
        Thread.sleep(150)
        waitForIdle()
    }
}

/** [scrollToNode] for a node showing [text]. */
fun ComposeTestRule.scrollToText(text: String, timeoutMillis: Long = 60_000) = scrollToNode(hasText(text), timeoutMillis)

/**
 * Waits until [condition] holds, moving the main looper's clock by hand meanwhile: answers that end on it (a failed
 * request, a player's position) come only so.
 */
fun ComposeTestRule.waitMovingLooper(timeoutMillis: Long, condition: () -> Boolean) {
    waitUntil(timeoutMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        condition()
    }
}

/** Waits, letting the clock and the stand-in's answers run, until [text] is on screen. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 60_000) {
    waitUntil(timeoutMillis) {
        onAllNodesWithText(text, substring = substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }
}

/**
 * Signs [email] in at the stand-in as the app's e-mail sign-in does (name, then the code it sent) and keeps the
 * tokens it returns in the app's DataStore; returns the user's id.
 */
fun signIn(email: String, nick: String): Int {
    val server = TestBackend.server
    fun post(body: String): HttpURLConnection =
        (URL(server.baseUrl() + "api/stars/registration/email/").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write(body.toByteArray()) }
            check(responseCode == 200) { "sign-in answered $responseCode" }
        }
    val form = "email=" + URLEncoder.encode(email, "UTF-8") + "&name=" + URLEncoder.encode(nick, "UTF-8")
    post(form)
    val answer = post(form + "&code=" + server.lastCode(email))
    val token = answer.getHeaderField("Authorization")
    runBlocking {
        PreferenceStorageImpl(appContext).apply {
            setAccessToken(token)
            setRefreshToken(answer.getHeaderField("Refresh-Token"))
        }
    }
    val profile = (URL(server.baseUrl() + "api/stars/profile/info/").openConnection() as HttpURLConnection).apply {
        setRequestProperty("Authorization", "Bearer $token")
    }.inputStream.bufferedReader().readText()
    return Regex("\"id\":\\s*(\\d+)").find(profile)!!.groupValues[1].toInt()
}

/**
 * Signs in through the app's own e-mail form, from a quest screen that shows the stars bar: Войти, nick and e-mail,
 * ВОЙТИ, the code the stand-in sent, ГОТОВО; waits until the bar reads Профиль. Returns the user's id at the stand-in.
 */
fun signIn(rule: ComposeTestRule, nick: String, email: String): Int {
    rule.onAllNodesWithText("Войти").onFirst().performClick()
    rule.waitForText("Ник в приложении")
    rule.onNode(hasSetTextAction() and hasText("Ник в приложении")).performScrollTo().performTextReplacement(nick)
    rule.onNode(hasSetTextAction() and hasText("Адрес электронной почты")).performScrollTo().performTextReplacement(email)
    rule.onAllNodesWithText("ВОЙТИ").onFirst().performScrollTo().performClick()
    rule.waitForText("ВВЕДИТЕ КОД")
    val code = TestBackend.server.lastCode(email)!!
    rule.onNode(hasSetTextAction() and hasText("Одноразовый код")).performScrollTo().performTextReplacement(code)
    rule.onAllNodesWithText("ГОТОВО").onFirst().performScrollTo().performClick()
    rule.waitForText("Профиль")
    val token = runBlocking { PreferenceStorageImpl(appContext).getAccessToken().first() }
    val profile = (URL(TestBackend.server.baseUrl() + "api/stars/profile/info/").openConnection() as HttpURLConnection).apply {
        setRequestProperty("Authorization", "Bearer $token")
    }.inputStream.bufferedReader().readText()
    return Regex("\"id\":\\s*(\\d+)").find(profile)!!.groupValues[1].toInt()
}

/** A fresh install: empties the app's DataStore, which outlives a test in this JVM. */
fun clearAppData() = runBlocking<Unit> {
    val field = PreferenceStorageImpl::class.java.getDeclaredField("dataStore").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    (field.get(PreferenceStorageImpl(appContext)) as DataStore<Preferences>).edit { it.clear() }
}

/** From the launcher into the quest: the main hub's invitation (ПРИНЯТЬ УЧАСТИЕ), past the first-visit rules, to the map. */
fun ComposeTestRule.openQuest(intent: Intent? = null): ActivityScenario<MainActivity> {
    val scenario = launchApp(intent)
    waitForText("ПРИНЯТЬ УЧАСТИЕ")
    onAllNodesWithText("ПРИНЯТЬ УЧАСТИЕ").onFirst().performClick()
    waitForText("ЯСНО, СПАСИБО!")
    onAllNodesWithText("ЯСНО, СПАСИБО!").onFirst().performClick()
    return scenario
}
