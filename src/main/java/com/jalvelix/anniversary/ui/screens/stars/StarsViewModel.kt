/*
 * Holds the UI state for a map of stars and runs the server actions for the star currently open.
 * openCheckedStar loads a star into starInfo, and the star actions (selfie, share, bronze
 * completion, points, silver answer, plan to be here) read that star's id, using 0 when no star is
 * loaded. Each action launches a use case stream in viewModelScope and passes its results to a
 * collector object that receives this view model. State is exposed as read-only StateFlows over
 * mutable ones, and some of the mutable ones are internal so they can be written from outside the
 * class. Location status, modal state, chips and the selfie photo are changed through plain
 * setters.
 */
package com.jalvelix.anniversary.ui.screens.stars

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.AnswerResult
import com.jalvelix.anniversary.domain.models.PeopleNearItem
import com.jalvelix.anniversary.domain.models.SilverStarAnswer
import com.jalvelix.anniversary.domain.models.SilverStarQuestionItem
import com.jalvelix.anniversary.domain.models.StarOnMap
import com.jalvelix.anniversary.domain.models.Stars
import com.jalvelix.anniversary.domain.models.StarsChip
import com.jalvelix.anniversary.domain.models.StarsInfoItem
import com.jalvelix.anniversary.domain.models.UserLocation
import com.jalvelix.anniversary.ui.usecases.CheckLogInUserUseCase
import com.jalvelix.anniversary.ui.usecases.CompleteBronzeStarUseCase
import com.jalvelix.anniversary.ui.usecases.GetAnswerSilverStarQuestionUseCase
import com.jalvelix.anniversary.ui.usecases.GetIsReadStarsRulesUseCase
import com.jalvelix.anniversary.ui.usecases.GetPeopleNearUseCase
import com.jalvelix.anniversary.ui.usecases.GetPointsUseCase
import com.jalvelix.anniversary.ui.usecases.GetStarInfoUseCase
import com.jalvelix.anniversary.ui.usecases.GetStarListUseCase
import com.jalvelix.anniversary.ui.usecases.GetStoreParameterUseCase
import com.jalvelix.anniversary.ui.usecases.SendSelfieUseCase
import com.jalvelix.anniversary.ui.usecases.SetPlaneBeHereUseCase
import com.jalvelix.anniversary.ui.usecases.SetStoreParameterUseCase
import com.jalvelix.anniversary.ui.usecases.SetUnderstandStarsRulesUseCase
import com.jalvelix.anniversary.ui.usecases.ShareStarUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Every use case stream collected in this class runs upstream on the injected defaultDispatcher
 * through flowOn, while collection stays in viewModelScope.
 */
