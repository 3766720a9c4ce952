/*
 * Backs a home-photos screen with three jobs: paging a photo list, loading the page's info block,
 * and collecting and sending a form that submits a photo. Form setters write private
 * MutableStateFlows, and getters expose them read-only. sendPhoto validates those values, builds
 * one request and streams the use case's results into the send-result flow. Paging runs through
 * fetchPageFlow, which writes each emitted result into the photos flow. Parts that failed to load
 * are listed in unloadedParts, and the error-dialog flag goes up on each new part added there.
 */
package com.jalvelix.anniversary.ui.screens.homePhotos

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.HomePhotoItem
import com.jalvelix.anniversary.domain.models.PageItem
import com.jalvelix.anniversary.domain.models.JalvelixPage
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.domain.models.SendFileRequest
import com.jalvelix.anniversary.domain.models.SendHomePhoto
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedViewModel
import com.jalvelix.anniversary.ui.usecases.GetHomePhotosUseCase
import com.jalvelix.anniversary.ui.usecases.GetPageInfoUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import com.jalvelix.anniversary.ui.usecases.SendHomePhotoUseCase
import com.jalvelix.anniversary.ui.utils.isEmailValid
import com.jalvelix.anniversary.ui.utils.isTextValid
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

/**
 * The base PaginatedViewModel receives the network-connection use case, and this class supplies
 * its page source by overriding fetchPageFlow.
 */
