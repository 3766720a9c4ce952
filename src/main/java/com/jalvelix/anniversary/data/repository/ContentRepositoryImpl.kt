/*
 * Loads the app's content from a REST backend and turns it into domain models. Each public method
 * sends a Ktor GET or POST to a relative path, reads the body as a String, decodes it into a DTO
 * with kotlinx.serialization and maps it with mapDataToDomain or mapToDomain. The work is wrapped
 * in executeRequest or executeRequestWithParams, and callers get the Flow<ApiResult<T>> those
 * helpers return. List endpoints send count and page as query parameters, and detail endpoints
 * send a related count. Quiz calls identify the device with a token kept in PreferenceStorage and
 * created on first use.
 */
package com.jalvelix.anniversary.data.repository

import android.content.Context
import android.util.Log
import com.jalvelix.anniversary.data.helpers.HistoricalQuizParams
import com.jalvelix.anniversary.data.helpers.LetterParams
import com.jalvelix.anniversary.data.helpers.OrderParams
import com.jalvelix.anniversary.data.helpers.PaginateParams
import com.jalvelix.anniversary.data.helpers.WeaponParams
import com.jalvelix.anniversary.data.helpers.executeRequest
import com.jalvelix.anniversary.data.helpers.executeRequestWithParams
import com.jalvelix.anniversary.data.models.ActionItemDTO
import com.jalvelix.anniversary.data.models.AnswerRequestDTO
import com.jalvelix.anniversary.data.models.AnswerResultDTO
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.data.models.ChronicleDateDTO
import com.jalvelix.anniversary.data.models.ChronicleItemDTO
import com.jalvelix.anniversary.data.models.EuropeEventItemDTO
import com.jalvelix.anniversary.data.models.EventItemDTO
import com.jalvelix.anniversary.data.models.HistoricalQuizQuestionItemDTO
import com.jalvelix.anniversary.data.models.HomePhotoItemDTO
import com.jalvelix.anniversary.data.models.LettersInfoDTO
import com.jalvelix.anniversary.data.models.MovieInfoDTO
import com.jalvelix.anniversary.data.models.NewsItemDTO
import com.jalvelix.anniversary.data.models.OdnaItemDTO
import com.jalvelix.anniversary.data.models.OrdersInfoDTO
import com.jalvelix.anniversary.data.models.PageItemDTO
import com.jalvelix.anniversary.data.models.ParadeItemDTO
import com.jalvelix.anniversary.data.models.PhotoBankItemDTO
import com.jalvelix.anniversary.data.models.PhotoBankWithDescriptionItemDTO
import com.jalvelix.anniversary.data.models.ResetAnswerRequestDTO
import com.jalvelix.anniversary.data.models.ResetAnswersResultDTO
import com.jalvelix.anniversary.data.models.SectionItemDTO
import com.jalvelix.anniversary.data.models.SectionItemShortDTO
import com.jalvelix.anniversary.data.models.SingleEuropeEventDTO
import com.jalvelix.anniversary.data.models.SingleEventItemDTO
import com.jalvelix.anniversary.data.models.SingleHistoricalQuizItemDTO
import com.jalvelix.anniversary.data.models.SingleLetterDTO
import com.jalvelix.anniversary.data.models.SingleMovieItemDTO
import com.jalvelix.anniversary.data.models.SingleNewsItemDTO
import com.jalvelix.anniversary.data.models.SingleOdnaItemDTO
import com.jalvelix.anniversary.data.models.SingleTownItemDTO
import com.jalvelix.anniversary.data.models.SongItemDTO
import com.jalvelix.anniversary.data.models.TownItemDTO
import com.jalvelix.anniversary.data.models.WeaponInfoDTO
import com.jalvelix.anniversary.data.models.mapDataToDomain
import com.jalvelix.anniversary.data.models.mapToDomain
import com.jalvelix.anniversary.data.network.NetworkObserver
import com.jalvelix.anniversary.data.storage.PreferenceStorage
import com.jalvelix.anniversary.di.Qualifiers
import com.jalvelix.anniversary.domain.models.ActionItem
import com.jalvelix.anniversary.domain.models.AnswerResult
import com.jalvelix.anniversary.domain.models.ChronicleDate
import com.jalvelix.anniversary.domain.models.ChronicleItem
import com.jalvelix.anniversary.domain.models.EuropeEventItem
import com.jalvelix.anniversary.domain.models.EventItem
import com.jalvelix.anniversary.domain.models.HistoricalQuizItem
import com.jalvelix.anniversary.domain.models.HistoricalQuizQuestionItem
import com.jalvelix.anniversary.domain.models.HomePhotoItem
import com.jalvelix.anniversary.domain.models.LetterSendItem
import com.jalvelix.anniversary.domain.models.LettersInfo
import com.jalvelix.anniversary.domain.models.MovieInfo
import com.jalvelix.anniversary.domain.models.NewsItem
import com.jalvelix.anniversary.domain.models.OdnaItem
import com.jalvelix.anniversary.domain.models.OrdersInfo
import com.jalvelix.anniversary.domain.models.PageItem
import com.jalvelix.anniversary.domain.models.ParadeItem
import com.jalvelix.anniversary.domain.models.PhotoBankItem
import com.jalvelix.anniversary.domain.models.PhotoBankWithDescriptionItem
import com.jalvelix.anniversary.domain.models.ResetAnswersResult
import com.jalvelix.anniversary.domain.models.SectionItem
import com.jalvelix.anniversary.domain.models.SectionItemShort
import com.jalvelix.anniversary.domain.models.SendFileRequest
import com.jalvelix.anniversary.domain.models.SendHomePhoto
import com.jalvelix.anniversary.domain.models.SingleEuropeEvent
import com.jalvelix.anniversary.domain.models.SingleEventItem
import com.jalvelix.anniversary.domain.models.SingleHistoricalQuizItem
import com.jalvelix.anniversary.domain.models.SingleLetter
import com.jalvelix.anniversary.domain.models.SingleMovieItem
import com.jalvelix.anniversary.domain.models.SingleNewsItem
import com.jalvelix.anniversary.domain.models.SingleOdnaItem
import com.jalvelix.anniversary.domain.models.SingleTownItem
import com.jalvelix.anniversary.domain.models.SongItem
import com.jalvelix.anniversary.domain.models.TownItem
import com.jalvelix.anniversary.domain.models.WeaponInfo
import com.jalvelix.anniversary.domain.repository.ContentRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.request
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import java.util.UUID
import javax.inject.Inject

