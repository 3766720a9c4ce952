/*
 * Tests the use cases end to end against the test backend over real HTTP. Before each test, wire
 * builds the repositories from ApiModule clients and one shared PreferenceStorage. Each use case
 * returns a flow; answer collects it to completion and unwraps the final Success. Tests that need
 * a signed-in user go through register, which reads the e-mailed code back from the server. The
 * backend and the DataStore are shared by every test in the JVM, so tests use distinct e-mails and
 * clear tokens where a check depends on them.
 */
package com.jalvelix.anniversary.data.repository

import android.graphics.Bitmap
import android.net.Uri
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.data.storage.PreferenceStorage
import com.jalvelix.anniversary.data.storage.PreferenceStorageImpl
import com.jalvelix.anniversary.di.ApiModule
import com.jalvelix.anniversary.di.AppModule
import com.jalvelix.anniversary.domain.models.LetterSendItem
import com.jalvelix.anniversary.domain.models.SendFileRequest
import com.jalvelix.anniversary.domain.models.UserAddress
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.domain.repository.GeoRepository
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.domain.useCases.CompleteBronzeStarUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetAddressListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetNewsListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetSingleNewsUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.RegistrationByEmailUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.SendHistoricalQuizAnswerUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.SendLetterUseCaseImpl
import com.jalvelix.anniversary.testing.TestBackend
import com.jalvelix.anniversary.testing.appContext
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data chain (use case → repository → Ktor) against the stand-in, wired as the Hilt component wires it. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var storage: PreferenceStorage
    private lateinit var content: ContentRepository
    private lateinit var stars: StarsRepository
    private lateinit var geo: GeoRepository

    @Before
    fun wire() {
        // Reading the lazy server starts it and sets app.backend.url, so this must run before the
        // clients below are built.
        TestBackend.server
        val api = ApiModule()
        // The same storage goes to both content and stars, so a token stored by a registration is
        // seen by later star requests and by the token checks in the tests.
        storage = AppModule.providePreferenceStorage(PreferenceStorageImpl(appContext))
        content = AppModule.provideContentRepository(
            ContentRepositoryImpl(api.provideHttpClient(storage), storage, api.provideNetworkObserver(), appContext)
        )
        stars = AppModule.provideUserRepository(
            StarsRepositoryImpl(api.provideStarsHttpClient(storage), storage, appContext)
        )
        geo = AppModule.provideGeoRepository(GeoRepositoryImpl(api.provideHttpGeoClient()))
    }

    /** Collects the flow: Loading first, then the Success whose result is returned. */
    private fun <T> Flow<ApiResult<T>>.answer(): T {
        // toList waits for the flow to complete and rethrows anything it throws. For example,
        // [Loading, Success(x)] gives x. If the last item is not a Success, the cast fails the
        // test.
        val all = runBlocking { toList() }
        assertEquals(ApiResult.Loading, all.first())
        return (all.last() as ApiResult.Success).result
    }

    private fun register(email: String) {
        // The first execute, without a code, has the server issue one. lastCode reads that code
        // back, and the second call sends it to complete the sign-in.
        val register = AppModule.provideRegistrationByEmailUseCase(RegistrationByEmailUseCaseImpl(stars))
        assertTrue(runBlocking { register.execute(email, "Иван") }.answer().success)
        val code = TestBackend.server.lastCode(email)
        assertTrue(runBlocking { register.execute(email, "Иван", code, 0) }.answer().success)
    }

    @Test
    fun contentListPagesAndSingleItemWithRelated() {
        val news = AppModule.provideGetQuotesUseCase(GetNewsListUseCaseImpl(content))
        // Page size 10, page 1.
        val first = runBlocking { news.execute(10, 1) }.answer()
        assertEquals(10, first.size)
        assertEquals("Стартовала акция «Георгиевская ленточка»", first[0].title)
        // 14 news: the second page is short, which is where paging stops.
        assertEquals((11..14).toList(), runBlocking { news.execute(10, 2) }.answer().map { it.id })

        val single = AppModule.provideGetSingleNewsUseCase(GetSingleNewsUseCaseImpl(content))
        // Both arguments reach the backend, which answers with item 2 and its related items.
        val item = runBlocking { single.execute(2, 3) }.answer()
        assertEquals("Открылась выставка фронтовых писем", item.name)
        assertEquals(listOf(3, 4, 5), item.related.map { it.id })
    }

    @Test
    fun letterIsSentWithItsPhoto() {
        // A real 60×40 JPEG is written, so the upload carries actual image bytes. It is passed on
        // as a file URI string.
        val photo = File(appContext.cacheDir, "letter.jpg")
        photo.outputStream().use {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val letter = LetterSendItem(
            from_whom = "Пётр Иванов", to_whom = "Анне Ивановой", from_where = "Берлин", to_where = "Тула",
            year = "1945", history = "Письмо деда", text = "Дорогая Аня, скоро буду дома.",
            name = "Мария", email = "maria@example.ru", files = listOf(Uri.fromFile(photo).toString()),
        )
        val send = AppModule.provideSendLetterUseCase(SendLetterUseCaseImpl(content))

        assertEquals(SendFileRequest(true), runBlocking { send.execute(letter) }.answer())
        // The server outlives each test, so last() relies on this send being the most recent
        // request it recorded.
        val kept = TestBackend.server.received().last()
        assertEquals("Анне Ивановой", kept["to_whom"])
        assertEquals("Дорогая Аня, скоро буду дома.", kept["text"])
        assertEquals(1, (kept["files"] as List<*>).size)
    }

    @Test
    fun historicalTestAnswerIsJudged() {
        val answer = AppModule.provideSendHistoricalQuizAnswerUseCase(SendHistoricalQuizAnswerUseCaseImpl(content))
        // Question 101: the answers are 1011..1013, the second one is right.
        val right = runBlocking { answer.execute(1012, 101) }.answer()
        assertTrue(right.success && right.result.isCorrect)
        assertEquals(102, right.result.nextQuestion)

        val wrong = runBlocking { answer.execute(1011, 101) }.answer().result
        assertEquals(false, wrong.isCorrect)
        // The message is passed as assertTrue's first argument, so a failure shows what the server
        // actually said.
        assertTrue(wrong.message, wrong.message.contains("Правильный ответ: 22 июня 1941 года"))
    }

    @Test
    fun emailRegistrationWithTheCodeLogsIn() {
        val register = AppModule.provideRegistrationByEmailUseCase(RegistrationByEmailUseCaseImpl(stars))
        val email = "reg@example.ru"
        assertTrue(runBlocking { register.execute(email, "Ольга") }.answer().success)
        val code = TestBackend.server.lastCode(email)

        // A wrong code is refused with the server's words, and no token is stored.
        runBlocking { storage.logoutUser() }
        // Picks a code certain to differ from the real one, whatever the server issued.
        val wrong = if (code == "000000") "111111" else "000000"
        val refused = runBlocking { register.execute(email, "Ольга", wrong, 0) }.answer()
        assertEquals(false, refused.success)
        assertEquals("Неверный код", refused.message)
        assertEquals("", runBlocking { storage.getAccessToken().first() })

        assertTrue(runBlocking { register.execute(email, "Ольга", code, 0) }.answer().success)
        // Only the correct code leaves an access token in storage.
        assertTrue(runBlocking { storage.getAccessToken().first() }.isNotEmpty())
    }

    @Test
    fun starActionCountsOnce() {
        // A fresh e-mail gives a user with no stars yet, so the first completion can succeed.
        register("star@example.ru")
        val complete = AppModule.provideCompleteBronzeStarUseCase(CompleteBronzeStarUseCaseImpl(stars))
        assertEquals(true, runBlocking { complete.execute(1) }.answer())
        // The server refuses a star already got (400): the repository turns that into false.
        assertEquals(false, runBlocking { complete.execute(1) }.answer())
    }

    @Test
    fun geoSearchKeepsLocalities() {
        val search = AppModule.provideGetAddressListUseCase(GetAddressListUseCaseImpl(geo))
        val found = runBlocking { search.execute("Волг") }.answer()
        // "Волгоградская область" matches too, but only places with a locality are offered.
        assertEquals(
            listOf(UserAddress("Волгоград", "Россия", "Волгоградская область", "Россия, Волгоградская область, Волгоград")),
            found,
        )
    }

    @Test
    fun refusedAndUnreadableRepliesReachTheCaller() {
        // A refused letter (HTTP 400) comes back as a result carrying the server's reason.
        val send = AppModule.provideSendLetterUseCase(SendLetterUseCaseImpl(content))
        // All ten fields are empty and there are no files, so the server refuses the letter with
        // HTTP 400.
        val empty = LetterSendItem("", "", "", "", "", "", "", "", "", emptyList())
        assertEquals(
            SendFileRequest(false, "Не заполнено обязательное поле: кому"),
            runBlocking { send.execute(empty) }.answer(),
        )

        // An error body (HTTP 404) is not a news item: after Loading the flow fails, for the
        // collector's catch.
        val single = AppModule.provideGetSingleNewsUseCase(GetSingleNewsUseCaseImpl(content))
        val seen = mutableListOf<ApiResult<*>>()
        // The flow's exception escapes runBlocking and is captured by runCatching, while seen
        // keeps everything emitted before the failure.
        val failure = runCatching { runBlocking { single.execute(999, 3).collect { seen += it } } }.exceptionOrNull()
        // Only Loading arrived before the failure; no Success or error result was emitted.
        assertEquals(listOf(ApiResult.Loading), seen)
        assertTrue("$failure", failure is SerializationException)
    }
}
