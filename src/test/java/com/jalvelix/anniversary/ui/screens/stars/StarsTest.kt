/*
 * Tests the stars map against the twelve stars that the test backend serves. Placemarks are not
 * Compose nodes: placemarks() walks the activity's view tree to the MapView and treats its child
 * views as placemarks, listed in star-id order. openStar clicks a placemark view directly, while
 * tapStar injects a touch at its on-screen centre. The card's buttons are then pressed through the
 * Compose click helper, which uses the semantics action. shared() and takePhoto() skip past
 * unrelated started activities until they find the chooser or camera request. Each test starts
 * from cleared app data, and close() shuts the scenario only if openMap got as far as creating it.
 */
package com.jalvelix.anniversary.ui.screens.stars

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.jalvelix.anniversary.MainActivity
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.testing.TestBackend
import com.jalvelix.anniversary.testing.appContext
import com.jalvelix.anniversary.testing.clearAppData
import com.jalvelix.anniversary.testing.launchApp
import com.jalvelix.anniversary.testing.openQuest
import com.jalvelix.anniversary.testing.setOnline
import com.jalvelix.anniversary.testing.signIn
import com.jalvelix.anniversary.testing.waitForText
import com.jalvelix.anniversary.testing.waitMovingLooper
import com.yandex.mapkit.mapview.MapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** The quest's stars map: the server's stars, a star's card and its actions by the star's kind. */
@RunWith(RobolectricTestRunner::class)
class StarsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun freshInstall() = clearAppData()

    @After
    fun close() {
        // A test that fails before openMap leaves scenario unset, and reading an unset lateinit
        // would throw.
        if (::scenario.isInitialized) scenario.close()
    }

    /** From the launcher to the map through the main hub's invitation, past the first-visit rules. */
    private fun openMap() {
        scenario = rule.openQuest()
        // 12 is the number of stars the test backend lists; waiting for all of them keeps the
        // id-based indexing below valid.
        rule.waitUntil(60_000) { placemarks().size == 12 }
    }

    /**
     * Runs the search inside onActivity, on the main thread. The search goes depth-first and stops
     * at the first MapView; with no MapView the list is empty.
     */
    private fun placemarks(): List<View> {
        var views = emptyList<View>()
        scenario.onActivity { activity ->
            fun find(v: View): MapView? =
                v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            views = find(activity.window.decorView)?.let { map -> (0 until map.childCount).map { map.getChildAt(it) } }.orEmpty()
        }
        return views
    }

    /** Taps the placemark of star [id] (the stand-in lists the stars by id) and waits for its card. */
    private fun openStar(id: Int, name: String) {
        // Index id − 1 relies on the map's children being in star-id order; an id above the count
        // throws.
        scenario.onActivity { placemarks()[id - 1].performClick() }
        rule.waitForText(name)
    }

    /** Taps the screen where the placemark of star [id] shows, as a finger does, and waits for its card. */
    private fun tapStar(id: Int, name: String) {
        var center = Offset.Zero
        scenario.onActivity {
            val view = placemarks()[id - 1]
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            // The centre is in window coordinates; for example, a 40×40 view at (100, 300) gives
            // (120, 320).
            center = Offset(at[0] + view.width / 2f, at[1] + view.height / 2f)
        }
        val root = rule.onAllNodes(isRoot()).onFirst()
        // The touch is injected relative to the root node, so the root's window position is
        // subtracted; with the root at (0, 24), the click lands at (120, 296).
        root.performTouchInput { click(center - root.fetchSemanticsNode().positionInWindow) }
        rule.waitForText(name)
    }

    private fun starIcon(id: Int): Int =
        shadowOf(((placemarks()[id - 1] as LinearLayout).getChildAt(0) as ImageView).drawable).createdFromResId

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.click(text: String, substring: Boolean = false) {
        // Waiting first means the action never targets a node that has not been composed yet.
        waitForText(text, substring)
        // By the semantics action: on this small screen a button may lie under the card's bottom bar or below the fold.
        onAllNodesWithText(text, substring = substring).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun closeSheet() {
        rule.onAllNodes(hasContentDescription("Закрыть")).onFirst().performClick()
        // Closing counts as finished when no text containing Награда уже у вас is left, so this is
        // only meaningful after a card that showed it.
        rule.waitUntil(60_000) { rule.onAllNodesWithText("Награда уже у вас", substring = true).fetchSemanticsNodes().isEmpty() }
    }

    /** What the system share sheet was asked to send (other started activities, as permission requests, are passed by). */
    private fun shared(): Intent {
        var chooser: Intent? = null
        rule.waitUntil(60_000) {
            // nextStartedActivity removes one intent per call, so each pass skips one earlier
            // activity until a chooser turns up.
            scenario.onActivity { chooser = shadowOf(it).nextStartedActivity }
            chooser?.action == Intent.ACTION_CHOOSER
        }
        return chooser!!.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun mapShowsTheServersStarsAndATapOpensTheCard() {
        signIn("map@stars.test", "Картограф")
        openMap()
        // Stars 1, 6 and 10 are bronze, silver and gold, and each starts with its kind's default
        // icon.
        assertEquals(R.drawable.star_bronze_default, starIcon(1))
        assertEquals(R.drawable.star_silver_default, starIcon(6))
        assertEquals(R.drawable.star_gold_default, starIcon(10))
        // The stars stand where their coordinates put them: Brest west of Moscow, Murmansk north of Volgograd.
        // Brest is tapped where it shows.
        val stars = placemarks()
        // Indices are id − 1: a smaller left means further west and a smaller top means further
        // north.
        assertTrue(stars[11].left < stars[0].left && stars[10].top < stars[2].top)
        tapStar(12, "Брестская крепость")

        openStar(3, "Мамаев курган")
        rule.waitForText("Главная высота Сталинградской битвы.")
        rule.waitForText("Волгоград")
        rule.waitForText("Получили награду:", substring = true)
        // People near: the row of avatars opens into their list, a tap opens their profile.
        rule.waitForText("Читают")
        val row = hasClickAction() or hasText("Читают")
        // Among clickable nodes and the Читают label, the entry right after the label is the
        // avatar row, which gets clicked.
        rule.onAllNodes(row)[rule.onAllNodes(row).fetchSemanticsNodes().indexOfFirst { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "Читают" } } + 1].performClick()
        rule.waitForText("Свернуть")
        // The first clickable node inside the scrollable list is the first person, which opens
        // their profile.
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollToIndexAction())).onFirst().performClick()
        rule.waitForText("Игорь Соколов")

        // The rules were understood: the next visit opens the map without them.
        scenario.close()
        // App data is cleared only before each test, so the relaunched app still remembers that
        // the rules were seen.
        scenario = launchApp()
        rule.waitForText("ПРИНЯТЬ УЧАСТИЕ")
        rule.click("ПРИНЯТЬ УЧАСТИЕ")
        rule.waitUntil(60_000) { placemarks().size == 12 }
        assertTrue(rule.onAllNodesWithText("КВЕСТ ВЕЧНЫЕ ЗВЁЗДЫ").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aCardThatCantBeLoadedCloses() {
        signIn("offline@stars.test", "Без связи")
        openMap()
        openStar(3, "Мамаев курган")
        rule.waitForText("Получили награду:", substring = true)
        // Offline the next star's card can't be fetched: it closes instead of staying empty with this star's counters.
        setOnline(false)
        scenario.onActivity { placemarks()[4].performClick() }
        rule.waitMovingLooper(60_000) { rule.onAllNodesWithText("Получили награду:", substring = true).fetchSemanticsNodes().isEmpty() }
        // Brings the network back once the card has closed.
        setOnline(true)
    }

    @Test
    fun bronzeCompletionGivesTheAward() {
        signIn("bronze@stars.test", "Бронза")
        openMap()
        openStar(2, "Поклонная гора")
        rule.click("ВСЕ ЗНАЛ")
        rule.waitForText("ВЫ ПОЛУЧИЛИ 10")
        // Completion switches the placemark to its done icon without adding or removing any
        // placemarks.
        assertEquals(R.drawable.star_bronze_done, starIcon(2))
        assertEquals(12, placemarks().size)
        rule.click("ВЫ ПОЛУЧИЛИ 10")
        rule.waitForText("Награда уже у вас", substring = true)
        rule.waitForText("10")
        // Its share: the star's picture and the link, through the system share sheet.
        rule.click("ПОДЕЛИТЬСЯ")
        val send = shared()
        // The shared text ends with star 2's link, and EXTRA_STREAM carries the star's picture.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://quest.example/stars/?target=star&id=2"))
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun silverRightAndWrongAnswersGiveCostOrCostWrong() {
        signIn("silver@stars.test", "Серебро")
        openMap()
        openStar(6, "Музей Победы")
        rule.click("ОТВЕТИТЬ НА ВОПРОС")
        rule.waitForText("В каком году открыт Музей Победы на Поклонной горе?")
        rule.click("1995")
        rule.click("ПРОВЕРИТЬ")
        rule.waitForText("Правильно!", substring = true)
        // A right answer earns 20 points, while the wrong answer below earns 5.
        rule.click("ЗАБРАТЬ 20")
        rule.waitForText("Награда уже у вас", substring = true)
        rule.waitForText("20")

        closeSheet()
        openStar(7, "Панорама «Сталинградская битва»")
        rule.click("ОТВЕТИТЬ НА ВОПРОС")
        rule.click("100")
        rule.click("ПРОВЕРИТЬ")
        rule.waitForText("Неверно", substring = true)
        rule.click("ЗАБРАТЬ 5")
        rule.waitForText("Награда уже у вас", substring = true)
        closeSheet()
        // Taken: the card shows the points of the wrong answer.
        openStar(7, "Панорама «Сталинградская битва»")
        // On reopening the card, the points already taken show as the wrong answer's 5.
        rule.waitForText("ВЫ ПОЛУЧИЛИ 5")
    }

    @Test
    fun goldSelfieReachesReviewThenItsPoints() {
        // signIn returns the user id, which reviewSelfie needs later.
        val userId = signIn("gold@stars.test", "Золото")
        openMap()
        openStar(10, "Памятник «Ежи» на Ленинградском шоссе")
        rule.click("СДЕЛАТЬ СЕЛФИ")
        rule.waitForText("Инструкция по выполнению задания Золотой звезды")
        // Granting the camera permission through Robolectric before ОК lets the flow reach the
        // camera request.
        shadowOf(appContext as Application).grantPermissions(Manifest.permission.CAMERA)
        rule.click("ОК")
        takePhoto()
        rule.waitForText("СЕЛФИ")
        // The instruction is shown once: another try opens the camera at once.
        rule.click("ЕЩЁ РАЗ")
        takePhoto()
        rule.waitForText("ГОТОВО")
        // The instruction is absent on the second try, so it was shown only once.
        assertTrue(rule.onAllNodesWithText("Инструкция по выполнению задания Золотой звезды").fetchSemanticsNodes().isEmpty())
        rule.click("ГОТОВО")
        rule.waitForText("ОТЛИЧНО!")
        rule.click("ЯСНО, СПАСИБО!")
        openStar(10, "Памятник «Ежи» на Ленинградском шоссе")
        rule.waitForText("СЕЛФИ НА ПРОВЕРКЕ")

        // Approves this user's selfie for star 10 on the test backend; the call must report
        // success.
        assertTrue(TestBackend.server.reviewSelfie(userId, 10, true))
        openStar(10, "Памятник «Ежи» на Ленинградском шоссе")
        rule.waitForText("ЗАБРАТЬ 50")
        rule.click("ЗАБРАТЬ 50")
        rule.waitForText("Награда уже у вас", substring = true)
        rule.waitForText("50")
    }

    @Test
    fun planAndShareAStar() {
        signIn("plan@stars.test", "Планировщик")
        openMap()
        openStar(11, "Монумент «Алёша»")
        // A single node must hold both the label and the count, so the count reads 1 before the
        // user plans and 2 after.
        rule.waitUntil(60_000) { rule.onAllNodes(hasText("Хотят быть тут:") and hasText("1")).fetchSemanticsNodes().isNotEmpty() }
        rule.click("ПЛАНИРУЮ БЫТЬ ТУТ")
        // The button disappears once the plan is saved; reopening the card reloads the count.
        rule.waitUntil(60_000) { rule.onAllNodesWithText("ПЛАНИРУЮ БЫТЬ ТУТ").fetchSemanticsNodes().isEmpty() }
        openStar(11, "Монумент «Алёша»")
        rule.waitUntil(60_000) { rule.onAllNodes(hasText("Хотят быть тут:") and hasText("2")).fetchSemanticsNodes().isNotEmpty() }

        rule.click("ПОДЕЛИТЬСЯ")
        val text = shared().getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.endsWith("https://quest.example/stars/?target=star&id=11"))
    }

    @Test
    fun notSignedInTheCardOffersSignIn() {
        openMap()
        openStar(1, "Могила Неизвестного Солдата")
        // Signed out, the bronze card offers ВОЙТИ and no ВСЕ ЗНАЛ; the silver card has no
        // question button either.
        rule.waitForText("ВОЙТИ")
        assertTrue(rule.onAllNodesWithText("ВСЕ ЗНАЛ").fetchSemanticsNodes().isEmpty())
        openStar(6, "Музей Победы")
        assertTrue(rule.onAllNodesWithText("ОТВЕТИТЬ НА ВОПРОС").fetchSemanticsNodes().isEmpty())
        rule.click("ВОЙТИ")
        rule.waitForText("ПОЖАЛОВАТЬ", substring = true)
    }

    /** Answers the system camera: a JPEG written to the uri it was given (other requests, as for permissions, are passed by). */
    private fun takePhoto() {
        var request: ShadowActivity.IntentForResult? = null
        rule.waitUntil(60_000) {
            // nextStartedActivityForResult removes one request per call; requests such as
            // permission prompts are skipped until a capture request appears.
            scenario.onActivity { request = shadowOf(it).nextStartedActivityForResult }
            request?.intent?.action == MediaStore.ACTION_IMAGE_CAPTURE
        }
        scenario.onActivity { activity ->
            val uri = request!!.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            activity.contentResolver.openOutputStream(uri)!!.use {
                // A blank 60×80 bitmap saved as a JPEG at quality 90 is enough for the app to find
                // a photo at the uri.
                Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            // The result Intent is empty, so the app has to read the photo from the uri it passed,
            // not from the result data.
            shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, Intent())
        }
    }
}
