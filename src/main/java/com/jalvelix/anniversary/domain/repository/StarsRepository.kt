/*
 * Declares the account, star, quiz, friend and rating calls as suspend functions returning
 * Flow<ApiResult<T>>, so callers collect each Flow from a coroutine. Many calls report only
 * success or failure through ApiResult<Boolean>, while the rest carry a domain model or a list of
 * one. The interface keeps no state and its signatures set no call order.
 */
package com.jalvelix.anniversary.domain.repository

import com.jalvelix.anniversary.data.models.ApiResult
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
import kotlinx.coroutines.flow.Flow

interface StarsRepository {
    /**
     * Takes only email and name; registerUserByEmailWithCode adds a String code and an Int
     * referral, and both yield RequestRegistrationResult.
     */
    suspend fun registerUserByEmail(
        email: String,
        name: String,
    ): Flow<ApiResult<RequestRegistrationResult>>

    /**
     * Identifies the user by an Int id with an Int referral and yields only a Boolean, not a
     * registration result.
     */
    suspend fun signUpVK(userId: Int, referral: Int): Flow<ApiResult<Boolean>>
    suspend fun getStarList(): Flow<ApiResult<List<StarOnMap>>>

    suspend fun getStarInfo(starId: Int): Flow<ApiResult<StarsInfoItem>>
    suspend fun setStartStarsQuiz(quizId: Int): Flow<ApiResult<Boolean>>
    suspend fun getAnnouncement(): Flow<ApiResult<StarsQuizItem>>

    /**
     * Unlike most star calls, this one yields a SilverStarAnswer model rather than a Boolean.
     */
    suspend fun sentSilverStarAnswer(starId: Int, answerNumber: Int): Flow<ApiResult<SilverStarAnswer>>
    suspend fun getPoints(starId: Int): Flow<ApiResult<Boolean>>
    /**
     * The order here is questionId then answerId, the reverse of ContentRepository.sendQuizAnswer.
     * Both are Int, so a swapped call compiles; use named arguments.
     */
    suspend fun sendQuizAnswer(questionId: Int, answerId: Int): Flow<ApiResult<StarQuizAnswerResult>>
    /**
     * getFriendList and getFriendRequests both return List<UserProfile>, so the type alone does
     * not show which list was fetched.
     */
    suspend fun getFriendList(): Flow<ApiResult<List<UserProfile>>>
    /**
     * Takes no id, while getPublicProfile takes a userId; both yield UserProfile.
     */
    suspend fun getProfileData(): Flow<ApiResult<UserProfile>>
    suspend fun updateProfileData(sendUserData: SendUserData): Flow<ApiResult<Boolean>>
    suspend fun deleteUserAccount(): Flow<ApiResult<Boolean>>
    suspend fun getPublicProfile(userId: Int): Flow<ApiResult<UserProfile>>
    suspend fun addFriend(userId: Int): Flow<ApiResult<Boolean>>
    suspend fun getFriendRequests(): Flow<ApiResult<List<UserProfile>>>
    /**
     * One call covers both outcomes, and isApprove picks which one.
     */
    suspend fun approveFriendship(userId: Int, isApprove: Boolean): Flow<ApiResult<Boolean>>
    suspend fun deleteUserFromFriends(userId: Int): Flow<ApiResult<Boolean>>
    suspend fun completeBronzeStar(starId: Int): Flow<ApiResult<Boolean>>

    /**
     * getNotificationList and getPushNotificationList return different item types,
     * NotificationItem and PushNotificationItem.
     */
    suspend fun getNotificationList(): Flow<ApiResult<List<NotificationItem>>>

    suspend fun getPeopleNear(starId: Int): Flow<ApiResult<List<PeopleNearItem>>>
    /**
     * type and ranking are plain Strings with no enum to limit their values.
     */
    suspend fun getRating(type: String, ranking: String): Flow<ApiResult<RatingResult>>
    suspend fun getPushNotificationList(): Flow<ApiResult<List<PushNotificationItem>>>
    suspend fun setPlanBeHere(starId: Int): Flow<ApiResult<Boolean>>
    suspend fun getBanner(): Flow<ApiResult<BannerInfo>>
    suspend fun getFrameList(): Flow<ApiResult<Interactive>>
    suspend fun shareQuiz(quizId: Int): Flow<ApiResult<Boolean>>
    /**
     * Takes the photo as a URL String, not as file data, unlike ContentRepository.sendHomePhoto,
     * which takes a SendHomePhoto object.
     */
    suspend fun sendSelfie(starId: Int, photoUrl: String): Flow<ApiResult<Boolean>>
    suspend fun shareStar(starId: Int): Flow<ApiResult<Boolean>>

    suspend fun registerUserByEmailWithCode(
        email: String,
        name: String,
        code: String,
        referral: Int
    ): Flow<ApiResult<RequestRegistrationResult>>

}
