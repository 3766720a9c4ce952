/*
 * Holds the state of a rating screen: the chosen category label and filter index are turned into
 * request strings, getRatings fetches that rating, and the result fills either the star-shaped or
 * the friend-shaped current-user and list flows. ApiResult states drive a shared loading flag.
 * Separate flows expose the bot-send state, the stored token and the user's city from the profile.
 * setRatingCategory and setFilter store their value and then reload. resetCategory only changes
 * the label.
 */
package com.jalvelix.anniversary.ui.screens.rating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserRatingFriendsItemToScreen
import com.jalvelix.anniversary.domain.models.UserRatingItem
import com.jalvelix.anniversary.domain.models.UserRatingItemToScreen
import com.jalvelix.anniversary.ui.usecases.GetRatingUseCase
import com.jalvelix.anniversary.ui.usecases.GetSendToBotStateUseCase
import com.jalvelix.anniversary.ui.usecases.GetTokenUseCase
import com.jalvelix.anniversary.ui.usecases.GetUserProfileUseCase
import com.jalvelix.anniversary.ui.usecases.SetRegistrationToBotUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class StarsRatingViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getRatingUseCase: GetRatingUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val getSendToBotStateUseCase: GetSendToBotStateUseCase,
    private val setSendToBotStateUseCase: SetRegistrationToBotUseCase,
    private val getTokenUseCase: GetTokenUseCase
) : ViewModel() {

    /**
     * Starts as false. With SharingStarted.Lazily, collection begins at the first subscriber and
     * then runs for the life of viewModelScope.
     */
    val isSendToBot: StateFlow<Boolean> = getSendToBotStateUseCase.execute().stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        initialValue = false
    )

    // Starts with false until the stored token arrives
    val token: StateFlow<Any?> = getTokenUseCase.execute().stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        initialValue = false
    )

    /**
     * Star and friend results are kept in separate flows, and each response fills only the pair
     * that matches its type.
     */
    private val _userRating = MutableStateFlow(UserRatingItemToScreen())
    private val _userFriendRating = MutableStateFlow(UserRatingFriendsItemToScreen())
    private val _userListRating = MutableStateFlow<List<UserRatingItemToScreen>>(emptyList())
    private val _userFriendListRating =
        MutableStateFlow<List<UserRatingFriendsItemToScreen>>(emptyList())

    val userRating: StateFlow<UserRatingItemToScreen> = _userRating.asStateFlow()
    val userFriendRating: StateFlow<UserRatingFriendsItemToScreen> =
        _userFriendRating.asStateFlow()
    val userListRating: StateFlow<List<UserRatingItemToScreen>> =
        _userListRating.asStateFlow()
    val userFriendListRating: StateFlow<List<UserRatingFriendsItemToScreen>> =
        _userFriendListRating.asStateFlow()

    private val _city = MutableStateFlow("")
    val city = _city.asStateFlow()

    /**
     * This is the default label. It matches no explicit branch in getRatings, so it requests
     * "stars". resetCategory restores it.
     */
    private val _currentCategory = MutableStateFlow("ВЕЧНЫЕ ЗВЁЗДЫ")
    val currentCategory = _currentCategory.asStateFlow()

    /**
     * Filter index: 0 requests "today", 1 requests "city", and any other value requests "total".
     */
    private val _currentFilter = MutableStateFlow(0)
    val currentFilter = _currentFilter.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Keeps the latest rating collection so that the next request can cancel it.
     */
    private var ratingJob: Job? = null



    /**
     * Only an ApiResult.Success updates the city. A thrown exception ends collection and leaves
     * the city as it was.
     */
    fun getUserData() {
        viewModelScope.launch {
          getUserProfileUseCase.execute().flowOn(defaultDispatcher)
              .catch {

              }.collect {
                  if (it is ApiResult.Success) {
                      _city.value = (it.result.geo.city.name)
                  }
              }
        }
    }

    fun getRatings() {
        // For example, "ЭРУДИТ" maps to "erudite", and any unlisted label maps to "stars".
        val type = when(currentCategory.value) {
            "ПРИГЛАСИ ДРУЗЕЙ" -> "friends"
            "ЭРУДИТ" -> "erudite"
            else -> "stars"
        }

        val rating = when (currentFilter.value) {
            0 -> "today"
            1 -> "city"
            else -> "total"
        }

        // Cancelling first stops an older response from overwriting newer data. For example, after
        // setFilter(0) and then setFilter(2), only the "total" collection keeps running.
        ratingJob?.cancel()
        ratingJob = viewModelScope.launch {
            getRatingUseCase.execute(type, rating)
                .flowOn(defaultDispatcher)
                .catch {
                    // Clears the loading flag when the flow throws, so it does not stay true.
                    setLoading(false)
                }
                .collect {
                    when (it) {
                        is ApiResult.Loading -> setLoading(true)
                        is ApiResult.Success -> {
                            setLoading(false)
                            // Map user rating to UI item
                            if (type == "friends") {
                                _userFriendRating.value =
                                    it.result.current?.mapToFriendScreenView() ?: UserRatingFriendsItemToScreen()
                                _userFriendListRating.value =
                                    it.result.rating.map { item -> item.mapToFriendScreenView() }
                            } else {
                                _userRating.value =
                                    it.result.current?.mapToScreenView() ?: UserRatingItemToScreen()
                                _userListRating.value = it.result.rating.map { item ->
                                    item.mapToScreenView()
                                }
                            }
                        }

                        is ApiResult.Error -> {
                            setLoading(false)
                        }
                    }
                }
        }
    }

    /**
     * Copies the shared fields one for one, except stars, which becomes rating.
     */
    fun UserRatingItem.mapToScreenView(): UserRatingItemToScreen {
        currentFilter.value

        return UserRatingItemToScreen(
            id = id,
            name = name,
            thumb = thumb,
            position = position,
            rating = stars
        )
    }

    fun setSendingStateToBot() {
        // Runs on the IO dispatcher and always stores true. Nothing here sets the state back to
        // false.
        viewModelScope.launch(Dispatchers.IO) {
            setSendToBotStateUseCase.execute(isSend = true)
        }
    }

    /**
     * Maps invites to makeInvite and shares to takeInvite.
     */
    fun UserRatingItem.mapToFriendScreenView(): UserRatingFriendsItemToScreen {
        currentFilter.value

        return UserRatingFriendsItemToScreen (
            id = id,
            name = name,
            thumb = thumb,
            position = position,
            makeInvite = invites,
            takeInvite = shares
        )
    }

    fun setLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }

    /**
     * The value is stored before getRatings runs, so the request reads the new category.
     */
    fun setRatingCategory(category: String) {
        _currentCategory.value = category
        getRatings()
    }

    fun setFilter(filterId: Int) {
        _currentFilter.value = filterId
        getRatings()
    }

    /**
     * Does not reload. The rating flows keep their data until the next getRatings call, which then
     * requests "stars".
     */
    fun resetCategory() {
        _currentCategory.value = "ВЕЧНЫЕ ЗВЁЗДЫ"
    }

}
