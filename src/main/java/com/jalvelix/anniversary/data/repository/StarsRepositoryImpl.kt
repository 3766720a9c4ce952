/*
 * Implements the stars repository over an injected Ktor client, with each public method running
 * one HTTP exchange inside executeRequest and returning the resulting Flow of ApiResult. Most
 * methods first read the stored access token through fetchAccessToken and attach it as a Bearer
 * Authorization header. Action methods then report a Boolean taken from the status code. Query
 * methods instead read the body as text, decode it into a DTO with a lenient Json instance and map
 * it to a domain model with mapDataToDomain. Several overrides hand the exchange to request
 * helpers in the same package, passing this repository along.
 */
package com.jalvelix.anniversary.data.repository

import android.content.Context
import android.net.Uri
import android.util.Log
import com.jalvelix.anniversary.data.helpers.executeRequest
import com.jalvelix.anniversary.data.helpers.toFile
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.data.models.BannerInfoDTO
import com.jalvelix.anniversary.data.models.InteractiveDTO
import com.jalvelix.anniversary.data.models.NotificationItemDTO
import com.jalvelix.anniversary.data.models.PeopleNearItemDTO
import com.jalvelix.anniversary.data.models.PushNotificationItemDTO
import com.jalvelix.anniversary.data.models.RatingResultDTO
import com.jalvelix.anniversary.data.models.SilverStarAnswerDTO
import com.jalvelix.anniversary.data.models.StarOnMapDTO
import com.jalvelix.anniversary.data.models.StarQuizAnswerResultDTO
import com.jalvelix.anniversary.data.models.StarsInfoItemDTO
import com.jalvelix.anniversary.data.models.StarsQuizItemDTO
import com.jalvelix.anniversary.data.models.UserProfileDTO
import com.jalvelix.anniversary.data.models.mapDataToDomain
import com.jalvelix.anniversary.data.repository.registerUserByEmail as registerUserByEmailJson
import com.jalvelix.anniversary.data.repository.registerUserByEmailWithCode as registerUserByEmailWithCodeJson
import com.jalvelix.anniversary.data.repository.sendQuizAnswer as sendQuizAnswerJson
import com.jalvelix.anniversary.data.storage.PreferenceStorage
import com.jalvelix.anniversary.di.Qualifiers
import com.jalvelix.anniversary.domain.models.ApproveFriendshipItem
import com.jalvelix.anniversary.domain.models.BannerInfo
import com.jalvelix.anniversary.domain.models.Interactive
import com.jalvelix.anniversary.domain.models.NotificationItem
import com.jalvelix.anniversary.domain.models.PeopleNearItem
import com.jalvelix.anniversary.domain.models.PushNotificationItem
import com.jalvelix.anniversary.domain.models.RatingResult
import com.jalvelix.anniversary.domain.models.RequestRegistrationResult
import com.jalvelix.anniversary.domain.models.SendUserData
import com.jalvelix.anniversary.domain.models.SilverStarAnswer
import com.jalvelix.anniversary.domain.models.StarOnMap
import com.jalvelix.anniversary.domain.models.StarQuizAnswerResult
import com.jalvelix.anniversary.domain.models.StarsInfoItem
import com.jalvelix.anniversary.domain.models.StarsQuizItem
import com.jalvelix.anniversary.domain.models.UserProfile
import com.jalvelix.anniversary.domain.repository.StarsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.parameters
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Hilt supplies the Stars-qualified client, the token storage and the application context. The
 * client and storage are internal, so code elsewhere in this module can read them, including the
 * helpers that are given this repository as an argument.
 */