/**
 * Implements ContentRepository with one injected HttpClient tagged Qualifiers.Main.
 * PreferenceStorage holds the device token used by the quiz methods, and NetworkObserver supplies
 * connectivity. Most content methods follow the same shape inside a request helper: request, read
 * the raw text, decode, then map.
 */
class ContentRepositoryImpl @Inject constructor(
    @Qualifiers.Main internal val httpClient: HttpClient,
    private val preferenceStorage: PreferenceStorage,
    private val networkObserver: NetworkObserver,
    @ApplicationContext val context: Context,
) : ContentRepository {
    /**
     * Passes the observer's networkState flow straight through. No request is made and the value
     * is not wrapped in ApiResult.
     */
    override suspend fun getHasConnection(): Flow<Boolean> = networkObserver.networkState

    override suspend fun getSectionList(): Flow<ApiResult<List<SectionItemShort>>> =
        executeRequest {
            // The body is read as raw text and decoded by hand rather than with body<List<…>>(),
            // so the Json settings chosen here decide how decoding behaves.
            val responseText =
                httpClient.get("sections").body<String>() // Получаем текст ответа
            // Uses the default Json instance, unlike every other decode in this class. Any field
            // in the response that SectionItemShortDTO does not declare makes decoding throw a
            // SerializationException instead of being skipped.
            val itemsDTO =
                Json.decodeFromString<List<SectionItemShortDTO>>(responseText)
            // Each DTO is mapped on its own, so the domain list keeps the server's order and
            // length. An empty JSON array gives an empty list.
            itemsDTO.map { it.mapDataToDomain() }
        }

    override suspend fun getNews(
        count: Int,
        page: Int
    ): Flow<ApiResult<List<NewsItem>>> =
        executeRequestWithParams(PaginateParams(count, page)) {
            // The values come from the PaginateParams handed to the helper, not from the method
            // arguments directly. Example: getNews(10, 2) requests news?count=10&page=2.
            val response = httpClient.get("news") {
                parameter("count", it.count)
                parameter("page", it.page)
            }
            val responseText = response.body<String>()
            // A new Json with ignoreUnknownKeys is built on every call, so fields the server adds
            // are skipped. A field the DTO requires but the response lacks still makes decoding
            // fail unless the DTO gives it a default.
            val newsItemsDTO =
                Json {
                    ignoreUnknownKeys =
                        true
                }.decodeFromString<List<NewsItemDTO>>(responseText)
            android.util.Log.d(
                "MyLog",
                "newsItemsDTO = $newsItemsDTO"
            )  // Логи видны в Logcat по тегу "MyLog"
            newsItemsDTO.map { it.mapDataToDomain() }
        }

    /**
     * newsId is captured from the method scope and placed in the path, while only the related
     * count goes through the helper. For example, getSingleNews(5, 3) requests news/5?related=3.
     */
    override suspend fun getSingleNews(
        newsId: Int,
        countRelated: Int
    ): Flow<ApiResult<SingleNewsItem>> =
        executeRequestWithParams(countRelated) { related ->
            val response = httpClient.get("news/$newsId") {
                parameter("related", related)
            }
            val responseText = response.body<String>()
            val newsItemsDTO =
                Json {
                    ignoreUnknownKeys =
                        true
                }.decodeFromString<SingleNewsItemDTO>(responseText)
            // The response is a single object, so one domain item is returned, not a list.
            newsItemsDTO.mapDataToDomain()
        }

    override suspend fun getPhotos(
        count: Int,
        page: Int
    ): Flow<ApiResult<List<PhotoBankItem>>> =
        executeRequestWithParams(PaginateParams(count, page)) { params ->
            val response = httpClient.get("photoarchive/") {
                // Same paging as getNews, but this path ends in a slash. getPhotos(20, 1) requests
                // photoarchive/?count=20&page=1.
                parameter("count", params.count)
                parameter("page", params.page)
            }
            val responseText = response.body<String>()
            val photoItemsDTO =
                Json {
                    ignoreUnknownKeys =
                        true
                }.decodeFromString<List<PhotoBankItemDTO>>(
                    responseText
                )
            photoItemsDTO.map { it.mapDataToDomain() }
        }

    override suspend fun getPhotosWithDescription(
        photoId: Int
    ): Flow<ApiResult<List<PhotoBankWithDescriptionItem>>> =
        executeRequest {
            // photoId goes into the path and no query is sent. The response is decoded as a list
            // rather than a single object, so one id can yield several described photos.
            val response = httpClient.get("photoarchive/$photoId")
            val responseText = response.body<String>()
            val photoItemsDTO =
                Json {
                    ignoreUnknownKeys =
                        true
                }.decodeFromString<List<PhotoBankWithDescriptionItemDTO>>(
                    responseText
                )
            photoItemsDTO.map { it.mapDataToDomain() }
        }

    override suspend fun getMovies(
        count: Int,
        page: Int
    ): Flow<ApiResult<MovieInfo>> =
        executeRequestWithParams(PaginateParams(count, page)) { params ->
            val response = httpClient.get("movie/") {
                // Unlike the list endpoints, the response is one MovieInfoDTO object that wraps
                // the page. It is mapped once rather than element by element.
                parameter("count", params.count)
                parameter("page", params.page)
            }
            val responseText = response.body<String>()
            val movieItemsDTO =
                Json {
                    ignoreUnknownKeys =
                        true
                }.decodeFromString<MovieInfoDTO>(responseText)
            movieItemsDTO.mapDataToDomain()
        }

    override suspend fun getSingleMovie(
        movieId: Int,
        relatedCount: Int
    ): Flow<ApiResult<SingleMovieItem>> =
        executeRequestWithParams(relatedCount) { related ->
            val response = httpClient.get("movie/$movieId") {
                // Same pattern as getSingleNews: movieId is in the path and relatedCount is in the
                // related query parameter, so getSingleMovie(8, 4) requests movie/8?related=4.
                parameter("related", related)
            }
            val responseText = response.body<String>()
            val movieItemDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<SingleMovieItemDTO>(
                    responseText
                )
            movieItemDTO.mapDataToDomain()
        }

    override suspend fun getActions(
        count: Int,
        page: Int
    ): Flow<ApiResult<List<ActionItem>>> =
        executeRequestWithParams(PaginateParams(count, page)) { params ->
            val response = httpClient.get("events/") {
                parameter("count", params.count)
                parameter("page", params.page)
            }
            val responseText = response.body<String>()
            // The raw body is logged under MyLog before any decoding, so the server text can be
            // seen in Logcat even when decoding fails.
            Log.d("MyLog", "response getNews = $responseText")
            // This decode exists only for logging. On success the parsed list goes to MyLog; on
            // failure the message and stack trace do. The value of the try expression is not kept.
            try {
                Json { ignoreUnknownKeys = true }
                    .decodeFromString<List<ActionItemDTO>>(responseText)
                    .also { Log.d("MyLog", "actionsItemsDTO = $it") }
            } catch (e: Exception) {
                Log.e("MyLog", "Ошибка десериализации: ${e.message}", e)
            }
            // The list that is mapped and returned comes from this decode. It runs whatever
            // happened above, so a body that failed there throws again here.
            val actionsItemsDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<List<ActionItemDTO>>(
                    responseText
                )
            actionsItemsDTO.map { it.mapDataToDomain() }
        }

    override suspend fun getOdnaList(
        count: Int,
        page: Int
    ): Flow<ApiResult<List<OdnaItem>>> =
        executeRequestWithParams(PaginateParams(count, page)) { params ->
            val response = httpClient.get("one/") {
                // Paged like the other lists: getOdnaList(10, 3) requests one/?count=10&page=3.
                parameter("count", params.count)
                parameter("page", params.page)
            }
            val responseText = response.body<String>()
            val odnaItemsDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<List<OdnaItemDTO>>(
                    responseText
                )
            odnaItemsDTO.map { it.mapDataToDomain() }
        }

    override suspend fun getSingleOdna(
        odnaId: Int,
        relatedCount: Int
    ): Flow<ApiResult<SingleOdnaItem>> =
        executeRequestWithParams(relatedCount) { related ->
            val response = httpClient.get("one/$odnaId") {
                // odnaId is in the path and only relatedCount travels through the helper as the
                // related query parameter.
                parameter("related", related)
            }
            val responseText = response.body<String>()
            val odnaItemDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<SingleOdnaItemDTO>(
                    responseText
                )
            // Logs the decoded DTO before mapping, so a mapping problem can be told apart from a
            // decoding one.
            Log.d("MyLog", "odnaItemDTO = $odnaItemDTO")

            odnaItemDTO.mapDataToDomain()
        }

    override suspend fun getSongs(
        count: Int,
        page: Int
    ): Flow<ApiResult<List<SongItem>>> =
        executeRequest {
            val response =
                httpClient.get("song/")
            val responseText = response.body<String>()
            val songItemsDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<List<SongItemDTO>>(
                    responseText
                )
            songItemsDTO.map { it.mapDataToDomain() }
        }

    override suspend fun getHomePhotos(
        count: Int,
        page: Int
    ): Flow<ApiResult<List<HomePhotoItem>>> =
        executeRequestWithParams(PaginateParams(count, page)) {
            val response = httpClient.get("homephoto/") {
                // Here the lambda reads the PaginateParams through the implicit it instead of a
                // named parameter. The query shape is the same as the other paged lists.
                parameter("count", it.count)
                parameter("page", it.page)
            }
            val responseText = response.body<String>()
            val homePhotoItemDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<List<HomePhotoItemDTO>>(
                    responseText
                )
            homePhotoItemDTO.map { it.mapDataToDomain() }
        }

    /**
     * No inline block is written here. sendHomePhotoRequest is called with the photo and this
     * repository, and its result is passed to executeRequest. The call is evaluated as an
     * argument, so it runs before executeRequest receives anything.
     */
    override suspend fun sendHomePhoto(
        sendPhoto: SendHomePhoto
    ): Flow<ApiResult<SendFileRequest>> =
        executeRequest(
            sendHomePhotoRequest(
                sendPhoto,
                this
            )
        )

    /**
     * Hero towns come from one unpaged request, while getTownsGlory pages with count and page.
     * Both decode into the same TownItemDTO list.
     */
    override suspend fun getTownsHero(): Flow<ApiResult<List<TownItem>>> =
        executeRequest {
            val response =
                httpClient.get("city-hero/")
            val responseText = response.body<String>()
            val townItemDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<List<TownItemDTO>>(
                    responseText
                )
            townItemDTO.map { it.mapDataToDomain() }
        }

    override suspend fun getSingleTownHero(
        townId: Int,
        relatedCount: Int
    ): Flow<ApiResult<SingleTownItem>> =
        executeRequestWithParams(relatedCount) { related ->
            val response = httpClient.get("city-hero/$townId") {
                // Hero and glory towns share SingleTownItemDTO and differ only in the path prefix,
                // city-hero/ here.
                parameter("related", related)
            }
            val responseText = response.body<String>()
            val singleTownItemDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<SingleTownItemDTO>(
                    responseText
                )
            singleTownItemDTO.mapDataToDomain()
        }

    override suspend fun getTownsGlory(
        count: Int,
        page: Int
    ): Flow<ApiResult<List<TownItem>>> =
        executeRequestWithParams(PaginateParams(count, page)) { params ->
            val response = httpClient.get("city-glory/") {
                parameter("count", params.count)
                // Glory towns are paged: getTownsGlory(15, 2) requests
                // city-glory/?count=15&page=2.
                parameter("page", params.page)
            }
            val responseText = response.body<String>()
            val townItemDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<List<TownItemDTO>>(
                    responseText
                )
            townItemDTO.map { it.mapDataToDomain() }
        }

    override suspend fun getSingleTownGlory(
        townId: Int,
        relatedCount: Int
    ): Flow<ApiResult<SingleTownItem>> =
        executeRequestWithParams(relatedCount) { related ->
            val response = httpClient.get("city-glory/$townId") {
                // Same as getSingleTownHero but under city-glory/, so the two screens can reuse
                // one domain type.
                parameter("related", related)
            }
            val responseText = response.body<String>()
            val singleTownItemDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<SingleTownItemDTO>(
                    responseText
                )
            singleTownItemDTO.mapDataToDomain()
        }

    override suspend fun getLetters(
        count: Int,
        page: Int,
        year: String,
        rubric: String
    ): Flow<ApiResult<LettersInfo>> =
        executeRequestWithParams(LetterParams(count, page, year, rubric)) { params ->
            val response = httpClient.get("letters/") {
                parameter("count", params.count)
                parameter("page", params.page)
                parameter("year", params.year)
                // year and rubric are Strings sent as given. Ktor's parameter skips only null
                // values, so an empty string still adds year= or rubric= to the query.
                // getLetters(10, 1, "1943", "a") requests
                // letters/?count=10&page=1&year=1943&rubric=a.
                parameter("rubric", params.rubric)
            }
            val responseText = response.body<String>()
            val letterItemDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<LettersInfoDTO>(
                    responseText
                )
            // LettersInfoDTO is mapped with mapToDomain rather than mapDataToDomain. The result is
            // one LettersInfo wrapping the whole page.
            letterItemDTO.mapToDomain()
        }

    /**
     * Follows the sendHomePhoto pattern: sendLetterRequest builds the work from the item and this
     * repository, and executeRequest wraps it.
     */
    override suspend fun sendLetter(item: LetterSendItem): Flow<ApiResult<SendFileRequest>> =
        executeRequest(sendLetterRequest(item, this))

    override suspend fun getSingleLetter(
        letterId: Int
    ): Flow<ApiResult<SingleLetter>> =
        executeRequest {
            // Only the letter id is sent, in the path; unlike the other detail calls there is no
            // related count.
            val response =
                httpClient.get("letters/$letterId")
            val responseText = response.body<String>()
            val singleLetterDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<SingleLetterDTO>(
                    responseText
                )
            singleLetterDTO.mapDataToDomain()
        }

    override suspend fun getEvents(
        count: Int,
        page: Int
    ): Flow<ApiResult<List<EventItem>>> =
        executeRequestWithParams(PaginateParams(count, page)) { params ->
            val response = httpClient.get("key-event/") {
                parameter("count", params.count)
                // Key events are paged like the other lists: getEvents(10, 1) requests
                // key-event/?count=10&page=1.
                parameter("page", params.page)
            }
            val responseText = response.body<String>()
            val singleEventsDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<List<EventItemDTO>>(
                    responseText
                )
            singleEventsDTO.map { it.mapDataToDomain() }
        }

    override suspend fun getSingleEvent(
        eventId: Int,
        relatedCount: Int
    ): Flow<ApiResult<SingleEventItem>> =
        executeRequestWithParams(relatedCount) { related ->
            val response = httpClient.get("key-event/$eventId") {
                // eventId goes in the path and relatedCount in the related query parameter, under
                // key-event/.
                parameter("related", related)
            }
            val responseText = response.body<String>()
            val singleEventDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<SingleEventItemDTO>(
                    responseText
                )
            singleEventDTO.mapDataToDomain()
        }

    override suspend fun getOrders(
        count: Int,
        page: Int,
        category: String
    ): Flow<ApiResult<OrdersInfo>> =
        executeRequestWithParams(OrderParams(count, page, category)) { params ->
            val response =
                httpClient.get("order/") {
                    parameter("count", params.count)
                    parameter("page", params.page)
                    // The filter goes out as the tag query parameter, whose value is read from
                    // params.tags on the OrderParams built from count, page and category.
                    parameter("tag", params.tags)
                }
            val responseText = response.body<String>()
            Log.d("MyLog", "count = $count, page = $page, category = $" + category)
            val ordersInfoDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<OrdersInfoDTO>(
                    responseText
                )
            // The response is one OrdersInfoDTO wrapping the page, so it is mapped once.
            ordersInfoDTO.mapDataToDomain()
        }

    override suspend fun getWeapons(
        count: Int,
        page: Int,
        category: String
    ): Flow<ApiResult<WeaponInfo>> =
        executeRequestWithParams(WeaponParams(count, page, category)) { params ->
            val response =
                httpClient.get("weapon/") {
                    parameter("count", params.count)
                    parameter("page", params.page)
                    // Same query shape as getOrders, with count, page and tag from WeaponParams,
                    // sent to weapon/ and decoded into WeaponInfoDTO.
                    parameter("tag", params.tags)
                }
            val responseText = response.body<String>()
            val weaponInfoDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<WeaponInfoDTO>(
                    responseText
                )
            weaponInfoDTO.mapDataToDomain()
        }

    override suspend fun getChronicle(
        chronicleId: Int
    ): Flow<ApiResult<ChronicleItem>> =
        executeRequestWithParams(chronicleId) { chronicleId ->
            val response =
                httpClient.get("chronicle/") {
                    // The id goes in the query rather than the path, so getChronicle(7) requests
                    // chronicle/?id=7. The lambda parameter shadows the method's chronicleId with
                    // the value passed through the helper.
                    parameter("id", chronicleId)
                }
            val responseText = response.body<String>()
            val chronicleDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<ChronicleItemDTO>(
                    responseText
                )
            chronicleDTO.mapDataToDomain()
        }

    override suspend fun getChronicleDates(): Flow<ApiResult<List<ChronicleDate>>> =
        executeRequest {
            // Requests chronicle/nav/ with no parameters and decodes a list of ChronicleDateDTO,
            // mapping each entry in order.
            val response =
                httpClient.get("chronicle/nav/")
            val responseText = response.body<String>()
            val chronicleDateDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<List<ChronicleDateDTO>>(
                    responseText
                )
            chronicleDateDTO.map { it.mapDataToDomain() }
        }

    override suspend fun getParades(
        count: Int,
        page: Int
    ): Flow<ApiResult<List<ParadeItem>>> =
        executeRequest {
            val response =
                httpClient.get("parades/")
            val responseText = response.body<String>()
            val paradeDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<List<ParadeItemDTO>>(
                    responseText
                )
            paradeDTO.map { it.mapDataToDomain() }
        }

    override suspend fun getPageInfo(pageName: String): Flow<ApiResult<PageItem>> =
        executeRequest {
            // pageName is placed between pages/ and a trailing slash, so getPageInfo("about")
            // requests pages/about/.
            val response =
                httpClient.get("pages/$pageName/")
            val responseText = response.body<String>()
            // Logs both the raw body and the decoded DTO, so a page that decodes but maps wrongly
            // can be traced.
            Log.d("MyLog", "response page $pageName = $responseText")
            val pageItemDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<PageItemDTO>(
                    responseText
                )
            Log.d("MyLog", "pageItemDTO = $pageItemDTO")
            pageItemDTO.mapDataToDomain()
        }

    override suspend fun getSectionInfo(sectionName: String): Flow<ApiResult<SectionItem>> =
        executeRequest {
            // Detail view of one section: getSectionInfo("x") requests sections/x/. Unlike
            // getSectionList, it decodes with ignoreUnknownKeys.
            val response =
                httpClient.get("sections/$sectionName/")
            val responseText = response.body<String>()
            val sectionItemDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<SectionItemDTO>(
                    responseText
                )
            sectionItemDTO.mapDataToDomain()
        }

    override suspend fun getQuizList(
        itemsPerPage: Int,
        page: Int
    ): Flow<ApiResult<List<HistoricalQuizItem>>> {
        // The device token is read, or created and saved, before the flow is built and outside any
        // request block. It is settled when getQuizList is called, and a first-run token is stored
        // even if the flow is never collected.
        val deviceToken = fetchDeviceToken()
        // HistoricalQuizParams carries page size, page and token. The request work comes from
        // getQuizListRequest, which receives this repository.
        return executeRequestWithParams(
            HistoricalQuizParams(itemsPerPage, page, deviceToken), getQuizListRequest(this)
        )
    }

    override suspend fun getSingleQuiz(
        quizId: Int,
        relatedCount: Int
    ): Flow<ApiResult<SingleHistoricalQuizItem>> =
        executeRequestWithParams(relatedCount) { related ->
            val response = httpClient.get("test/info/$quizId") {
                parameter("related", related)
                // The token is fetched inside the request builder each time the block runs, so
                // quiz info is asked for per device. getSingleQuiz(4, 2) requests
                // test/info/4?related=2&token=<stored token>.
                parameter("token", fetchDeviceToken())
            }
            val responseText = response.body<String>()
            Log.d("MyLog", "response getSingleQuiz = $responseText")
            val quizItemDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<SingleHistoricalQuizItemDTO>(
                    responseText
                )
            // The raw response and the decoded DTO are both logged, so a quiz whose mapping fails
            // can still be inspected.
            Log.d("MyLog", "quizItemDTO getSingleQuiz = $quizItemDTO")
            quizItemDTO.mapDataToDomain()
        }

    override suspend fun sendQuizAnswer(
        answerId: Int,
        questionId: Int
    ): Flow<ApiResult<AnswerResult>> =
        executeRequest {
            // AnswerRequestDTO takes the token first, then questionId before answerId, which is
            // the reverse of this method's parameter order. Swapping the arguments would send the
            // two ids in each other's places.
            val requestDTO = AnswerRequestDTO(
                fetchDeviceToken(),
                questionId,
                answerId
            )
            // The only POST besides resetAnswers. The DTO is handed to setBody, and the reply is
            // still read as text and decoded by hand.
            val response = httpClient.post("test/answer/add/") {
                setBody(requestDTO)
            }

            // Получаем тело ответа
            val responseBodyText = response.body<String>()

            // Логируем ответ и запрос
            Log.d(
                "MyLog",
                "Response status: ${response.status}, body: $responseBodyText"
            )
            // Logs the outgoing content, call and URL read back from the response's request, so a
            // reply can be matched to what was actually sent.
            Log.d(
                "MyLog",
                "Request : ${response.request.content}, call: ${response.request.call}, ${response.request.url}"
            )
            // Преобразуем тело в DTO
            Json { ignoreUnknownKeys = true }.decodeFromString<AnswerResultDTO>(
                responseBodyText
            ).mapDataToDomain()
        }

    override suspend fun getQuestionsQuiz(
        quizId: Int
    ): Flow<ApiResult<List<HistoricalQuizQuestionItem>>> {
        // Logged before executeRequest receives the block, so it appears whenever getQuestionsQuiz
        // is called, even if the flow is never collected.
        Log.d("MyLog", "quizId = $quizId")
        return executeRequest {
            // Unlike getSingleQuiz, neither a token nor a related count is sent; only the quiz id
            // in the path.
            val response =
                httpClient.get("test/$quizId")
            val responseText = response.body<String>()
            Log.d("MyLog", "response = $responseText")
            val questionItemDTO =
                Json { ignoreUnknownKeys = true }
                    .decodeFromString<List<HistoricalQuizQuestionItemDTO>>(
                        responseText
                    )
            questionItemDTO.map { it.mapDataToDomain() }
        }
    }

    override suspend fun getEuropeEvents(
        count: Int,
        page: Int
    ): Flow<ApiResult<List<EuropeEventItem>>> =
        executeRequestWithParams(PaginateParams(count, page)) { params ->
            val response = httpClient.get("europe-liberation/") {
                parameter("count", params.count)
                // Paged like the other lists: getEuropeEvents(10, 2) requests
                // europe-liberation/?count=10&page=2.
                parameter("page", params.page)
            }
            val responseText = response.body<String>()
            Log.d("MyLog", "response = $responseText")
            val europeEventItemsDTO =
                Json { ignoreUnknownKeys = true }
                    .decodeFromString<List<EuropeEventItemDTO>>(
                        responseText
                    )
            Log.d("MyLog", "eventItemsDTO = $europeEventItemsDTO")
            europeEventItemsDTO.map { it.mapDataToDomain() }
        }

    override suspend fun getSingleEuropeEvent(
        eventId: Int,
        relatedCount: Int
    ): Flow<ApiResult<SingleEuropeEvent>> =
        executeRequestWithParams(relatedCount) { related ->
            val response = httpClient.get("europe-liberation/$eventId") {
                // eventId is in the path and relatedCount in the related query parameter under
                // europe-liberation/, decoded into SingleEuropeEventDTO.
                parameter("related", related)
            }
            val responseText = response.body<String>()
            val singleEuropeEventDTO =
                Json { ignoreUnknownKeys = true }.decodeFromString<SingleEuropeEventDTO>(
                    responseText
                )
            singleEuropeEventDTO.mapDataToDomain()
        }

    override suspend fun resetAnswers(quizId: Int): Flow<ApiResult<ResetAnswersResult>> =
        executeRequest {
            // Uses the same device token that sendQuizAnswer and getSingleQuiz send, so the reset
            // request names the same device those calls did.
            val requestDTO = ResetAnswerRequestDTO(
                fetchDeviceToken(),
                quizId
            )
            val response = httpClient.post("test/reset/") {
                setBody(requestDTO)
            }

            // Получаем тело ответа
            val responseBodyText = response.body<String>()
            // The reply is decoded with unknown keys ignored and mapped into a ResetAnswersResult.
            Json { ignoreUnknownKeys = true }.decodeFromString<ResetAnswersResultDTO>(
                responseBodyText
            ).mapDataToDomain()
        }

    private suspend fun fetchAccessToken(): String = preferenceStorage.getAccessToken().first()

    // Returns the stored device token, creating and saving a new one when none is stored
    private suspend fun fetchDeviceToken(): String =
        preferenceStorage.getDeviceToken().first().ifEmpty { createDeviceToken() }

    /**
     * Makes a random UUID string and saves it before returning it. A later fetchDeviceToken then
     * reads this same value instead of creating another.
     */
    private suspend fun createDeviceToken(): String {
        val uuid = UUID.randomUUID().toString()
        preferenceStorage.setDeviceToken(uuid)
        return uuid
    }
}
