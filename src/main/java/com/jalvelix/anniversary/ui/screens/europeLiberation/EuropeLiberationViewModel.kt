/*
 * Holds the state behind the Europe liberation events screen: a paged list of events, one event's
 * detail, related events, the current event id, and the screen parts that failed to load.
 * fetchPageFlow supplies page data to the PaginatedViewModel base and copies each emitted result
 * into events. getSingleEvent reads currentEvent, so setCurrentEvent or setSelectedEuropeEvent
 * must run first. Failed parts collect in unloadedParts and raise showErrorDialog until resetError
 * clears both.
 */
package com.jalvelix.anniversary.ui.screens.europeLiberation

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.EuropeEventItem
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.domain.models.SingleEuropeEvent
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedViewModel
import com.jalvelix.anniversary.ui.usecases.GetEuropeEventUseCase
import com.jalvelix.anniversary.ui.usecases.GetSingleEuropeEventUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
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

class EuropeLiberationViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getEuropeEventUseCase: GetEuropeEventUseCase,
    private val getSingleEuropeEventUseCase: GetSingleEuropeEventUseCase,
    observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase
) : PaginatedViewModel<EuropeEventItem>(observeNetworkConnectionUseCase) {



    /**
     * Starts as Loading, then holds only the latest result emitted for the most recent page
     * request, not a merged list.
     */
    private val _events = MutableStateFlow<ApiResult<List<EuropeEventItem>>>(ApiResult.Loading)
    val events = _events.asStateFlow()

    private val _selectedEvent = MutableStateFlow(0)
    val selectedEvent = _selectedEvent.asStateFlow()

    /**
     * Zero means no event is chosen, and getSingleEvent does nothing while it stays zero.
     */
    private val _currentEvent = MutableStateFlow(0)
    val currentEvent: StateFlow<Int> = _currentEvent.asStateFlow()

    private val _relatedEvents =
        MutableStateFlow<ApiResult<List<EuropeEventItem>>>(ApiResult.Loading)
    val relatedEvents = _relatedEvents.asStateFlow()

    /**
     * Part names are stored without duplicates, because addPartToUnloadedList checks before
     * adding.
     */
    private val _unloadedParts = MutableStateFlow<List<String>>(emptyList())
    val unloadedParts = _unloadedParts.asStateFlow()

    private val _showErrorDialog = MutableStateFlow(false)
    val showErrorDialog: StateFlow<Boolean> = _showErrorDialog

    private val _singleEvent =
        MutableStateFlow<ApiResult<SingleEuropeEvent>>(ApiResult.Loading)
    val singleEvent: StateFlow<ApiResult<SingleEuropeEvent>> get() = _singleEvent.asStateFlow()

    val isGetError: MutableState<Boolean> = mutableStateOf(false)


    override suspend fun fetchPageFlow(vararg params: Any?): Flow<ApiResult<List<EuropeEventItem>>> {
        // Arguments are positional: index 0 is the page size (default 10) and index 1 is the page
        // number (default 1). For example, fetchPageFlow(20) gives limit 20 and page 1. Each value
        // passed must be an Int, or the cast throws.
        val limit = params.getOrElse(0) { 10 } as Int
        val page = params.getOrElse(1) { 1 } as Int

        // flowOn runs the use case's upstream work on defaultDispatcher. onEach runs in the
        // collector's context.
        return getEuropeEventUseCase.execute(limit, page)
            .flowOn(defaultDispatcher)
            .onEach { result ->
                _events.value = result
            }
    }

    fun getEuropeEventList() {
        loadNextPage()
    }

    fun getSingleEvent(relatedCount: Int) {
        val event = currentEvent.value
        if (event != 0) {
            viewModelScope.launch(Dispatchers.IO) {
                getSingleEuropeEventUseCase.execute(event, relatedCount)
                    .flowOn(defaultDispatcher)
                    .catch { e -> _singleEvent.value = ApiResult.Error(e.message ?: "Something went wrong") }
                    .collect { _singleEvent.value = it }
            }
        }
    }

    /**
     * Loads by explicit id with zero related events and ignores currentEvent. It writes the same
     * _singleEvent, so the latest emission from either load wins.
     */
    fun getSingleEventById(eventId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            getSingleEuropeEventUseCase.execute(eventId, 0)
                .flowOn(defaultDispatcher)
                .catch { e -> _singleEvent.value = ApiResult.Error(e.message ?: "Something went wrong") }
                .collect { _singleEvent.value = it }
        }
    }

    fun setRelatedEvents(relatedEvents: List<EuropeEventItem>) {
        _relatedEvents.value = ApiResult.Success(relatedEvents)
    }

    /**
     * Writes the same field as setCurrentEvent.
     */
    fun setSelectedEuropeEvent(eventId: Int) {
        _currentEvent.value = eventId
    }

    fun setCurrentEvent(eventItemId: Int) {
        _currentEvent.value = eventItemId
    }

    // Reset list of errors
    fun resetError() {
        Log.d("MyLog", "reset list and error")
        _unloadedParts.value = emptyList()
        _showErrorDialog.value = false
    }

    // Add error screen to list
    fun addPartToUnloadedList(screen: ScreenPart) {
        Log.d("MyLog", "add screen ${screen.partName}")
        // A new list is built and assigned so the StateFlow sees an unequal value and emits.
        // Mutating the held list in place would not notify collectors.
        val current = _unloadedParts.value.toMutableList()
        if (!current.contains(screen.partName)) {
            current.add(screen.partName)
            _unloadedParts.value = current
            // The dialog is raised only when a new part is added. Reporting the same part again
            // leaves the flag unchanged.
            _showErrorDialog.value = true
        }
    }
}