class StarsRepositoryImpl @Inject constructor(
    @Qualifiers.Stars internal val httpClient: HttpClient,
    internal val preferenceStorage: PreferenceStorage,
    @ApplicationContext val context: Context,
) : StarsRepository {

    /**
     * first() collects the token preference flow only until its first emission and then stops, so
     * the call suspends until a value exists; if the flow completes without emitting, first()
     * throws NoSuchElementException. Each authenticated method calls this once at the start of its
     * block, so a token saved after a request has begun is not seen by that request.
     */
    internal suspend fun fetchAccessToken(): String {
        return preferenceStorage.getAccessToken().first()
    }

    /**
     * Hands the client's config builder a DefaultRequest setup that adds "Authorization: Bearer
     * <token>" as a default header. Separately, the request methods below set the same header on
     * each request from fetchAccessToken.
     */
    fun updateToken(token: String) {
        httpClient.apply {
            config {
                install(DefaultRequest) {
                    header("Authorization", "Bearer $token")
                }
            }
        }
    }

    /**
     * Sends JSON and maps the reply through RequestRegistrationResultDTO (RegisterUserByEmail.kt).
     */
    override suspend fun registerUserByEmail(
        email: String,
        name: String,
    ): Flow<ApiResult<RequestRegistrationResult>> =
        executeRequest { registerUserByEmailJson(email, name) }

    /**
     * Not called: the form-encoded version of registerUserByEmail, which decodes the reply as the
     * domain model.
     */
    suspend fun registerUserByEmailForm(
        email: String,
        name: String,
    ): Flow<ApiResult<RequestRegistrationResult>> =
        executeRequest {
            // submitForm sends a POST whose body is application/x-www-form-urlencoded, here with
            // the fields name and email.
            val response = httpClient.submitForm(
                url = "stars/registration/email/",
                formParameters = parameters {
                    append("name", name)
                    append("email", email)
                },
            )

            // These lines only log; no status check is made here, so whatever reply arrives goes
            // on to the decoding step.
            Log.d("MyLog", "response.status = ${response.status}")
            Log.d("MyLog", "response.call = ${response.call}")
            // body<T>() relies on the client's own body conversion, not on the lenient Json
            // instance that the other methods build.
            response.body<RequestRegistrationResult>()
        }

    /**
     * Sends JSON and stores the tokens of the reply headers (RegisterUserByEmailWithCode.kt).
     */
    override suspend fun registerUserByEmailWithCode(
        email: String,
        name: String,
        code: String,
        referral: Int,
    ): Flow<ApiResult<RequestRegistrationResult>> =
        executeRequest { registerUserByEmailWithCodeJson(email, name, code, referral) }

    /**
     * Not called: the form-encoded version of registerUserByEmailWithCode, which stores no token.
     */
    suspend fun registerUserByEmailWithCodeForm(
        email: String,
        name: String,
        code: String,
        referral: Int,
    ): Flow<ApiResult<RequestRegistrationResult>> =
        executeRequest {
            // Posts to the same path as registerUserByEmailForm, adding code and referral;
            // referral goes as its decimal text, so 12 is sent as "12".
            val response = httpClient.submitForm(
                url = "stars/registration/email/",
                formParameters = parameters {
                    append("name", name)
                    append("email", email)
                    append("code", code)
                    append("referral", referral.toString())
                },
            )

            Log.d("MyLog", "response.status = ${response.status}")
            response.body<RequestRegistrationResult>()
        }

    /**
     * Loads the signed-in user's profile. The body is read as raw text so it can be logged before
     * decoding, and the mapped UserProfile becomes the block's value.
     */
    override suspend fun getProfileData(): Flow<ApiResult<UserProfile>> =
        executeRequest {
            // trim() strips leading and trailing whitespace from the stored token, so " abc\n" is
            // sent as "Bearer abc"; the other methods send the token exactly as stored.
            val accessToken = fetchAccessToken().trim()

            val response = httpClient.get("stars/profile/info/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
            }

            val strResponse = response.body<String>()
            Log.d("MyLog", "response  = $strResponse")
            // ignoreUnknownKeys lets the reply carry fields the DTO does not declare without
            // failing. A missing required field or malformed JSON still makes decodeFromString
            // throw, and that exception leaves the block. A new Json instance is built on every
            // call, here and in the other decoding methods.
            val json = Json {
                ignoreUnknownKeys = true
            }

            val userProfileDTO = json.decodeFromString<UserProfileDTO>(strResponse)
            Log.d("MyLog", "request = $userProfileDTO")

            // The last expression of the block is its result; executeRequest receives this
            // UserProfile as the value behind the returned flow.
            val profile = userProfileDTO.mapDataToDomain()
            Log.d("MyLog", "profile = $profile")
            profile
        }

    /**
     * Posts every SendUserData field to stars/profile/update/
     * (ProfileUpdateRequest).
     */
    override suspend fun updateProfileData(sendUserData: SendUserData): Flow<ApiResult<Boolean>> =
        executeRequest { ProfileUpdateRequest(sendUserData, this).invoke() }

    /**
     * Not called: the version of updateProfileData that sends only the photo and the name, to
     * stars/profile/info/.
     */
    suspend fun updateProfileInfo(sendUserData: SendUserData): Flow<ApiResult<Boolean>> =
        executeRequest {
            // The photo string is parsed as a Uri and copied to a file through the application
            // context. If toFile yields null, an empty byte array is used, so the multipart
            // request is still sent with an empty photo part.
            val photo = sendUserData.photo
            val bytes: ByteArray = Uri.parse(photo).toFile(context)?.readBytes() ?: ByteArray(0)
            val name: String = sendUserData.name

            // The upload name is the user name, then epoch milliseconds, then ".jpeg". For
            // example, name "star" at 1700000000000 gives "star1700000000000.jpeg".
            val fileName = name + System.currentTimeMillis() + ".jpeg"

            // submitFormWithBinaryData sends multipart/form-data. The photo part carries its own
            // Content-Type and a Content-Disposition naming the field "photo" and the built file
            // name, followed by a plain "name" text part.
            val response = httpClient.submitFormWithBinaryData(
                url = "stars/profile/info/",
                formData = formData {
                    append(
                        "photo", bytes, Headers.build {
                            append(HttpHeaders.ContentType, "image/*")
                            append(HttpHeaders.ContentDisposition, "form-data; name=\"photo\"; filename=\"$fileName\"")
                        })
                    append("name", name)
                },
            )
            // Only status 200 counts as success; 201 or 204 both yield false.
            return@executeRequest response.status.value == 200
        }

    /**
     * Fetches the stars for the map. The reply must be a JSON array; each element is decoded and
     * mapped in order, so an empty array gives an empty list.
     */
    override suspend fun getStarList(): Flow<ApiResult<List<StarOnMap>>> =
        executeRequest {
            val accessToken = fetchAccessToken()

            val response = httpClient.get("stars/list/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
            }

            // The reply is taken as text and decoded by hand, so the DTO types and lenient key
            // handling are chosen here rather than by the client.
            val starsList = response.body<String>()
            val json = Json {
                ignoreUnknownKeys = true
            }

            // Преобразуем ответ в список StarOnMapDTO
            val starOnMaps= json.decodeFromString<List<StarOnMapDTO>>(starsList)

            // Маппинг данных
            starOnMaps.map { it.mapDataToDomain() }
        }

    /**
     * Requests the details of one star; parameter appends the id to the query string, so starId 7
     * becomes stars/info/?id=7.
     */
    override suspend fun getStarInfo(starId: Int): Flow<ApiResult<StarsInfoItem>> =
        executeRequest {
            val accessToken = fetchAccessToken()

            val response = httpClient.get("stars/info/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
                parameter("id", starId)
            }

            val star = response.body<String>()

            val json = Json {
                ignoreUnknownKeys = true
            }
            val starsInfoItemDTO = json.decodeFromString<StarsInfoItemDTO>(star)

            starsInfoItemDTO.mapDataToDomain()
        }

    /**
     * Posts {"id":"<starId>"} and reads no body. The result is true only when the status equals
     * 200 exactly; any other code, including other 2xx codes, is logged and gives false.
     */
    override suspend fun completeBronzeStar(starId: Int): Flow<ApiResult<Boolean>> =
        executeRequest {
            val accessToken = fetchAccessToken()
            var isSuccess = true

            val response = httpClient.post("stars/complete/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
                contentType(ContentType.Application.Json)
                // Encoding a Map<String, String> yields a JSON object with string values, so
                // starId 5 is sent as {"id":"5"}, not as a number.
                setBody(Json.encodeToString(mapOf("id" to starId.toString())))
            }

            val json = Json {
                ignoreUnknownKeys = true
            }
            if (response.status != HttpStatusCode.OK) {
                Log.d("MyLog", "Unexpected response code: ${response.status}")
                isSuccess = false
            }
            isSuccess
        }

    /**
     * Uploads the photo file with the token (SelfieSendRequest).
     */
    override suspend fun sendSelfie(
        starId: Int,
        photoUrl: String,
    ): Flow<ApiResult<Boolean>> =
        executeRequest { SelfieSendRequest(starId, photoUrl, this).invoke() }

    /**
     * Not called: the version of sendSelfie that sends only the photo URL, without a token.
     */
    suspend fun sendSelfieForm(
        starId: Int,
        photoUrl: String,
    ): Flow<ApiResult<Boolean>> = executeRequest {
        val response = httpClient.submitForm(
            url = "stars/selfie/",
            formParameters = parameters {
                append("id", starId.toString())
                append("url", photoUrl)
            },
        )
        // isSuccess() accepts every 2xx code, a wider rule than the == OK checks elsewhere: 204
        // gives true here but false in shareStar.
        response.status.isSuccess()
    }

    /**
     * Same shape as completeBronzeStar, posted to stars/shared/: JSON body with the id as a
     * string, and true only on status 200.
     */
    override suspend fun shareStar(starId: Int): Flow<ApiResult<Boolean>> =
        executeRequest {
            val accessToken = fetchAccessToken()
            var isSuccess = true

            val response = httpClient.post("stars/shared/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
                contentType(ContentType.Application.Json)
                setBody(Json.encodeToString(mapOf("id" to starId.toString())))
            }

            if (response.status != HttpStatusCode.OK) {
                Log.d("MyLog", "Unexpected response code: ${response.status}")
                isSuccess = false
            }
            isSuccess
        }

    /**
     * Posts the star id to stars/receive/. Although this method is named for points, the reply
     * body is not read; the Boolean says only whether the status was exactly 200.
     */
    override suspend fun getPoints(starId: Int): Flow<ApiResult<Boolean>> =
        executeRequest {
            val accessToken = fetchAccessToken()
            var isSuccess = true

            val response = httpClient.post("stars/receive/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
                contentType(ContentType.Application.Json)
                setBody(Json.encodeToString(mapOf("id" to starId.toString())))
            }

            if (response.status != HttpStatusCode.OK) {
                Log.d("MyLog", "Unexpected response code: ${response.status}")
                isSuccess = false
            }
            isSuccess
        }

    /**
     * Both values are sent as strings, so starId 3 with answerNumber 2 gives
     * {"id":"3","answer":"2"}. The reply is decoded into SilverStarAnswerDTO and mapped.
     */
    override suspend fun sentSilverStarAnswer(
        starId: Int,
        answerNumber: Int,
    ): Flow<ApiResult<SilverStarAnswer>> =
        executeRequest {
            val accessToken = fetchAccessToken()

            val response = httpClient.post("stars/answer/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
                contentType(ContentType.Application.Json)
                setBody(
                    Json.encodeToString(
                        mapOf(
                            "id" to starId.toString(),
                            "answer" to answerNumber.toString(),
                        ),
                    ),
                )
            }

            val answerStr = response.body<String>()

            val json = Json {
                ignoreUnknownKeys = true
            }

            val silverStarAnswerDto = json.decodeFromString<SilverStarAnswerDTO>(answerStr)

            silverStarAnswerDto.mapDataToDomain()
        }

    override suspend fun getRating(
        type: String,
        ranking: String,
    ): Flow<ApiResult<RatingResult>> =
        executeRequest {
            val accessToken = fetchAccessToken()

            // The POST carries no body; type and ranking travel as query parameters, so type "a"
            // and ranking "b" give stars/rating/?type=a&ranking=b, with the client applying URL
            // encoding.
            val response = httpClient.post("stars/rating/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
                parameter("type", type)
                parameter("ranking", ranking)
            }

            val rating = response.body<String>()

            val json = Json {
                ignoreUnknownKeys = true
            }
            val ratingDTO = json.decodeFromString<RatingResultDTO>(rating)

            ratingDTO.mapDataToDomain()
        }

    /**
     * Same Boolean pattern at stars/plan/: JSON {"id":"<starId>"} and true only on status 200.
     */
    override suspend fun setPlanBeHere(starId: Int): Flow<ApiResult<Boolean>> =
        executeRequest {
            val accessToken = fetchAccessToken()
            var isSuccess = true

            val response = httpClient.post("stars/plan/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
                contentType(ContentType.Application.Json)
                setBody(Json.encodeToString(mapOf("id" to starId.toString())))
            }

            if (response.status != HttpStatusCode.OK) {
                Log.d("MyLog", "Unexpected response code: ${response.status}")
                isSuccess = false
            }
            isSuccess
        }

    /**
     * Works like getProfileData, but for another user picked by the id query parameter, and
     * without trimming the token.
     */
    override suspend fun getPublicProfile(userId: Int): Flow<ApiResult<UserProfile>> =
        executeRequest {
            val accessToken = fetchAccessToken()

            val response = httpClient.get("stars/users/profile/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
                parameter("id", userId)
            }
            val strResponse = response.body<String>()
            Log.d("MyLog", "response  = $strResponse")
            val json = Json {
                ignoreUnknownKeys = true
            }

            val userProfileDTO = json.decodeFromString<UserProfileDTO>(strResponse)
            Log.d("MyLog", "request = $userProfileDTO")

            val profile = userProfileDTO.mapDataToDomain()
            Log.d("MyLog", "profile = $profile")
            profile
        }

    override suspend fun approveFriendship(
        userId: Int,
        isApprove: Boolean,
    ): Flow<ApiResult<Boolean>> =
        executeRequest {
            val accessToken = fetchAccessToken()
            var isSuccess = true

            // The body object holds the user id as text plus the approve flag. It is encoded with
            // its generated serializer into the JSON that is posted below.
            val requestBody = ApproveFriendshipItem(
                userId.toString(),
                isApprove,
            )
            Log.d("MyLog", "requestBody  = requestBody")

            // This first encoding only prints the JSON; if serialization throws, the stack trace
            // is printed and the method goes on. The encoding that follows is the one sent, so a
            // failure there leaves the block.
            try {
                val jsonRequestBody = Json.encodeToString(
                    ApproveFriendshipItem.serializer(),
                    requestBody,
                )
                println(jsonRequestBody)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val jsonRequestBody = Json.encodeToString(
                ApproveFriendshipItem.serializer(),
                requestBody,
            )
            Log.d("MyLog", "jsonRequestBody  = $jsonRequestBody")

            val response = httpClient.post("stars/friends/approve/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
                contentType(ContentType.Application.Json)
                setBody(jsonRequestBody)
            }

            if (response.status != HttpStatusCode.OK) {
                Log.d("MyLog", "Unexpected response code: ${response.status}")
                isSuccess = false
            }
            isSuccess
        }

    /**
     * Posts {"id":"<userId>"} to stars/friends/add/; the result is true only on status 200.
     */
    override suspend fun addFriend(userId: Int): Flow<ApiResult<Boolean>> =
        executeRequest {
            val accessToken = fetchAccessToken()
            var isSuccess = true

            val response = httpClient.post("stars/friends/add/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
                contentType(ContentType.Application.Json)
                setBody(Json.encodeToString(mapOf("id" to userId.toString())))
            }

            if (response.status != HttpStatusCode.OK) {
                Log.d("MyLog", "Unexpected response code: ${response.status}")
                isSuccess = false
            }
            isSuccess
        }

    /**
     * Decodes a JSON array of UserProfileDTO and maps each element in order; an empty array gives
     * an empty list.
     */
    override suspend fun getFriendList(): Flow<ApiResult<List<UserProfile>>> =
        executeRequest {
            val accessToken = fetchAccessToken()

            val response = httpClient.get("stars/friends/list/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
            }

            val friendListStr = response.body<String>()

            val json = Json {
                ignoreUnknownKeys = true
            }

            // Преобразуем ответ в список UserProfileDTO
            val userProfiles = json.decodeFromString<List<UserProfileDTO>>(friendListStr)

            // Маппинг данных
            userProfiles.map { it.mapDataToDomain() }
        }

    /**
     * Same decoding as getFriendList, reading the requests path instead.
     */
    override suspend fun getFriendRequests(): Flow<ApiResult<List<UserProfile>>> =
        executeRequest {
            val accessToken = fetchAccessToken()

            val response = httpClient.get("stars/friends/requests/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
            }
            val friendRequestsStr = response.body<String>()

            val json = Json {
                ignoreUnknownKeys = true
            }

            // Преобразуем ответ в список UserProfileDTO
            val userProfiles = json.decodeFromString<List<UserProfileDTO>>(friendRequestsStr)

            // Маппинг данных
            userProfiles.map { it.mapDataToDomain() }
        }

    /**
     * Decodes a JSON array of NotificationItemDTO from the notifications path and maps each
     * element in order.
     */
    override suspend fun getNotificationList(): Flow<ApiResult<List<NotificationItem>>> =
        executeRequest {
            Log.d("MyLog", "get push list repo")

            val accessToken = fetchAccessToken()

            val response = httpClient.get("stars/profile/notifications/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
            }
            val notificationItemListStr = response.body<String>()

            val json = Json {
                ignoreUnknownKeys = true
            }

            // Преобразуем ответ в список NotificationItemDTO
            val notificationItemDTOList = json.decodeFromString<List<NotificationItemDTO>>(
                notificationItemListStr,
            )

            // Маппинг данных
            notificationItemDTOList.map { it.mapDataToDomain() }
        }

    /**
     * Same pattern as getNotificationList for the pushes path, producing PushNotificationItem
     * values.
     */
    override suspend fun getPushNotificationList(): Flow<ApiResult<List<PushNotificationItem>>> =
        executeRequest {
            Log.d("MyLog", "get push list repo")
            val accessToken = fetchAccessToken()

            val response = httpClient.get("stars/profile/pushes/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
            }
            val pushListStr = response.body<String>()

            val json = Json {
                ignoreUnknownKeys = true
            }

            // Преобразуем ответ в список PushNotificationItemDTO
            val pushNotificationItemDTOList =
                json.decodeFromString<List<PushNotificationItemDTO>>(pushListStr)

            pushNotificationItemDTOList.map { it.mapDataToDomain() }
        }

    /**
     * Unlike addFriend, the user id goes as a query parameter on a POST with no body, so userId 9
     * gives stars/friends/remove/?id=9.
     */
    override suspend fun deleteUserFromFriends(userId: Int): Flow<ApiResult<Boolean>> =
        executeRequest {
            val accessToken = fetchAccessToken()
            var isSuccess = true

            val response = httpClient.post("stars/friends/remove/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
                parameter("id", userId)
            }

            if (response.status != HttpStatusCode.OK) {
                Log.d("MyLog", "Unexpected response code: ${response.status}")
                isSuccess = false
            }
            isSuccess
        }

    override suspend fun getAnnouncement(): Flow<ApiResult<StarsQuizItem>> =
        executeRequest {
            val accessToken = fetchAccessToken()

            val response = httpClient.get("stars/quiz/near/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
            }

            val announcementItemStr = response.body<String>()

            val json = Json {
                ignoreUnknownKeys = true
            }
            // This decode exists only for the log line; a failure is logged with its exception and
            // then ignored.
            try {
                Log.d(
                    "MyLog",
                    "announcementItemDTO = ${
                        json.decodeFromString<StarsQuizItemDTO>(
                            announcementItemStr,
                        )
                    }",
                )
            } catch (e: Exception) {
                Log.e("MyLog", "Ошибка десериализации: ${e.message}", e)
            }

            // The second decode sits outside the try, so a malformed reply still throws out of the
            // block. A well-formed reply is decoded twice.
            val announcementItemDTO = json.decodeFromString<StarsQuizItemDTO>(announcementItemStr)

            Log.d("MyLog", "announcementItemDTO = $announcementItemDTO")

            // Маппинг данных
            announcementItemDTO.mapDataToDomain()
        }

    /**
     * Posts with only the Authorization header and no body; the result is true only on status 200.
     */
    override suspend fun deleteUserAccount(): Flow<ApiResult<Boolean>> =
        executeRequest {
            val accessToken = fetchAccessToken()
            var isSuccess = true

            val response = httpClient.post("stars/profile/delete/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
            }
            if (response.status != HttpStatusCode.OK) {
                Log.d("MyLog", "Unexpected response code: ${response.status}")
                isSuccess = false
            }
            isSuccess
        }

    /**
     * Posts {"id":"<quizId>"} to stars/quiz/start/; the result is true only on status 200.
     */
    override suspend fun setStartStarsQuiz(quizId: Int): Flow<ApiResult<Boolean>> =
        executeRequest {
            val accessToken = fetchAccessToken()
            var isSuccess = true

            val response = httpClient.post("stars/quiz/start/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
                contentType(ContentType.Application.Json)
                setBody(Json.encodeToString(mapOf("id" to quizId.toString())))
            }

            if (response.status != HttpStatusCode.OK) {
                Log.d("MyLog", "Unexpected response code: ${response.status}")
                isSuccess = false
            }
            isSuccess
        }

    /**
     * Sends the answer as AnswerStarQuizItem (SendQuizAnswer.kt).
     */
    override suspend fun sendQuizAnswer(
        questionId: Int,
        answerId: Int,
    ): Flow<ApiResult<StarQuizAnswerResult>> =
        executeRequest { sendQuizAnswerJson(questionId, answerId) }

    /**
     * Not called: the version of sendQuizAnswer with the keys quiz_id and answer_id.
     */
    suspend fun sendQuizAnswerMap(
        questionId: Int,
        answerId: Int,
    ): Flow<ApiResult<StarQuizAnswerResult>> =
        executeRequest {
            val accessToken = fetchAccessToken()

            // Both ids are sent as strings under quiz_id and answer_id, so questionId 4 with
            // answerId 11 gives {"quiz_id":"4","answer_id":"11"}.
            val response = httpClient.post("stars/quiz/answer/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
                contentType(ContentType.Application.Json)
                setBody(
                    Json.encodeToString(
                        mapOf(
                            "quiz_id" to questionId.toString(),
                            "answer_id" to answerId.toString(),
                        ),
                    ),
                )
            }

            val sendAnswerStr = response.body<String>()

            val json = Json {
                ignoreUnknownKeys = true
            }

            // The raw reply is logged first. Then the same two-step decode as getAnnouncement
            // runs: a guarded decode for logging, then an unguarded decode whose result is mapped.
            Log.d("MyLog", "sendAnswerStr = $sendAnswerStr")
            try {
                Log.d(
                    "MyLog",
                    "StarQuizAnswerResultDTO = ${
                        json.decodeFromString<StarQuizAnswerResultDTO>(
                            sendAnswerStr,
                        )
                    }",
                )
            } catch (e: Exception) {
                Log.e("MyLog", "Ошибка десериализации: ${e.message}", e)
            }

            val starQuizAnswerResultDTO = json.decodeFromString<StarQuizAnswerResultDTO>(
                sendAnswerStr,
            )

            // Маппинг данных
            starQuizAnswerResultDTO.mapDataToDomain()
        }

    /**
     * Posts to stars/shared/quiz/ with only the Authorization header and no body; the result is
     * true only on status 200.
     */
    override suspend fun shareQuiz(quizId: Int): Flow<ApiResult<Boolean>> =
        executeRequest {
            val accessToken = fetchAccessToken()
            var isSuccess = true

            val response = httpClient.post("stars/shared/quiz/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
            }
            if (response.status != HttpStatusCode.OK) {
                Log.d("MyLog", "Unexpected response code: ${response.status}")
                isSuccess = false
            }
            isSuccess
        }

    /**
     * Posts to the base URL and stores the tokens of the reply headers
     * (VkSignUpRequest).
     */
    override suspend fun signUpVK(
        userId: Int,
        referral: Int,
    ): Flow<ApiResult<Boolean>> =
        executeRequest {
            // VkSignUpRequest is built with named arguments and this repository, and the Boolean
            // returned by its invoke becomes the block's result.
            VkSignUpRequest(referral = referral, userId = userId, repository = this)
                .invoke()
        }

    /**
     * Not called: the version of signUpVK that posts to another host and stores no token.
     */
    suspend fun signUpVKForm(
        userId: Int,
        referral: Int,
    ): Flow<ApiResult<Boolean>> =
        executeRequest {
            var isSuccess = true

            // The absolute URL means this request does not use a relative path. The referral goes
            // under the form key "event", and no Authorization header is set here.
            val response = httpClient.submitForm(
                url = "https://api.example/api/stars/registration/vk/",
                formParameters = parameters {
                    append("user_id", userId.toString())
                    append("event", referral.toString())
                },
            )
            Log.d("MyLog", "signUpVK repository parameters = user_id = $userId, event = $referral")
            Log.d("MyLog", "signUpVK repository response  = ${response.status}")

            if (response.status != HttpStatusCode.OK) {
                Log.d("MyLog", "Unexpected response code: ${response.status}")
                isSuccess = false
            }
            isSuccess
        }

    /**
     * Sends the star id as a query parameter and decodes the reply as a JSON array of
     * PeopleNearItemDTO, mapping each element in order.
     */
    override suspend fun getPeopleNear(starId: Int): Flow<ApiResult<List<PeopleNearItem>>> =
        executeRequest {
            val accessToken = fetchAccessToken()

            val response = httpClient.get("stars/near/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
                parameter("id", starId)
            }

            val peopleNearDTO = response.body<String>()

            val json = Json {
                ignoreUnknownKeys = true
            }

            val peopleNearList = json.decodeFromString<List<PeopleNearItemDTO>>(peopleNearDTO)

            // Маппинг данных
            peopleNearList.map { it.mapDataToDomain() }
        }

    /**
     * Reads interactive/, a path outside the stars/ prefix, and decodes the reply as one
     * InteractiveDTO object rather than a list.
     */
    override suspend fun getFrameList(): Flow<ApiResult<Interactive>> =
        executeRequest {
            val accessToken = fetchAccessToken()
            val response = httpClient.get("interactive/") {
                headers {
                    append(HttpHeaders.Authorization, "Bearer $accessToken")
                }
            }

            val frameListStr = response.body<String>()

            val json = Json {
                ignoreUnknownKeys = true
            }

            val interactiveDTO = json.decodeFromString<InteractiveDTO>(frameListStr)

            // Маппинг данных
            interactiveDTO.mapDataToDomain()
        }

    /**
     * Does not call fetchAccessToken and adds no Authorization header itself, so it does not wait
     * on the token storage before sending.
     */
    override suspend fun getBanner(): Flow<ApiResult<BannerInfo>> =
        executeRequest {
            val response = httpClient.get("banners/")

            val bannerStr = response.body<String>()

            val json = Json {
                ignoreUnknownKeys = true
            }

            val bannerInfoDTO = json.decodeFromString<BannerInfoDTO>(bannerStr)

            // Маппинг данных
            bannerInfoDTO.mapDataToDomain()
        }
}
