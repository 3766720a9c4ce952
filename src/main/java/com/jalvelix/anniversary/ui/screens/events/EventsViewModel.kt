/*
 * Holds the events screen state as StateFlows: a paged event list, one event's details, related
 * events, and the names of screen parts that failed to load. Pages come from the list use case
 * through fetchPageFlow, and each result replaces events. Details need an id, either stored first
 * with setCurrentEvent and then read by getSingleEvent, or passed straight to getSingleEventById;
 * both write the same singleEvent. Failed parts build up without duplicates and raise the error
 * dialog until resetError clears both.
 */
package com.jalvelix.anniversary.ui.screens.events

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.EventItem
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.domain.models.SingleEventItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedViewModel
import com.jalvelix.anniversary.ui.usecases.GetEventListUseCase
import com.jalvelix.anniversary.ui.usecases.GetSingleEventUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class EventsViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getEventListUseCase: GetEventListUseCase,
    private val getSingleEventUseCase: GetSingleEventUseCase,
    observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase,
) : PaginatedViewModel<EventItem>(observeNetworkConnectionUseCase = observeNetworkConnectionUseCase) {
    private val _events = MutableStateFlow<ApiResult<List<EventItem>>>(ApiResult.Loading)
    val events = _events.asStateFlow()

    private val _relatedEvents = MutableStateFlow<ApiResult<List<EventItem>>>(ApiResult.Loading)
    val relatedEvents = _relatedEvents.asStateFlow()

    /**
     * Starts at 0, which getSingleEvent treats as no selection, so setCurrentEvent must run before
     * it or nothing is fetched.
     */
    private val _currentEvent = MutableStateFlow(0)
    val currentEvent: StateFlow<Int> get() = _currentEvent.asStateFlow()

    private val _singleEvent = MutableStateFlow<ApiResult<SingleEventItem>>(ApiResult.Loading)
    val singleEvent: StateFlow<ApiResult<SingleEventItem>> get() = _singleEvent.asStateFlow()

    private val _showErrorDialog = MutableStateFlow<Boolean>(false)
    val showErrorDialog: StateFlow<Boolean> get() = _showErrorDialog

    /**
     * Part names collected by addPartToUnloadedList and shown while showErrorDialog is true.
     */
    private val _unloadedParts = MutableStateFlow<List<String>>(emptyList())
    val unloadedParts = _unloadedParts.asStateFlow()

    override suspend fun fetchPageFlow(vararg params: Any?): Flow<ApiResult<List<EventItem>>> {
        // params: [limit, page], falling back to 10 items on page 1
        val limit = params.getOrElse(0) { 10 } as Int
        // A null or non-Int argument makes the cast throw; for example fetchPageFlow(20) gives
        // limit 20 on page 1.
        val page = params.getOrElse(1) { 1 } as Int

        // Each emission, Loading and Error included, replaces events, so it holds the latest
        // emission of the latest page request.
        return getEventListUseCase.execute(limit, page)
            .flowOn(defaultDispatcher)
            .onEach { _events.value = it }
    }

    fun getEventList() {
        loadNextPage()
    }

    fun getSingleEvent(relatedCount: Int) {
        val currentEventId = currentEvent.value
        // 0 means no event has been selected yet
        if (currentEventId != 0) {
            // The upstream runs on defaultDispatcher through flowOn; catch turns a thrown
            // exception into ApiResult.Error, with a generic message when the exception has none.
            viewModelScope.launch(Dispatchers.IO) {
                getSingleEventUseCase.execute(eventId = currentEventId, relatedCount = relatedCount)
                    .flowOn(defaultDispatcher).catch { e -> _singleEvent.value = ApiResult.Error(e.message ?: "Something went wrong") }
                    .collect { _singleEvent.value = it }
            }
        }
    }

    fun getSingleEventById(eventId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the given id instead of currentEvent and asks for no related events.
            getSingleEventUseCase.execute(eventId = eventId, relatedCount = 0)
                .flowOn(defaultDispatcher)
                .catch { e -> _singleEvent.value = ApiResult.Error(e.message ?: "Something went wrong") }
                .collect { _singleEvent.value = it }
        }
    }

    fun setRelatedEvents(relatedEvents: List<EventItem>, event: SingleEventItem) {
        _relatedEvents.value = ApiResult.Success(relatedEvents)
    }

    fun setCurrentEvent(eventItemId: Int) {
        _currentEvent.value = eventItemId
    }

    fun resetError() {
        Log.d("MyLog", "reset list and error")
        // Clearing both lets the next failed part raise the dialog again.
        _unloadedParts.value = emptyList()
        _showErrorDialog.value = false
    }

    fun addPartToUnloadedList(screen: ScreenPart) {
        Log.d("MyLog", "add screen ${screen.partName}")
        // A part already listed is skipped, so it neither repeats in the list nor sets the dialog
        // flag again.
        if (screen.partName in _unloadedParts.value) return

        // The plus creates a new list rather than changing the old one, so collectors of
        // unloadedParts receive the update.
        _unloadedParts.value += screen.partName
        _showErrorDialog.value = true
    }
}