class StarsViewModel @Inject constructor(
    private val getStarListUseCase: GetStarListUseCase,
    private val defaultDispatcher: CoroutineDispatcher,
    private val getStarInfoUseCase: GetStarInfoUseCase,
    private val sendSelfieUseCase: SendSelfieUseCase,
    private val shareStarUseCase: ShareStarUseCase,
    private val completeBronzeStarUseCase: CompleteBronzeStarUseCase,
    private val getPointsUseCase: GetPointsUseCase,
    private val getAnswerSilverStarQuestionUseCase: GetAnswerSilverStarQuestionUseCase,
    private val planeBeHereUseCase: SetPlaneBeHereUseCase,
    private val checkLogInUserUseCase: CheckLogInUserUseCase,
    private val getIsReadStarsRulesUseCase: GetIsReadStarsRulesUseCase,
    private val setUnderstandStarsRulesUseCase: SetUnderstandStarsRulesUseCase,
    private val getPeopleNearUseCase: GetPeopleNearUseCase,
    private val setStoreParameterUseCase: SetStoreParameterUseCase,
    private val getStoreParameterUseCase: GetStoreParameterUseCase,
): ViewModel() {

    /**
     * Lazily starts on the first subscriber and then stays active for viewModelScope, so the user
     * counts as not logged in until the first value arrives.
     */
    val isUserLogIn: StateFlow<Boolean> = checkLogInUserUseCase.execute()
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Starts at true, so the rules count as already read until the stored value arrives.
     */
    val isUserReadRule: StateFlow<Boolean> = getIsReadStarsRulesUseCase.execute()
        .stateIn(viewModelScope, SharingStarted.Lazily, true)

    /**
     * Eagerly starts reading the "instruction" parameter at construction and is false until it is
     * read. Its type is Any?, so readers must check the value rather than assume a Boolean.
     * setInstructionShown writes true under the same key.
     */
    val isShowInstruction: StateFlow<Any?> = getStoreParameterUseCase.execute("instruction")
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Internal so it can be written from elsewhere in the module. updateStarList rewrites it from
     * its current value.
     */
    internal val _starList = MutableStateFlow(emptyList<StarOnMap>())
    val starList = _starList.asStateFlow()

    /**
     * Null while no star is open, and openCheckedStar resets it to null first. Every star action
     * takes its id from here and falls back to 0 when it is null.
     */
    internal val _starInfo = MutableStateFlow<StarsInfoItem?>(null)
    val starInfo = _starInfo.asStateFlow()

    private val _currentLocation = MutableStateFlow(UserLocation())
    val currentLocation = _currentLocation.asStateFlow()
    /**
     * Starts as LoadingUserLocation. setPermissionGranted and getCurrentUserLocation move it to
     * the other two states, and nothing in this class moves it back.
     */
    private val _haveUserLocation = MutableStateFlow<LocationResult>(LocationResult.LoadingUserLocation)
    val haveUserLocation = _haveUserLocation.asStateFlow()

    private val _currentSelfieImage = MutableStateFlow<Bitmap?>(null)
    val currentSelfieImage = _currentSelfieImage.asStateFlow()

    /**
     * sendSelfie uploads the string form of this Uri, not the bitmap in currentSelfieImage.
     */
    private val _currentSelfieImageUri = MutableStateFlow<Uri?>(null)
    val currentSelfieImageUri = _currentSelfieImageUri.asStateFlow()

    private val _currentModalState = MutableStateFlow(ModalScreenState.NO_MODAL)
    val currentModalState = _currentModalState.asStateFlow()

    private val _chipList = MutableStateFlow(emptyList<StarsChip>())
    val chipList = _chipList.asStateFlow()

    private val _chipListAbout = MutableStateFlow(emptyList<StarsChip>())
    val chipListAbout = _chipListAbout.asStateFlow()

    /**
     * -1 means that no answer has been picked yet.
     */
    private val _checkedAnswer = MutableStateFlow(-1)
    val checkedAnswer = _checkedAnswer.asStateFlow()

    private val _currentAnswerResult = MutableStateFlow<AnswerResult?>(null)
    val currentAnswerResult = _currentAnswerResult.asStateFlow()

    // silver
    internal val _question = MutableStateFlow<SilverStarQuestionItem?>(null)
    val question = _question.asStateFlow()

    /**
     * Emptied by getPeopleNear each time a star is opened, so the previous star's people are not
     * shown while the new list loads.
     */
    internal val _friendList = MutableStateFlow(emptyList<PeopleNearItem>())
    val friendList = _friendList.asStateFlow()

    private val _isPassedSilverQuestion = MutableStateFlow(false)
    val isPassedSilverQuestion = _isPassedSilverQuestion.asStateFlow()

    internal val _silverQuestionResult = MutableStateFlow<SilverStarAnswer?>(null)
    val silverQuestionResult = _silverQuestionResult.asStateFlow()

    /**
     * Set to true when the star list stream fails. setStopLoading can also set it either way.
     */
    private val _isStopLoading = MutableStateFlow(false)
    val isStopLoading = _isStopLoading.asStateFlow()

    /**
     * The about chips are fixed, so they are built once here.
     */
    init {
        getAboutChipList()
    }

    /**
     * A failure in the star list stream is not passed to the collector. It only sets isStopLoading
     * to true.
     */
    fun getStarList() {
        viewModelScope.launch {
            getStarListUseCase.execute()
                .flowOn(defaultDispatcher)
                .catch { _isStopLoading.value = true }
                .collect(GetStarListCollector(this@StarsViewModel))
        }
    }

    fun sendSelfie() {
        // The Uri and the star id are read before launch, so changes made after this call do not
        // affect the upload.
        val selfie = currentSelfieImageUri.value
        val starId = starInfo.value?.id ?:0

        viewModelScope.launch {
            sendSelfieUseCase.execute(starId, selfie.toString())
                .flowOn(defaultDispatcher)
                .catch { }
                .collect(SendSelfieCollector(this@StarsViewModel))
        }
    }

    fun shareStar() {
        val starId = starInfo.value?.id ?: 0

        viewModelScope.launch {
            shareStarUseCase.execute(starId)
                .flowOn(defaultDispatcher)
                .catch { }
                .collect(ShareStarCollector(this@StarsViewModel))
        }
    }

    /**
     * The star id is captured at call time and is also handed to the collector along with the view
     * model.
     */
    fun completeBronzeStar() {
        val starId = starInfo.value?.id ?: 0

        viewModelScope.launch {
            completeBronzeStarUseCase.execute(starId)
                .flowOn(defaultDispatcher)
                .catch { }
                .collect(CompleteBronzeStarCollector(this@StarsViewModel, starId))
        }
    }

    fun getPoints() {
        val starId = starInfo.value?.id ?: 0

        viewModelScope.launch {
            getPointsUseCase.execute(starId)
                .flowOn(defaultDispatcher)
                .catch { }
                .collect(GetPointsCollector(this@StarsViewModel, starId))
        }
    }

    // silver
    fun checkAnswerSilverStar(answerNumber: Int) {
        // answerNumber is sent as given. The collector gets the same starId that was sent.
        val starId = starInfo.value?.id ?: 0

        Log.d("MyLog", "checkAnswerSilverStar vm starId = $starId, answerNumber = $answerNumber")
        viewModelScope.launch {
            // The server decides whether the answer is correct.
            getAnswerSilverStarQuestionUseCase.execute(starId, answerNumber)
                .flowOn(defaultDispatcher)
                .catch { }
                .collect(CheckAnswerSilverStarCollector(this@StarsViewModel, starId))
        }
    }

    /**
     * Replaces the chip list with two chips built from this star: the count that completed it and
     * the count planning to be there.
     */
    fun setChipList(starInfo: StarsInfoItem) {
        _chipList.value = listOf(
            StarsChip(
                R.drawable.ic_stars_menu,
                "Получили награду:",
                starInfo.countCompleted
            ),
            StarsChip(
                R.drawable.ic_stars_menu,
                "Хотят быть тут:",
                starInfo.usersPlan
            )
        )
    }

    /**
     * Public, although init already calls it. Each call rebuilds the same six chips.
     */
    fun getAboutChipList() {
        _chipListAbout.value = listOf(
            StarsChip(
                R.drawable.ic_stars_menu,
                "Находи звёзды"
            ),
            StarsChip(
                R.drawable.ic_stars_menu,
                "Проходи тесты"
            ),
            StarsChip(
                R.drawable.ic_stars_menu,
                "Выполняй задания"
            ),
            StarsChip(
                R.drawable.ic_stars_menu,
                "Приглашай друзей"
            ),
            StarsChip(
                R.drawable.ic_stars_menu,
                "Участвуй в исторических квизах"
            ),
            StarsChip(
                R.drawable.ic_stars_menu,
                "Получай призы"
            )
        )
    }

    // Marks the star with the given id as done, keeping its kind
    fun updateStarList(starId: Int) {
        // If stars 1 (GOLD_DEFAULT) and 2 (SILVER_DEFAULT) are on the map, updateStarList(2) turns
        // star 2 into SILVER_DONE and returns star 1 as it is. A star that is already done keeps
        // its type.
        val list = starList.value.map { star ->
            if (star.id == starId) {
                when (star.starType) {
                    Stars.GOLD_DEFAULT -> star.copy(starType = Stars.GOLD_DONE)
                    Stars.SILVER_DEFAULT -> star.copy(starType = Stars.SILVER_DONE)
                    Stars.BRONZE_DEFAULT -> star.copy(starType = Stars.BRONZE_DONE)
                    else -> star
                }
            } else {
                star
            }
        }

        // StateFlow skips values equal to the current one. If the id is not on the map, or the
        // star was already done, the new list equals the old one and no update is emitted.
        _starList.value = list
    }

    fun setPlaneBeHere() {
        val starId = starInfo.value?.id ?: 0

        viewModelScope.launch {
            planeBeHereUseCase.execute(starId)
                .flowOn(defaultDispatcher)
                .catch { }
                .collect(SetPlaneBeHereCollector(this@StarsViewModel))
        }
    }

    /**
     * The call is launched and not awaited. Any result is ignored here, and isUserReadRule only
     * changes if the underlying flow emits again.
     */
    fun setReadState() {
        viewModelScope.launch {
            setUnderstandStarsRulesUseCase.execute()
        }
    }

    fun setStopLoading(status: Boolean) {
        _isStopLoading.value = status
    }

    fun setCheckedAnswer(answerId: Int) {
        _checkedAnswer.value = answerId
    }

    fun setCurrentLocation(userLocation: UserLocation) {
        _currentLocation.value = userLocation
        Log.d("MyLog", "userLocation = $userLocation")

    }

    /**
     * Moves the location status to HaveLastUserLocation.
     */
    fun setPermissionGranted() {
        _haveUserLocation.value = LocationResult.HaveLastUserLocation
    }

    /**
     * Only moves the status to HaveCurrentUserLocation. It reads no location itself; the position
     * comes in through setCurrentLocation.
     */
    fun getCurrentUserLocation() {
        _haveUserLocation.value = LocationResult.HaveCurrentUserLocation
    }

    fun setSelfieImage(image: Bitmap?) {
        _currentSelfieImage.value = image
    }

    fun setModalState(modalState: ModalScreenState) {
        _currentModalState.value = modalState
    }

    fun setCurrentPhotoUri(imageUri: Uri?) {
        _currentSelfieImageUri.value = imageUri
    }

    /**
     * Stores the Uri and bitmap of one photo together, then opens MODAL_SELFIE_ACCEPT. Nothing is
     * uploaded until sendSelfie is called.
     */
    fun sendMixedPhoto(photo: Pair<Uri, Bitmap>) {
        _currentSelfieImageUri.value = photo.first
        _currentSelfieImage.value = photo.second

        _currentModalState.value = ModalScreenState.MODAL_SELFIE_ACCEPT
    }

    /**
     * Writes the same flow as setCurrentPhotoUri.
     */
    fun setCurrentUri(uri: Uri?) {
        _currentSelfieImageUri.value = uri
    }

    /**
     * Clears starInfo first, so star actions fired while the new star loads use id 0 instead of
     * the previous star's id. The people-near request starts alongside and does not wait for the
     * star info. Unlike the other calls, this one turns a failure into ApiResult.Error so the
     * collector sees it. For example, an exception with no message arrives as Error("Something
     * went wrong").
     */
    fun openCheckedStar(starId: Int) {
        _starInfo.value = null
        getPeopleNear(starId)
        viewModelScope.launch {
            getStarInfoUseCase.execute(starId)
                .flowOn(defaultDispatcher)
                .catch { emit(ApiResult.Error(it.message ?: "Something went wrong")) }
                .collect(OpenCheckedStarCollector(this@StarsViewModel))
        }
    }

    private fun getPeopleNear(starId: Int) {
        // Emptied before the request starts, so the list stays empty if the stream fails before
        // the collector writes to it.
        _friendList.value = emptyList()
        viewModelScope.launch {
            getPeopleNearUseCase.execute(starId)
                .flowOn(defaultDispatcher)
                .catch { }
                .collect(GetPeopleNearCollector(this@StarsViewModel))
        }
    }

    fun setInstructionShown() {
        // Runs on Dispatchers.IO rather than the injected defaultDispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            setStoreParameterUseCase.execute(mapOf("instruction" to true))
        }
    }

    /**
     * Status of the user's location as used by this screen. It is a sealed class of singletons, so
     * a when over it can cover all three cases.
     */
    sealed class LocationResult {
        object HaveLastUserLocation: LocationResult()
        object HaveCurrentUserLocation: LocationResult()
        object LoadingUserLocation: LocationResult()
    }

    /**
     * currentModalState holds exactly one of these values at a time, with NO_MODAL as the start
     * value.
     */
    enum class ModalScreenState {
        NO_MODAL,
        MODAL_ABOUT,
        MODAL_INFO,
        MODAL_SELFIE_RESULT,
        MODAL_SELFIE_ACCEPT,
        MODAL_AWARD_INFO,
        MODAL_SILVER_QUESTION,
        MODAL_NOTIFICATIONS
    }
}
