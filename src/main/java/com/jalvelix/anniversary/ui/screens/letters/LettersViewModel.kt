/*
 * Holds the state for the letters screens: a paged letter list filtered by period and rubric, a
 * single-letter view, and a send-letter form with validation. The filter setters store the new
 * value, reset paging and load again through the base class, which calls fetchPageFlow. Each
 * successful page also rebuilds the year and rubric choices, and sets a default filter when none
 * was set. Form fields are set one at a time from the UI; sendLetter then checks them all,
 * publishes an error for each bad field, and sends only when every check passes. A separate list
 * records which screen parts failed to load, for an error dialog.
 */
package com.jalvelix.anniversary.ui.screens.letters

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.LetterItem
import com.jalvelix.anniversary.domain.models.LetterSendItem
import com.jalvelix.anniversary.domain.models.PageItem
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.domain.models.SendFileRequest
import com.jalvelix.anniversary.domain.models.SingleLetter
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedViewModel
import com.jalvelix.anniversary.ui.usecases.GetLetterListUseCase
import com.jalvelix.anniversary.ui.usecases.GetSingleLetterUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import com.jalvelix.anniversary.ui.usecases.SendLetterUseCase
import com.jalvelix.anniversary.ui.utils.isEmailValid
import com.jalvelix.anniversary.ui.utils.isTextValid
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The paged list is driven through the base class's loadNextPage and resetPagination and fed by
 * the fetchPageFlow override; the network use case is passed straight to the base.
 */
class LettersViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getLetterListUseCase: GetLetterListUseCase,
    private val getSingleLetterUseCase: GetSingleLetterUseCase,
    private val sendLetterUseCase: SendLetterUseCase,
    observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase
) : PaginatedViewModel<LetterItem>(observeNetworkConnectionUseCase) {

    private val _letters = MutableStateFlow<ApiResult<List<LetterItem>>>(ApiResult.Loading)
    val letters = _letters.asStateFlow()

    private val _letter = MutableStateFlow<ApiResult<SingleLetter>>(ApiResult.Loading)
    val letter = _letter.asStateFlow()

    private val _period = MutableStateFlow("")
    val period = _period.asStateFlow()

    /**
     * Current year filter. It stays empty until a page loads with an empty period, which sets it
     * to the all-years label; fetchPageFlow reads it when params carry no period.
     */
    private val _currentPeriod = MutableStateFlow("")
    val currentPeriod get() = _currentPeriod.asStateFlow()

    /**
     * Current rubric filter. Like the period, it is filled with the first rubric ("ВСЕ") after a
     * page loads with an empty rubric.
     */
    private val _currentRubric = MutableStateFlow("")
    val currentRubric get() = _currentRubric.asStateFlow()

    private val _pageInfo = MutableStateFlow<ApiResult<PageItem>>(ApiResult.Loading)
    val pageInfo = _pageInfo.asStateFlow()

    /**
     * The year choices: the full range first, then each server year. For example, server years
     * 1941, 1942 and 1945 give "1941-1945", "1941", "1942", "1945".
     */
    private val _yearList = MutableStateFlow<List<String>>(listOf())
    val yearList: StateFlow<List<String>> = _yearList

    private val _showErrorDialog = MutableStateFlow(false)
    val showErrorDialog: StateFlow<Boolean> get() = _showErrorDialog

    /**
     * Names of screen parts that failed to load, with no duplicates; resetError clears it together
     * with showErrorDialog.
     */
    private val _unloadedParts = MutableStateFlow<List<String>>(emptyList())
    val unloadedParts = _unloadedParts.asStateFlow()

    /**
     * A Compose snapshot list, so the UI recomposes when it changes; fetchPageFlow rebuilds it
     * inside a mutable snapshot.
     */
    val rubricList = mutableStateListOf<String>()
    /**
     * The "start-end" label for the full year range, set on each successful page; a period equal
     * to it is sent as an empty year filter.
     */
    var allYears = ""

    // states
    private val _currentModalState = MutableStateFlow(LetterModalScreenState.NO_MODAL)
    val currentModalState get() = _currentModalState.asStateFlow()

    private val _fromWhom = MutableStateFlow("")
    val fromWhom get() = _fromWhom.asStateFlow()

    private val _fromWhere = MutableStateFlow("")
    val fromWhere get() = _fromWhere.asStateFlow()

    private val _toWhom = MutableStateFlow("")
    val toWhom get() = _toWhom.asStateFlow()

    private val _where = MutableStateFlow("")
    val where get() = _where.asStateFlow()

    private val _history = MutableStateFlow("")
    val history get() = _history.asStateFlow()

    private val _letterText = MutableStateFlow("")
    val letterText get() = _letterText.asStateFlow()

    /**
     * The form year defaults to "1941", the same value resetData restores.
     */
    private val _year = MutableStateFlow("1941")
    val year get() = _year.asStateFlow()

    val years = MutableStateFlow(listOf(1939, 1940, 1941, 1942, 1943, 1944, 1945, 1946))

    private val _name = MutableStateFlow("")
    val name get() = _name.asStateFlow()

    private val _email = MutableStateFlow("")
    val email get() = _email.asStateFlow()

    val photoList = MutableStateFlow<List<Uri>>(emptyList())

    /**
     * Starts as Loading, so observers see Loading until the first emission or error from a send.
     */
    private val _sendLetterResult =
        MutableStateFlow<ApiResult<SendFileRequest>>(ApiResult.Loading)
    val sendLetterResult get() = _sendLetterResult.asStateFlow()
    /**
     * Set true when a valid form is sent; only the send flow's catch block and resetData set it
     * back to false.
     */
    private val _isLetterSending = MutableStateFlow(false)
    val isLetterSending get() = _isLetterSending.asStateFlow()

    // validators
    private val _toWhomError = MutableStateFlow("")
    val toWhomError get() = _toWhomError.asStateFlow()

    private val _letterTextError = MutableStateFlow("")
    val letterTextError get() = _letterTextError.asStateFlow()

    private val _nameError = MutableStateFlow("")
    val nameError get() = _nameError.asStateFlow()

    private val _emailError = MutableStateFlow("")
    val emailError get() = _emailError.asStateFlow()

    private val _photoListError = MutableStateFlow("")
    val photoListError get() = _photoListError.asStateFlow()

    /**
     * Filled from a failed send or from setErrorMessage, and cleared by resetData.
     */
    private val _sendErrorMessage = MutableStateFlow("")
    val sendErrorMessage get() = _sendErrorMessage.asStateFlow()

    // states
    fun setFromWhom(text: String) {
        _fromWhom.value = text
    }

    fun setFromWhere(text: String) {
        _fromWhere.value = text
    }

    fun setToWhom(text: String) {
        _toWhom.value = text
    }

    fun setWhere(text: String) {
        _where.value = text
    }

    fun setHistory(text: String) {
        _history.value = text
    }

    fun setLetterText(text: String) {
        _letterText.value = text
    }

    fun setYear(text: String) {
        _year.value = text
    }

    fun setName(text: String) {
        _name.value = text
    }

    fun setEmail(text: String) {
        _email.value = text
    }

    /**
     * A null URI is ignored. A URI already in the list is added again, so the same photo can
     * appear twice.
     */
    fun addLetterPhoto(photoUri: Uri?) {
        photoUri?.let {
            photoList.update { currentPhotoList ->
                currentPhotoList + photoUri
            }
        }
    }

    /**
     * Removes every entry equal to the URI, so a photo added twice goes in one call.
     */
    fun removeLetterPhoto(photoUri: Uri?) {
        photoUri?.let {
            photoList.update { currentPhotoList ->
                currentPhotoList.filter { it != photoUri }
            }
        }
    }

    /**
     * Clears the form fields, field errors and sending state, but leaves sendLetterResult and the
     * list filters as they are.
     */
    fun resetData() {
        _email.value = ""
        _name.value = ""
        _where.value = ""
        _fromWhere.value = ""
        _fromWhom.value = ""
        _toWhom.value = ""
        _history.value = ""
        _letterText.value = ""
        _year.value = "1941"
        photoList.value = emptyList()

        _toWhomError.value = ""
        _letterTextError.value = ""
        _photoListError.value = ""
        _nameError.value = ""
        _emailError.value = ""

        _isLetterSending.value = false
        _sendErrorMessage.value = ""
    }

    /**
     * Validation runs first and sets every error field; an invalid form sends nothing and leaves
     * isLetterSending unchanged.
     */
    fun sendLetter() {
        val isFormValid = isValidLetterData()

        if (isFormValid) {
            _isLetterSending.value = true

            // Takes the field values at call time, so later edits do not change this request;
            // photo URIs are sent as their string form.
            val data = LetterSendItem(
                from_whom = fromWhom.value,
                to_whom = toWhom.value,
                from_where = fromWhere.value,
                to_where = where.value,
                year = year.value,
                history = history.value,
                text = letterText.value,
                name = name.value,
                email = email.value,
                files = photoList.value.map { it.toString() }
            )

            // Every value the send flow emits replaces sendLetterResult. A thrown error ends
            // collection and is caught, so it is published instead of escaping the coroutine.
            viewModelScope.launch {
                sendLetterUseCase.execute(data)
                    .flowOn(defaultDispatcher)
                    .catch { e ->
                        _isLetterSending.value = false
                        _sendLetterResult.value = ApiResult.Error(e.message.orEmpty())
                        // When the exception has no message, the result carries an empty message
                        // while the dialog text falls back to a fixed one.
                        _sendErrorMessage.value = e.message ?: "Something went wrong"
                    }.collect { letterSendResult ->
                        Log.d("MyLog", "result letter send in vm = $letterSendResult")
                        _sendLetterResult.value = letterSendResult
                    }
            }
        }
    }

    fun setErrorMessage(message: String) {
        _sendErrorMessage.value = message
    }

    // validators
    private fun isValidLetterData(): Boolean {
        // All checks run, even after one fails, so every bad field gets its message at once.
        val toWhomValidationResult = isTextValid(toWhom.value, 2, "Кому")
        val letterTextValidationResult =
            isTextValid(letterText.value, 2, "Текст письма")
        val nameValidationResult = isTextValid(name.value, 2, "Ваше имя")
        val emailValidationResult = isEmailValid(email.value)

        // Old errors are cleared first, so a field fixed since the last attempt loses its message.
        _toWhomError.value = ""
        _letterTextError.value = ""
        _nameError.value = ""
        _emailError.value = ""
        _photoListError.value = ""

        var isValid = true

        if (!toWhomValidationResult.isValid) {
            isValid = false
            _toWhomError.value = toWhomValidationResult.error
        }

        if (!letterTextValidationResult.isValid) {
            isValid = false
            _letterTextError.value = letterTextValidationResult.error
        }

        if (!nameValidationResult.isValid) {
            isValid = false
            _nameError.value = nameValidationResult.error
        }

        if (!emailValidationResult.isValid) {
            isValid = false
            _emailError.value = emailValidationResult.error
        }

        // At least one attached photo is required.
        if (photoList.value.isEmpty()) {
            isValid = false
            _photoListError.value = "Вы не приложили фото письма"
        }

        Log.d("MyLog", "isValid = $isValid")
        return isValid
    }

    fun getSingleLetter(letterId: Int) {
        // A thrown error ends collection and is published to _letter as an error.
        viewModelScope.launch(Dispatchers.IO) {
            // Each emitted result, including any Loading, replaces _letter, which starts as
            // Loading.
            getSingleLetterUseCase.execute(letterId)
                .flowOn(defaultDispatcher)
                .catch {
                    _letter.value = ApiResult.Error(it.message.orEmpty())
                }.collect {
                    _letter.value = it
                }
        }
    }

    /**
     * Loads the next page with the current filters through the base class.
     */
    fun getLetterList() {
        loadNextPage()
    }

    /**
     * resetPagination runs before the load, so the load after a filter change starts from reset
     * paging state.
     */
    private fun updateLetters() {
        resetPagination()
        getLetterList()
    }

    /**
     * A period change reloads the list right away.
     */
    fun setCurrentPeriod(period: String) {
        _currentPeriod.value = period
        updateLetters()
    }

    /**
     * A rubric change reloads the list right away.
     */
    fun setLetterTheme(rubric: String) {
        _currentRubric.value = rubric
        updateLetters()
    }

    /**
     * Hides the error dialog and forgets the failed parts together.
     */
    fun resetError() {
        Log.d("MyLog", "reset list and error")
        _unloadedParts.value = emptyList()
        _showErrorDialog.value = false
    }

    fun addPartToUnloadedList(screen: ScreenPart) {
        Log.d("MyLog", "add screen ${screen.partName}")
        // A part already in the list is ignored and does not raise the dialog again.
        if (!_unloadedParts.value.contains(screen.partName)) {
            _unloadedParts.value = _unloadedParts.value + screen.partName
            _showErrorDialog.value = true
        }
    }

    /**
     * Which modal the letters screen shows; it starts as NO_MODAL.
     */
    fun setModalState(modalState: LetterModalScreenState) {
        _currentModalState.value = modalState
    }

    enum class LetterModalScreenState {
        NO_MODAL,
        MODAL_DATE_PICKER,
        MODAL_DOWNLOAD_LETTER,
    }

    /**
     * Reads params by position: items per page (default 10), page (default 1), period and rubric.
     * A missing or non-String period or rubric falls back to the current filter. A non-Int in the
     * first two places fails the cast.
     */
    override suspend fun fetchPageFlow(params: Array<out Any?>): Flow<ApiResult<List<LetterItem>>> {
        val itemPerPage = params.getOrElse(0) { 10 } as Int
        val page = params.getOrElse(1) { 1 } as Int
        val period = params.getOrNull(2) as? String ?: _currentPeriod.value
        val rubric = params.getOrNull(3) as? String ?: _currentRubric.value

        // the "all years" period and the "all" rubric are sent as empty filters
        val periodParam = if (period == allYears) "" else period
        // The match uses the upper-case "ВСЕ", the same value rubricList puts first.
        val rubricParam = if (rubric == "ВСЕ") "" else rubric
        return getLetterListUseCase.execute(
            count = itemPerPage, page = page,
            year = periodParam, rubric = rubricParam
        ).flowOn(defaultDispatcher)
            .map { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val tempList = mutableListOf<String>()
                        // The server's year list must not be empty, because first() and last()
                        // throw on an empty list.
                        val startYear = result.result.filters.year.first()
                        val endYear = result.result.filters.year.last()
                        allYears = "$startYear-$endYear"

                        tempList.clear()
                        tempList.add(allYears)
                        tempList.addAll(result.result.filters.year)
                        _yearList.value = tempList

                        // The period is only defaulted when the filter used for this page was
                        // empty, as on the first load; a period the user chose is kept.
                        if (period == "") {
                            _currentPeriod.value = tempList.first()
                        }

                        // Rubrics are rebuilt on every successful page. They are upper-cased and
                        // "ВСЕ" goes first, which is also the value mapped to an empty rubric
                        // filter. This runs on the IO thread, so the list changes at once: the
                        // screen never reads it empty between the steps.
                        Snapshot.withMutableSnapshot {
                            rubricList.clear()
                            rubricList.add("ВСЕ")
                            rubricList.addAll(result.result.filters.rubrics.map { it.uppercase() })
                        }

                        // The same rule holds for the rubric: it is set to "ВСЕ" only when the
                        // page was loaded with no rubric.
                        if (rubric == "") {
                            _currentRubric.value = rubricList.first()
                        }

                        Log.d("MyLog", "yearList = $yearList")
                        // Only the letters go on to the paging base; the filter data is used here
                        // and then dropped.
                        ApiResult.Success(result.result.letters)
                    }

                    is ApiResult.Error -> {
                        // The message is passed through unchanged, so the base sees a list-typed
                        // error.
                        ApiResult.Error(result.message)
                    }

                    else -> {
                        // Loading and any other state are passed on as Loading.
                        ApiResult.Loading
                    }
                }
            }
    }

    companion object
}
