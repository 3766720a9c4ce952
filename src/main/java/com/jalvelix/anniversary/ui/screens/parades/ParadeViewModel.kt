/*
 * Loads parade pages and holds the parade screen's UI state as flows. The paginated base class
 * requests each page through fetchPageFlow, which runs the use case on the injected dispatcher and
 * copies every result it emits into parades. The class also tracks the selected video links, the
 * screen parts that failed to load together with an error-dialog flag, and a scroll position kept
 * in SavedStateHandle.
 */
package com.jalvelix.anniversary.ui.screens.parades

import android.util.Log

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ParadeItem
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.domain.models.SingleMovieItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedViewModel
import com.jalvelix.anniversary.ui.usecases.GetParadeListUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class ParadeViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getParadeListUseCase: GetParadeListUseCase,
    private val savedStateHandle: SavedStateHandle,
    observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase,
) : PaginatedViewModel<ParadeItem>(observeNetworkConnectionUseCase) {


    /**
     * Starts as Loading and is then overwritten by each result of the latest page flow, so it
     * holds only that page's result and not the accumulated list.
     */
    private val _parades = MutableStateFlow<ApiResult<List<ParadeItem>>>(ApiResult.Loading)
    val parades: StateFlow<ApiResult<List<ParadeItem>>> = _parades.asStateFlow()

    // params: [0] page size (default 10), [1] page number (default 1)
    override suspend fun fetchPageFlow(vararg params: Any?): Flow<ApiResult<List<ParadeItem>>> {
        // A missing argument falls back to its default, so no params gives size 10 and page 1. A
        // null or non-Int argument makes the cast throw.
        val size = params.getOrElse(0) { 10 } as Int
        val page = params.getOrElse(1) { 1 } as Int
        return getParadeListUseCase.execute(page = page, itemOnPage = size)
            .flowOn(defaultDispatcher)
            .onEach { result ->
                _parades.value = result
            }
    }

    fun getParadeList() {
        loadNextPage()
    }


    private val _movieLink = MutableStateFlow<SingleMovieItem>(SingleMovieItem())
    val movieLink: StateFlow<SingleMovieItem>
        get() = _movieLink.asStateFlow()

    private val _showErrorDialog = MutableStateFlow(false)
    val showErrorDialog: StateFlow<Boolean>
        get() = _showErrorDialog

    /**
     * Kept in SavedStateHandle so the scroll position survives process recreation. It reads 0
     * until it is first set.
     */
    var firstVisibleItemIndex: Int
        get() = savedStateHandle["firstVisibleItemIndex"] ?: 0
        set(value) {
            savedStateHandle["firstVisibleItemIndex"] = value
        }

    fun setMovieLink(paradeItem: ParadeItem){
        val name = paradeItem.name
        val videoVkLink = paradeItem.videoVkLink
        val videoSiteLink = paradeItem.videoSiteLink
        val videoExternal = paradeItem.videoExternal
        val link = SingleMovieItem(
            name = name,
            videoVkLink = videoVkLink,
            videoSiteLink = videoSiteLink,
            videoExternal = videoExternal
        )
        _movieLink.value = link
    }

    private val _unloadedParts = MutableStateFlow<List<String>>(emptyList())
    val unloadedParts: StateFlow<List<String>>
        get() = _unloadedParts

    /**
     * Clears the failed-part list and the dialog flag together, so a part reported after this
     * reopens the dialog.
     */
    fun resetError() {
        Log.d("MyLog", "reset list and error")
        _unloadedParts.value = emptyList()
        _showErrorDialog.value = false
    }

    fun addPartToUnloadedList(screen: ScreenPart) {
        Log.d("MyLog", "add screen ${screen.partName}")
        // Works on a copy and assigns a new list, because changing the current list in place would
        // not make the StateFlow emit.
        val list = _unloadedParts.value.toMutableList()
        // A part that is already listed is ignored, so adding the same part twice before
        // resetError raises the dialog only once.
        if (list.contains(screen.partName)) return

        list.add(screen.partName)
        _unloadedParts.value = list
        _showErrorDialog.value = true
    }
    private val _selectedParade = MutableStateFlow<ApiResult<List<ParadeItem>>>(ApiResult.Loading)
    val selectedParade: StateFlow<ApiResult<List<ParadeItem>>> = _selectedParade.asStateFlow()

    val isGetError = mutableStateOf(false)

}
