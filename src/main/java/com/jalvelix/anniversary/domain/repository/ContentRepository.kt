/*
 * Declares the content calls as suspend functions that each return a Flow, so a caller invokes
 * them from a coroutine and then collects the Flow to get results. Every method but
 * getHasConnection wraps its payload in ApiResult. The interface holds no state and its signatures
 * set no call order. Most list calls take an Int count and an Int page. Most single-item calls
 * take an id plus a relatedCount; getSingleLetter and getChronicle take only an id.
 */
package com.jalvelix.anniversary.domain.repository

import com.jalvelix.anniversary.data.models.ApiResult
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
import kotlinx.coroutines.flow.Flow

interface ContentRepository {
    /**
     * getMovies returns one MovieInfo rather than a List, as getOrders, getWeapons and getLetters
     * do with their own Info types, so a page arrives wrapped in a single object instead of as
     * bare items.
     */
    suspend fun getMovies(count:Int, page:Int): Flow<ApiResult<MovieInfo>>
    suspend fun getSingleMovie(movieId: Int, relatedCount: Int): Flow<ApiResult<SingleMovieItem>>
    /**
     * getTownsGlory is paged while getTownsHero takes no arguments, yet both yield List<TownItem>,
     * and the two single-town calls share SingleTownItem in the same way.
     */
    suspend fun getTownsGlory(count: Int, page: Int): Flow<ApiResult<List<TownItem>>>
    suspend fun getTownsHero(): Flow<ApiResult<List<TownItem>>>
    suspend fun getSingleTownGlory(townId: Int, relatedCount: Int): Flow<ApiResult<SingleTownItem>>
    suspend fun getSingleTownHero(townId: Int, relatedCount: Int): Flow<ApiResult<SingleTownItem>>
    /**
     * itemsPerPage fills the role that count has in the other paged calls.
     */
    suspend fun getQuizList(itemsPerPage: Int, page: Int): Flow<ApiResult<List<HistoricalQuizItem>>>
    suspend fun getSingleQuiz(quizId: Int, relatedCount: Int): Flow<ApiResult<SingleHistoricalQuizItem>>
    /**
     * getQuestionsQuiz and resetAnswers are keyed by quizId. sendQuizAnswer takes answerId first
     * and questionId second, and both are Int, so a swapped call still compiles; named arguments
     * keep the order straight.
     */
    suspend fun getQuestionsQuiz(quizId: Int): Flow<ApiResult<List<HistoricalQuizQuestionItem>>>
    suspend fun resetAnswers(quizId: Int): Flow<ApiResult<ResetAnswersResult>>
    suspend fun sendQuizAnswer(answerId: Int, questionId: Int): Flow<ApiResult<AnswerResult>>
    suspend fun getSectionList(): Flow<ApiResult<List<SectionItemShort>>>
    /**
     * Sections and pages are looked up by a String name, not a numeric id.
     */
    suspend fun getSectionInfo(sectionName: String): Flow<ApiResult<SectionItem>>
    suspend fun getPageInfo(pageName: String): Flow<ApiResult<PageItem>>
    suspend fun getNews(count: Int, page: Int): Flow<ApiResult<List<NewsItem>>>
    suspend fun getSingleNews(newsId: Int, countRelated: Int): Flow<ApiResult<SingleNewsItem>>
    /**
     * Adds a String category filter to the count and page pair; getWeapons takes the same three
     * parameters.
     */
    suspend fun getOrders(
        count: Int,
        page: Int,
        category: String
    ): Flow<ApiResult<OrdersInfo>>

    suspend fun getWeapons(count: Int, page: Int, category: String): Flow<ApiResult<WeaponInfo>>
    suspend fun getParades(count: Int, page: Int): Flow<ApiResult<List<ParadeItem>>>
    suspend fun getSongs(count: Int, page: Int): Flow<ApiResult<List<SongItem>>>
    /**
     * getChronicle takes only an id with no relatedCount, and getChronicleDates takes nothing.
     */
    suspend fun getChronicle(chronicleId: Int): Flow<ApiResult<ChronicleItem>>
    suspend fun getChronicleDates(): Flow<ApiResult<List<ChronicleDate>>>
    /**
     * year is typed as a String, not an Int, so callers pass it already formatted alongside the
     * rubric String.
     */
    suspend fun getLetters(
        count: Int,
        page: Int,
        year: String,
        rubric: String
    ): Flow<ApiResult<LettersInfo>>

    suspend fun getSingleLetter(letterId: Int): Flow<ApiResult<SingleLetter>>
    suspend fun getPhotos(count: Int, page: Int): Flow<ApiResult<List<PhotoBankItem>>>
    /**
     * Takes a single photoId but yields a List of described photos.
     */
    suspend fun getPhotosWithDescription(photoId:Int): Flow<ApiResult<List<PhotoBankWithDescriptionItem>>>
    suspend fun getEvents(count: Int, page: Int): Flow<ApiResult<List<EventItem>>>
    suspend fun getSingleEvent(eventId: Int, relatedCount: Int): Flow<ApiResult<SingleEventItem>>
    suspend fun getEuropeEvents(count: Int, page: Int): Flow<ApiResult<List<EuropeEventItem>>>
    suspend fun getSingleEuropeEvent(eventId: Int, relatedCount: Int): Flow<ApiResult<SingleEuropeEvent>>
    suspend fun getActions(count: Int, page: Int): Flow<ApiResult<List<ActionItem>>>
    /**
     * This is the only method whose Flow emits a bare Boolean with no ApiResult wrapper, so it has
     * no error case for callers to unwrap.
     */
    suspend fun getHasConnection(): Flow<Boolean>
    suspend fun getOdnaList(count: Int, page: Int): Flow<ApiResult<List<OdnaItem>>>
    suspend fun getSingleOdna(odnaId: Int, relatedCount: Int): Flow<ApiResult<SingleOdnaItem>>
    /**
     * Both upload calls take a domain object and yield a SendFileRequest; sendLetter is the other
     * one.
     */
    suspend fun sendHomePhoto(sendPhoto: SendHomePhoto): Flow<ApiResult<SendFileRequest>>
    suspend fun getHomePhotos(count: Int, page: Int): Flow<ApiResult<List<HomePhotoItem>>>
    suspend fun sendLetter(sendLetter: LetterSendItem): Flow<ApiResult<SendFileRequest>>
}
