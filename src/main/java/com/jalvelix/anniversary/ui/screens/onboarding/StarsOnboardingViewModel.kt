/*
 * A single view model keeps the state for onboarding, email registration with a code, profile
 * editing, address search, a 60-second resend countdown and friend lists. Each value is held in a
 * private or internal MutableStateFlow and exposed read-only; the internal ones can also be
 * written by the collector classes this file passes itself to. Server calls collect use-case flows
 * in viewModelScope, moved to the injected dispatcher with flowOn, and most of them change state
 * only on ApiResult.Success. Registration runs in order: sendRegistrationData stores the email and
 * name once the server accepts them, and sendRegistrationCode later reads that stored pair back
 * through credentials.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ActivityObject
import com.jalvelix.anniversary.domain.models.RequestRegistrationResult
import com.jalvelix.anniversary.domain.models.SendUserData
import com.jalvelix.anniversary.domain.models.StarsRating
import com.jalvelix.anniversary.domain.models.UserAddress
import com.jalvelix.anniversary.domain.models.UserCompleted
import com.jalvelix.anniversary.domain.models.UserProfile
import com.jalvelix.anniversary.ui.usecases.ApproveFriendshipUseCase
import com.jalvelix.anniversary.ui.usecases.CheckLogInUserUseCase
import com.jalvelix.anniversary.ui.usecases.DeleteUserAccountUseCase
import com.jalvelix.anniversary.ui.usecases.GetAddressListUseCase
import com.jalvelix.anniversary.ui.usecases.GetCredentialsUseCase
import com.jalvelix.anniversary.ui.usecases.GetFriendListUseCase
import com.jalvelix.anniversary.ui.usecases.GetFriendRequestsUseCase
import com.jalvelix.anniversary.ui.usecases.GetLastReferrerUseCase
import com.jalvelix.anniversary.ui.usecases.GetUserProfileUseCase
import com.jalvelix.anniversary.ui.usecases.LogOutUserUseCase
import com.jalvelix.anniversary.ui.usecases.RegistrationByEmailUseCase
import com.jalvelix.anniversary.ui.usecases.SetCredentialsDataUseCase
import com.jalvelix.anniversary.ui.usecases.SignUpFromVKUseCase
import com.jalvelix.anniversary.ui.usecases.UpdateUserProfileUseCase
import com.jalvelix.anniversary.ui.utils.convertMillisToDate
import com.jalvelix.anniversary.ui.utils.isCodeValid
import com.jalvelix.anniversary.ui.utils.isEmailValid
import com.jalvelix.anniversary.ui.utils.isTextValid
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class StarsOnboardingViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getAddressListUseCase: GetAddressListUseCase,
    private val registrationByEmailUseCase: RegistrationByEmailUseCase,
    private val checkLogInUserUseCase: CheckLogInUserUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase,
    private val logOutUserUseCase: LogOutUserUseCase,
    private val getFriendListUseCase: GetFriendListUseCase,
    private val setApproveFriendshipUseCase: ApproveFriendshipUseCase,
    private val getFriendRequestsUseCase: GetFriendRequestsUseCase,
    private val deleteUserAccountUseCase: DeleteUserAccountUseCase,
    private val setCredentialsDataUseCase: SetCredentialsDataUseCase,
    getCredentialsUseCase: GetCredentialsUseCase,
    getLastReferrerUseCase: GetLastReferrerUseCase,
    private val signUpFromVKUseCase: SignUpFromVKUseCase
) : ViewModel() {

    /**
     * The pair holds email first and name second, as written by setUserCredentials(Pair(email,
     * name)). With SharingStarted.Lazily the use case is collected only after the first
     * subscriber, so until then .value stays ("", "").
     */
    val credentials: StateFlow<Pair<String, String>> = getCredentialsUseCase.execute()
        .stateIn(viewModelScope, SharingStarted.Lazily, Pair("", ""))

    /**
     * Stays false until the use case emits; once started it keeps collecting for the life of
     * viewModelScope.
     */
    val isUserLogIn: StateFlow<Boolean> = checkLogInUserUseCase.execute()
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Collected from the start, so the stored referrer is already here when the code is sent
     * (first() on a StateFlow returns the current value at once).
     */
    val referralId: StateFlow<Int> = getLastReferrerUseCase.execute()
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    //region "OnboardingScreen"
    internal val _email = MutableStateFlow("")
    /**
     * _email is internal so that module code other than this class can write it; logoutUser clears
     * it.
     */
    val email = _email.asStateFlow()
    //endregion

    //region "TimerViewModel"
    private val _timerValue = MutableStateFlow(60)
    /**
     * Counts down from 60 to 0, one step per second, while a countdown runs.
     */
    val timerValue = _timerValue.asStateFlow()

    private val _isTimerStop = MutableStateFlow(true)
    /**
     * True means no countdown is running; it starts true, so nothing is counting until startTimer
     * is called.
     */
    val isTimerStop = _isTimerStop.asStateFlow()

    /**
     * Parent of coroutineScope, so cancelChildren stops countdowns but leaves the scope usable,
     * while cancel in onCleared ends it. The scope is separate from viewModelScope and is not
     * cancelled with it.
     */
    private val timerJob = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Default + timerJob)
    //endregion

    //region "PresentationScreen"
    private val _searchText = MutableStateFlow("")
    val searchText = _searchText.asStateFlow()

    /**
     * Written only by fetchAddressList on a successful lookup; a failed lookup leaves the previous
     * list in place.
     */
    val addressList = MutableStateFlow<List<UserAddress>>(emptyList())

    //region "NewFriendRequestViewModel"
    private val _city = MutableStateFlow("")
    val city = _city.asStateFlow()
    //endregion
    //endregion

    //region "UserProfileViewModel"
    internal val _userId = MutableStateFlow(-1)
    val userId = _userId.asStateFlow()

    internal val _name = MutableStateFlow("")
    val name = _name.asStateFlow()

    /**
     * Null means no date has been chosen; updateProfile then sends an empty birthdate.
     */
    internal val _birthday = MutableStateFlow<String?>(null)
    val birthday = _birthday.asStateFlow()

    private val _code = MutableStateFlow("")
    val code = _code.asStateFlow()

    internal val _address = MutableStateFlow<UserAddress?>(null)
    val address = _address.asStateFlow()

    /**
     * Holds a preview bitmap and its Uri; updateProfile sends only the Uri as a string.
     */
    internal val _userPhoto = MutableStateFlow<Pair<Bitmap?, Uri>?>(null)
    val userPhoto = _userPhoto.asStateFlow()

    private val _userPhotoUrl = MutableStateFlow("")
    val userPhotoUrl = _userPhotoUrl.asStateFlow()

    private val _showErrorDialog = MutableStateFlow(false)
    val showErrorDialog: StateFlow<Boolean> = _showErrorDialog

    internal val _registrationDataResult =
        MutableStateFlow<ApiResult<RequestRegistrationResult>>(ApiResult.Loading)
    /**
     * Loading is also the "nothing sent yet" state, and resetData returns the flow to it.
     */
    val registrationDataResult = _registrationDataResult.asStateFlow()

    internal val _registrationCodeResult =
        MutableStateFlow<ApiResult<RequestRegistrationResult>>(ApiResult.Loading)
    /**
     * Set to a success by setUserCredentials(vkId) and set back to Loading by logoutUser.
     */
    val registrationCodeResult = _registrationCodeResult.asStateFlow()

    internal val _isDataSending = MutableStateFlow(false)
    /**
     * True while the email registration request is in flight. Here it is cleared only by a thrown
     * error, resetData or resetDataSending, not by a result that arrives normally.
     */
    val isDataSending = _isDataSending.asStateFlow()

    private val _dataError = MutableStateFlow("")
    val dataError = _dataError.asStateFlow()

    private val _nameError = MutableStateFlow("")
    val nameError = _nameError.asStateFlow()

    private val _emailError = MutableStateFlow("")
    val emailError = _emailError.asStateFlow()

    private val _codeError = MutableStateFlow("")
    val codeError = _codeError.asStateFlow()

    private val _isCodeSending = MutableStateFlow(false)
    val isCodeSending = _isCodeSending.asStateFlow()

    internal val _isUpdate = MutableStateFlow(false)
    val isUpdate = _isUpdate.asStateFlow()
    //endregion

    init {
        // Starts the search pipeline once per view model, so typing in the search field is
        // observed from creation on.
        observeSearchQuery()
    }

    //region "OnboardingScreen"
    fun setEmail(email: String) {
        _email.value = email
    }
    //endregion

    //region "PresentationScreen"
    fun setEnteredText(text: String) {
        _searchText.value = text
    }

    // Observe changes in the search query
    @OptIn(FlowPreview::class)
    private fun observeSearchQuery() {
        // Because onEach suspends until fetchAddressList has collected the whole use-case flow,
        // queries are handled one at a time. Example: typing "Par" and then "Pari" less than a
        // second apart fetches only "Pari". A blank field fetches nothing, and after a pause on
        // the same text there is no second fetch.
        _searchText
            .debounce(1000L) // Wait 1000ms after the last character input
            .distinctUntilChanged() // Avoid redundant API calls
            .filter { it.isNotBlank() }
            .onEach { query -> fetchAddressList(query) }
            .launchIn(viewModelScope)
    }

    // Fetch locations based on the query
    private suspend fun fetchAddressList(query: String) {
        // catch logs the error and ends this fetch without touching addressList; only a successful
        // value replaces the list.
        getAddressListUseCase.execute(query)
            .catch { it.printStackTrace() }
            .collect { locations ->
                locations.onSuccess { addressList.value = it }
            }
    }
    //endregion

    //region "TimerViewModel"
    fun startTimer() {
        // Ends any countdown still running, so two loops never decrement together.
        timerJob.cancelChildren()
        _isTimerStop.value = false
        coroutineScope.launch {
            // A local counter drives the loop. After 1 s the flow shows 59, after 60 s it shows 0
            // and the stop flag turns true. A cancelled loop never reaches the last line, which is
            // why stopTimer sets the flag itself.
            var timerValue = 60
            while (timerValue > 0) {
                delay(1000)
                _timerValue.value = --timerValue
            }
            _isTimerStop.value = true
        }
    }

    fun stopTimer() {
        // Cancels every coroutine running in coroutineScope, not only the latest countdown.
        timerJob.cancelChildren()
        _isTimerStop.value = true
    }

    override fun onCleared() {
        super.onCleared()
        // cancel rather than cancelChildren, because the scope is not tied to viewModelScope and
        // would otherwise outlive the view model.
        timerJob.cancel()
    }
    //endregion

    //region "UserProfileViewModel"
    fun authVK(vkId: Int) {
        // Thrown errors open the error dialog. A non-success result that is not thrown does
        // nothing, and only a Success stores the id.
        viewModelScope.launch {
            signUpFromVKUseCase.execute(
                vkId,
                referralId.first()
            )
                .flowOn(defaultDispatcher)
                .catch { setShowError() }
                .collect { result ->
                    if (result is ApiResult.Success) {
                        // Storing the id also marks the code step as done, so the screen that
                        // watches registrationCodeResult can move on.
                        setUserCredentials(vkId)
                    }
                }
        }
    }

    /**
     * Name and email are read before launching, so edits made while the request runs do not change
     * what is sent.
     */
    fun sendRegistrationData() {
        if (isValidRegistrationData()) {
            _isDataSending.value = true
            val name = name.value
            val email = email.value
            viewModelScope.launch {
                registrationByEmailUseCase.execute(email, name)
                    .flowOn(defaultDispatcher)
                    .catch { _isDataSending.value = false }
                    .collect { result ->
                        _registrationDataResult.value = result
                        if (result is ApiResult.Success) {
                            // Saves the accepted pair, and sendRegistrationCode reads it back
                            // later through credentials.
                            setUserCredentials(Pair(email, name))
                        }
                    }
            }
        }
    }

    /**
     * Launched on its own, so the registration collector does not wait for storage to finish.
     */
    internal fun setUserCredentials(credentials: Pair<String, String>) {
        viewModelScope.launch {
            setCredentialsDataUseCase.execute(credentials)
        }
    }

    internal fun setUserCredentials(vkId: Int) {
        viewModelScope.launch {
            setCredentialsDataUseCase.execute(vkId)
            // The authVK path never goes through sendRegistrationCode, so after the id is stored a
            // success result with empty text is written directly.
            _registrationCodeResult.value = ApiResult.Success(
                RequestRegistrationResult(
                    true,
                    ""
                )
            )
        }
    }

    /**
     * Same request and validation as sendRegistrationData, but the credentials are not stored
     * again; only the result is published.
     */
    fun resendRegistrationData() {
        if (isValidRegistrationData()) {
            _isDataSending.value = true
            val name = name.value
            val email = email.value
            viewModelScope.launch {
                registrationByEmailUseCase.execute(email, name)
                    .flowOn(defaultDispatcher)
                    .catch { _isDataSending.value = false }
                    .collect { result -> _registrationDataResult.value = result }
            }

        }
    }

    fun sendRegistrationCode() {
        if (isValidRegistrationCode()) {
            _isCodeSending.value = true
            // Reads the stored pair rather than the current name and email fields, so the code is
            // sent with the data saved after the first step.
            val name = credentials.value.second
            val email = credentials.value.first
            val code = code.value
            viewModelScope.launch {
                registrationByEmailUseCase.execute(
                    email,
                    name,
                    code,
                    referralId.first()
                )
                    .flowOn(defaultDispatcher)
                    .catch { setCodeError(it.message.orEmpty()) }
                    .collect(SendRegistrationCodeCollector(this@StarsOnboardingViewModel))
            }
        }
    }

    /**
     * Missing address parts become empty strings. Example: with no address and no birthday,
     * country, region, place and birthdate are all sent as "".
     */
    fun updateProfile() {
        val addressLocality = address.value?.locality ?: ""
        val addressCountry = address.value?.country ?: ""
        val addressProvince = address.value?.province ?: ""
        val uri = userPhoto.value?.second?.toString() ?: ""
        val updateObject = SendUserData(
            name = name.value,
            country = addressCountry,
            region = addressProvince,
            place = addressLocality,
            birthdate = birthday.value ?: "",
            photo = uri,
        )

        viewModelScope.launch {
            updateUserProfileUseCase.execute(updateObject)
                .flowOn(defaultDispatcher)
                .catch { it.printStackTrace() }
                .collect { result ->
                    // As UpdateProfileCollector: only a reply the server accepted (true) counts as
                    // saved; a refused form keeps the edit screen.
                    if (result is ApiResult.Success) {
                        _isUpdate.value = result.result == true
                    }
                }
        }
    }

    fun resetIsUpdate() {
        // Lets the screen reset the flag after handling a save, so the next successful save
        // changes the StateFlow to true again; a StateFlow does not re-emit an equal value.
        _isUpdate.value = false
    }

    fun setEnteredNameText(text: String) {
        _name.value = text
    }

    fun setEnteredBirthdayText(date: Long) {
        // The picker's epoch milliseconds are turned into a date string by convertMillisToDate
        // before being stored.
        val birthday = convertMillisToDate(date)
        _birthday.value = birthday
    }

    fun setEnteredCodeText(code: String) {
        _code.value = code
    }

    /**
     * Only a Success result updates state (UserDataCollector: profile fields, photo, address, found
     * stars, activity and ratings).
     */
    fun getUserData() {
        viewModelScope.launch {
            getUserProfileUseCase.execute()
                .flowOn(defaultDispatcher)
                .catch { it.printStackTrace() }
                .collect(UserDataCollector(this@StarsOnboardingViewModel))
        }
    }

    fun setAddress(address: UserAddress) {
        _address.value = address
    }

    fun resetUserData() {
        // Clears only the address and birthday; name and photo are kept.
        _address.value = null
        _birthday.value = null
    }

    fun setUserPhoto(photo: Pair<Bitmap, Uri>) {
        _userPhoto.value = photo
    }

    /**
     * Both checks always run so that name and email errors can show together. Earlier errors are
     * cleared, a new one is written only on failure, and a name needs at least 2 characters.
     */
    private fun isValidRegistrationData(): Boolean {
        // Both validators run before any error is written.
        val validatedName = isTextValid(name.value, textSizeMin = 2, textName = "Ваше имя")
        val validatedEmail = isEmailValid(_email.value)
        var isValid = true
        _nameError.value = ""
        _emailError.value = ""

        if (!validatedName.isValid) {
            isValid = false
            _nameError.value = validatedName.error
        }

        if (!validatedEmail.isValid) {
            isValid = false
            _emailError.value = validatedEmail.error
        }

        Log.d("MyLog", "isValid = $isValid")
        return isValid
    }

    /**
     * On failure the validator's message goes to codeError; on success codeError is cleared.
     */
    private fun isValidRegistrationCode(): Boolean {
        val validatedCode = isCodeValid(_code.value)
        return if (validatedCode.isValid) {
            _codeError.value = ""
            true
        } else {
            _codeError.value = validatedCode.error
            false
        }
    }

    fun resetData() {
        // Returns the data step to its initial Loading state and ends the sending flag, so the
        // form can be submitted again.
        _registrationDataResult.value = ApiResult.Loading
        _isDataSending.value = false
    }

    fun setShowError() {
        // Nothing in this class sets the flag back to false.
        _showErrorDialog.value = true
    }

    fun setCodeError(message: String) {
        _codeError.value = message
    }

    fun setDataError(message: String) {
        _dataError.value = message
    }

    fun resetDataSending() {
        _isDataSending.value = false
    }

    //endregion

    //region "FriendsViewModel"
    internal val _ratings = MutableStateFlow<List<StarsRating>>(emptyList())
    val ratings = _ratings.asStateFlow()

    internal val _extractedStars = MutableStateFlow<List<UserCompleted>>(emptyList())
    val extractedStars = _extractedStars.asStateFlow()

    internal val _starsFriends = MutableStateFlow<List<UserProfile>>(emptyList())
    val starsFriends = _starsFriends.asStateFlow()

    internal val _friendsRequestList = MutableStateFlow<List<UserProfile>>(emptyList())
    val friendsRequestList = _friendsRequestList.asStateFlow()

    internal val _starsActivities = MutableStateFlow<List<ActivityObject>?>(null)
    val starsActivities = _starsActivities.asStateFlow()

    fun fetchFriendList() {
        // A Success replaces the whole friend list; errors are logged and the old list stays.
        viewModelScope.launch {
            getFriendListUseCase.execute()
                .flowOn(defaultDispatcher)
                .catch { it.printStackTrace() }
                .collect { result ->
                    if (result is ApiResult.Success) {
                        _starsFriends.value = result.result
                    }
                }
        }
    }

    fun fetchFriendRequestsList() {
        // As with the friend list, only a Success replaces the requests, and errors keep the
        // current list.
        viewModelScope.launch {
            getFriendRequestsUseCase.execute()
                .flowOn(defaultDispatcher)
                .catch { it.printStackTrace() }
                .collect { result ->
                    if (result is ApiResult.Success) {
                        _friendsRequestList.value = result.result
                    }
                }
        }
    }

    fun setApproveFriendStatus(userId: Int, isApprove: Boolean) {
        // The collector is given the userId as well, so it knows which request the reply belongs
        // to.
        viewModelScope.launch {
            setApproveFriendshipUseCase.execute(userId, isApprove)
                .flowOn(defaultDispatcher)
                .catch { it.printStackTrace() }
                .collect(ApproveFriendStatusCollector(this@StarsOnboardingViewModel, userId))
        }
    }
    //endregion

    fun logoutUser() {
        // Name and email are cleared before the use case runs, so the UI drops them even if logout
        // takes time. The code step's result is cleared too, or the next sign-in in this session
        // would leave the code screen at once on the old result.
        viewModelScope.launch {
            _name.value = ""
            _email.value = ""
            _isCodeSending.value = false
            _registrationCodeResult.value = ApiResult.Loading
            logOutUserUseCase.execute()
        }
    }

    fun deleteAccount() {
        // On success it reuses logoutUser, so the local fields and the session are cleared just as
        // on a normal logout.
        viewModelScope.launch {
            deleteUserAccountUseCase.execute()
                .flowOn(defaultDispatcher)
                .catch { it.printStackTrace() }
                .collect { result ->
                    if (result is ApiResult.Success) {
                        logoutUser()
                    }
                }
        }
    }

}
