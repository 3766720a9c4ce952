/*
 * Loads a public user's profile by the id stored under "public_usr_id" in the saved state and
 * exposes its fields as read-only state flows for the screen. It also lets the viewer send a
 * friend request to that user or remove them from friends. Each of the three public methods reads
 * the same id, launches a coroutine in viewModelScope and runs a use case's flow on the injected
 * dispatcher. Only ApiResult.Success results write into the private mutable flows; Loading and
 * Error results change no state. Until getUserData succeeds, every profile flow keeps its empty
 * initial value.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ActivityObject
import com.jalvelix.anniversary.domain.models.StarsRating
import com.jalvelix.anniversary.domain.models.UserAddress
import com.jalvelix.anniversary.domain.models.UserCompleted
import com.jalvelix.anniversary.domain.models.UserProfile
import com.jalvelix.anniversary.ui.usecases.AddFriendUseCase
import com.jalvelix.anniversary.ui.usecases.DeleteFriendUseCase
import com.jalvelix.anniversary.ui.usecases.GetPublicUserProfileUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Hilt supplies the constructor dependencies, and savedStateHandle carries the navigation argument
 * that holds the profile id.
 */
@HiltViewModel
class PublicUserProfileViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getPublicUserProfileUseCase: GetPublicUserProfileUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val addFriendUseCase: AddFriendUseCase,
    private val deleteFriendUseCase: DeleteFriendUseCase
) : ViewModel() {
    private val _email = MutableStateFlow<String>("")
    val email: StateFlow<String> = _email.asStateFlow()

    private val _name = MutableStateFlow<String>("")
    val name: StateFlow<String> = _name.asStateFlow()

    /**
     * The photo is held as a bitmap and URI pair, but getUserData sets only the URI of the small
     * thumbnail and leaves the bitmap null. A null pair means no profile has loaded yet.
     */
    private val _userPhoto = MutableStateFlow<Pair<Bitmap?, Uri>?>(null)
    val userPhoto = _userPhoto.asStateFlow()

    private val _ratings = MutableStateFlow<List<StarsRating>>(emptyList())
    val ratings = _ratings.asStateFlow()

    /**
     * Holds the server's friend status string, which stays empty until the profile loads.
     * proposeFriendship overwrites it locally with "invite_sent" without reloading the profile.
     */
    private val _friendshipStatus = MutableStateFlow("")
    val friendshipStatus = _friendshipStatus.asStateFlow()

    /**
     * Becomes true once deleteFromFriends succeeds and is never reset in this class, so observers
     * see a one-way flag.
     */
    private val _deleteStatus = MutableStateFlow(false)
    val deleteStatus = _deleteStatus.asStateFlow()

    /**
     * Stays null until the profile loads, which tells "not yet loaded" apart from an empty
     * activity list.
     */
    private val _starsActivities = MutableStateFlow<List<ActivityObject>?>(null)
    val starsActivities = _starsActivities.asStateFlow()

    private val _extractedStars = MutableStateFlow<List<UserCompleted>>(emptyList())
    val extractedStars = _extractedStars.asStateFlow()

    private val _starsFriends = MutableStateFlow<List<UserProfile>>(emptyList())
    val starsFriends = _starsFriends.asStateFlow()


    fun getUserData() {
        // If the argument is absent, the id falls back to "0", so the request is still made, for
        // user 0.
        val publicUserId = savedStateHandle.get<String>("public_usr_id") ?: "0"
        viewModelScope.launch {
            // flowOn moves the use case's upstream work to defaultDispatcher, while collection and
            // the state writes stay in viewModelScope's context. catch logs upstream exceptions so
            // the coroutine ends without crashing.
            getPublicUserProfileUseCase.execute(publicUserId.toInt()).flowOn(defaultDispatcher).catch { e ->
                Log.e("MyLog", "public user profile load failed", e)
            }.collect {
                when (it) {
                    is ApiResult.Loading -> {
                    }
                    is ApiResult.Success -> {
                        val user: UserProfile = it.result
                        _name.value = user.name
                        _email.value = user.email
                        _userPhoto.value = Pair(null, Uri.parse(user.thumb.sm))
                        _friendshipStatus.value = user.friendStatus
                        _extractedStars.value = user.completed
                        _starsActivities.value = user.activity

                        val address = UserAddress(
                            user.geo.city.name,
                            user.geo.country.name,
                            user.geo.region.name,
                            ""

                        )

                        // Builds three rating rows that share the same name and id 0 and differ
                        // only in description and value: today's rating, the city rating labelled
                        // with the city name, and the total. For example, ratingToday 5,
                        // ratingCity 12 and ratingTotal 40 give rows with ratings 5, 12 and 40 in
                        // that order.
                        _ratings.value = listOf(
                            StarsRating(
                                id = 0,
                                name = "Вечные звезды",
                                description = "Сегодня",
                                rating = user.ratingToday
                            ),
                            StarsRating(
                                id = 0,
                                name = "Вечные звезды",
                                description = user.geo.city.name,
                                rating = user.ratingCity
                            ),
                            StarsRating(
                                id = 0,
                                name = "Вечные звезды",
                                description = "Общий",
                                rating = user.ratingTotal
                            ),
                        )

                    }
                    is ApiResult.Error -> {
                    }
                }
            }
        }
    }

    /**
     * Sends a friend request for the same id. The empty catch drops flow exceptions, so a failure
     * leaves friendshipStatus as it was.
     */
    fun proposeFriendship() {
        val publicUserId = savedStateHandle.get<String>("public_usr_id") ?: "0"
        Log.d("MyLog", "propose friend")
        viewModelScope.launch {
            addFriendUseCase.execute(publicUserId.toInt()).flowOn(defaultDispatcher).catch {

            }.collect {
                when (it) {
                    is ApiResult.Loading -> {
                    }
                    is ApiResult.Success -> {
                        _friendshipStatus.value = "invite_sent"

                    }
                    is ApiResult.Error -> {
                    }
                }
            }
        }
    }

    /**
     * Removes the user from friends. Only a Success result sets deleteStatus, so errors and
     * exceptions leave it false.
     */
    fun deleteFromFriends() {
        val publicUserId = savedStateHandle.get<String>("public_usr_id") ?: "0"
        viewModelScope.launch {
            deleteFriendUseCase.execute(publicUserId.toInt()).flowOn(defaultDispatcher).catch {

            }.collect {
                when (it) {
                    is ApiResult.Loading -> {
                    }
                    is ApiResult.Success -> {
                        _deleteStatus.value = true
                    }
                    is ApiResult.Error -> {
                    }
                }
            }
        }
    }
}