@HiltViewModel
class HomePhotosViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getHomePhotosUseCase: GetHomePhotosUseCase,
    private val getPageInfoUseCase: GetPageInfoUseCase,
    private val sendHomePhotoUseCase: SendHomePhotoUseCase,
    observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase
) : PaginatedViewModel<HomePhotoItem>(observeNetworkConnectionUseCase) {

    /**
     * Starts as Loading so the UI can show progress before the first page arrives; fetchPageFlow
     * overwrites it with every emitted result.
     */
    val _photos = MutableStateFlow<ApiResult<List<HomePhotoItem>>>(ApiResult.Loading)
    val photos = _photos.asStateFlow()

    /**
     * Holds the latest page-info result; getPageInfo replaces it on each emission or with an Error
     * when the flow throws.
     */
    val _pageInfo = MutableStateFlow<ApiResult<PageItem>>(ApiResult.Loading)
    val pageInfo = _pageInfo.asStateFlow()

    private val _showErrorDialog = MutableStateFlow(false)

    /**
     * Contains each part name at most once, because addPartToUnloadedList returns early on a
     * duplicate.
     */
    private val _unloadedParts = MutableStateFlow<List<String>>(emptyList())
    val unloadedParts: StateFlow<List<String>> = _unloadedParts.asStateFlow()


    /**
     * Filled once at construction from getYears, so it holds 1939 through 2025.
     */
    val years = MutableStateFlow<List<Int>>(getYears())
    private val _photo = MutableStateFlow("")
    private val _relativeName = MutableStateFlow("")
    private val _year = MutableStateFlow("")
    private val _place = MutableStateFlow("")
    private val _history = MutableStateFlow("")
    private val _name = MutableStateFlow("")
    private val _email = MutableStateFlow("")
    private val _relativeNameError = MutableStateFlow("")
    private val _nameError = MutableStateFlow("")
    private val _emailError = MutableStateFlow("")
    private val _photoError = MutableStateFlow("")
    private val _isPhotoSending = MutableStateFlow(false)
    /**
     * Stays Loading until sendPhoto collects a result or catches an error.
     */
    private val _sendPhotoResult = MutableStateFlow<ApiResult<SendFileRequest?>>(ApiResult.Loading)

    private val _sendErrorMessage = MutableStateFlow("")

    fun setRelativeName(text: String) {
        _relativeName.value = text
    }

    fun setYearPhoto(text: String) {
        _year.value = text
    }

    fun setPhotoPlace(text: String) {
        _place.value = text
    }

    fun setHistory(text: String) {
        _history.value = text
    }

    fun setName(text: String) {
        _name.value = text
    }

    fun setEmail(text: String) {
        _email.value = text
    }

    fun addPhoto(photoUri: Uri?) {
        _photo.value = photoUri.toString()
    }

    fun removePhoto() {
        _photo.value = ""
    }

    /**
     * Clears every form field, all four field errors, the sending flag and the send error message.
     * It leaves _sendPhotoResult unchanged, so the last send result survives a reset.
     */
    fun resetData() {
        _email.value = ""
        _name.value = ""
        _relativeName.value = ""
        _history.value = ""
        _photo.value = ""
        _place.value = ""
        _relativeNameError.value = ""
        _year.value = ""
        _emailError.value = ""
        _nameError.value = ""
        _photoError.value = ""
        _isPhotoSending.value = false
        _sendErrorMessage.value = ""
    }

    fun getShowErrorDialog(): StateFlow<Boolean> {
        return _showErrorDialog;
    }

    fun getPhoto(): StateFlow<String> {
        return _photo.asStateFlow()
    }

    fun getRelativeName(): StateFlow<String> {
        return _relativeName.asStateFlow()
    }

    fun getYear(): StateFlow<String> {
        return _year.asStateFlow()
    }

    fun getPlace(): StateFlow<String> {
        return _place.asStateFlow()
    }

    fun getHistory(): StateFlow<String> {
        return _history.asStateFlow()
    }

    fun getName(): StateFlow<String> {
        return _name.asStateFlow()
    }

    fun getEmail(): StateFlow<String> {
        return _email.asStateFlow()
    }

    fun getRelativeNameError(): StateFlow<String> {
        return _relativeNameError.asStateFlow()
    }

    fun getNameError(): StateFlow<String> {
        return _nameError.asStateFlow()
    }

    fun getEmailError(): StateFlow<String> {
        return _emailError.asStateFlow()
    }

    fun getPhotoError(): StateFlow<String> {
        return _photoError.asStateFlow()
    }

    fun isPhotoSending(): StateFlow<Boolean> {
        return _isPhotoSending.asStateFlow()
    }

    fun getSendPhotoResult(): StateFlow<ApiResult<SendFileRequest?>> {
        return _sendPhotoResult.asStateFlow()
    }

    fun getSendErrorMessage(): StateFlow<String> {
        return _sendErrorMessage.asStateFlow()
    }

    /**
     * Does nothing beyond setting field errors when validation fails; otherwise it marks sending
     * and builds the request from the current field values at the moment of the call.
     */
    fun sendPhoto() {
        if (isValidPhotoData()) {
            _isPhotoSending.value = true
            val sendHomePhoto =
                SendHomePhoto(
                    fio = getRelativeName().value,
                    year = getYear().value,
                    history = getHistory().value,
                    name = getName().value,
                    email = getEmail().value,
                    place = getPlace().value,
                    file = getPhoto().value
                )

            // The request snapshot is taken before launching, so edits made while the send is in
            // flight do not change what is sent.
            viewModelScope.launch {
                val result = sendHomePhotoUseCase.execute(sendHomePhoto)
                // Each emission of the use case's flow replaces _sendPhotoResult. On an exception,
                // catch clears the sending flag and stores the same message in both the error text
                // and the result.
                result.flowOn(defaultDispatcher)
                    .catch { error ->
                        _isPhotoSending.value = false
                        // Exceptions with a null message fall back to this fixed text.
                        val message = error.message ?: "Something went wrong"
                        _sendErrorMessage.value = message
                        _sendPhotoResult.value = ApiResult.Error(message)
                    }
                    .collect { photo -> _sendPhotoResult.value = photo }
            }
        }
    }

    fun setErrorMessage(message: String) {
        _sendErrorMessage.value = message
    }

    /**
     * Runs every check without stopping at the first failure, so each invalid field gets its own
     * message in a single pass.
     */
    private fun isValidPhotoData(): Boolean {
        var isDataValid = true;

        // Clears previous errors first, so a field corrected since the last attempt loses its old
        // message.
        _relativeNameError.value = ""
        _emailError.value = ""
        _nameError.value = ""
        _photoError.value = ""

        // Both names go through isTextValid with 2 and a field label, and the email goes through
        // isEmailValid. Each returns an isValid flag and an error text.
        val relativeNameValidationResult = isTextValid(getRelativeName().value, 2, "ФИО")
        val nameValidationResult = isTextValid(getName().value, 2, "Ваше имя")
        val emailValidationResult = isEmailValid(getEmail().value)

        Log.d("MyLog", "email = ${getEmail().value}")

        if (!relativeNameValidationResult.isValid) {
            isDataValid = false;
            _relativeNameError.value = relativeNameValidationResult.error
        }

        if (!nameValidationResult.isValid) {
            isDataValid = false;
            _nameError.value = nameValidationResult.error
        }

        if (!emailValidationResult.isValid) {
            isDataValid = false;
            _emailError.value = emailValidationResult.error
        }

        // The photo counts as missing only when the stored string is empty, which is the state set
        // by removePhoto and resetData.
        if (getPhoto().value.isEmpty()) {
            isDataValid = false
            _photoError.value = "Отсутствуют фото письма"
        }
        Log.d("MyLog", "isValid = $isDataValid")
        return isDataValid
    }

    /**
     * Reads optional positional arguments: params[0] is the page size and params[1] is the page
     * index. For example, no arguments gives (10, 1), and a single argument of 20 gives (20, 1).
     * Any argument present that is not an Int makes the cast throw.
     */
    override suspend fun fetchPageFlow(vararg params: Any?): Flow<ApiResult<List<HomePhotoItem>>> {
        Log.d("MyLog", "params = $params")
        val pageSize = if (0 < params.size) params[0] as Int else 10
        val pageIndex = if (1 < params.size) params[1] as Int else 1

        // onEach mirrors every result into _photos while the flow still passes it on to the
        // caller.
        return getHomePhotosUseCase.execute(pageSize, pageIndex)
            .flowOn(defaultDispatcher)
            .onEach { result ->
                _photos.value = result
            }
    }

    /**
     * Hands off to the base class's loadNextPage and does not call fetchPageFlow directly.
     */
    fun getHomePhotoList() {
        loadNextPage()
    }

    /**
     * Looks up page info by the HOME_PHOTO page name.
     */
    fun getPageInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val pageName = JalvelixPage.HOME_PHOTO.pageName

            // An exception becomes an Error in _pageInfo, with the same fallback text that
            // sendPhoto uses when the message is null.
            getPageInfoUseCase.execute(pageName)
                .flowOn(defaultDispatcher)
                .catch { error ->
                    _pageInfo.value = ApiResult.Error(
                        error.message ?: "Something went wrong"
                    )
                }.collect { result ->
                _pageInfo.value = result
            }
        }
    }

    /**
     * Empties the unloaded-parts list and lowers the dialog flag together, so the next failure
     * raises the dialog again.
     */
    fun resetError() {
        Log.d("MyLog", "reset list and error")
        _unloadedParts.value = emptyList<String>()
        _showErrorDialog.value = false;
    }

    /**
     * Adds a part's name and raises the error dialog. For example, adding the same part twice
     * leaves one entry, and the second call also leaves the dialog flag as it was.
     */
    fun addPartToUnloadedList(screen: ScreenPart) {
        Log.d("MyLog", "add screen ${screen.partName}")
        val unloadedParts = _unloadedParts.value
        if (unloadedParts.contains(screen.partName)) return
        _unloadedParts.value = unloadedParts + screen.partName
        _showErrorDialog.value = true;
    }

    /**
     * Returns the inclusive range 1939..2025, which is 87 values.
     */
    fun getYears(): List<Int> {
        return (1939..2025).toList()
    }
}
