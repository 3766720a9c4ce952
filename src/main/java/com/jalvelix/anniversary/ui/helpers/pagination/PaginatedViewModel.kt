/*
 * Loads a list page by page from a subclass-supplied flow and collects the results into a Compose
 * state list, while also tracking network connectivity. loadNextPage checks canPaginate and
 * listState, then collects fetchPageFlow(itemsPerPage, page) on the IO dispatcher. It appends
 * items, moves to the next page only after a full page, and publishes every result to resultState.
 * resetPagination cancels the running load and restores first-page state, so the next loadNextPage
 * starts over.
 */
package com.jalvelix.anniversary.ui.helpers.pagination

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

abstract class PaginatedViewModel<T>(
    private val observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase
) : ViewModel() {

    val items = mutableStateListOf<T>()

    private val _resultState = MutableStateFlow<ApiResult<List<T>>>(ApiResult.Loading)
    val resultState = _resultState.asStateFlow()

    /**
     * Starts as true, so the connection counts as up until the use case's flow first emits.
     */
    private val _hasNetworkConnection = MutableStateFlow(true)
    val hasNetworkConnection = _hasNetworkConnection.asStateFlow()

    init {
        // Runs during construction, before the properties below are initialized; the collector
        // only writes _hasNetworkConnection, which is declared above.
        observeNetworkChanges()
    }

    /**
     * The next page to request. For example, with itemsPerPage 10, a page of 10 items makes page
     * 2; a page of 7 keeps page 1 and sets canPaginate to false.
     */
    var page by mutableStateOf(1)
        private set

    var listState by mutableStateOf(PaginationState.IDLE)
        private set

    var canPaginate by mutableStateOf(true)
        private set

    private var loadJob: Job? = null

    /**
     * loadNextPage always passes itemsPerPage first and page second, so subclasses read params by
     * position.
     */
    abstract suspend fun fetchPageFlow(vararg params: Any?): Flow<ApiResult<List<T>>>


    fun loadNextPage(itemsPerPage: Int = 10) {
        // A load starts only from IDLE (or ERROR, so a retry can load the failed page again) with
        // paging still allowed, so at most one request runs at a time.
        if (!canPaginate || (listState != PaginationState.IDLE && listState != PaginationState.ERROR)) return
        // LOADING marks the first page and PAGINATING marks later pages.
        listState = if (page == 1) PaginationState.LOADING else PaginationState.PAGINATING

        loadJob = viewModelScope.launch(Dispatchers.IO) {
            fetchPageFlow(itemsPerPage, page)
                .catch {
                    // A thrown exception leaves canPaginate true; only page 1 becomes ERROR, which
                    // loadNextPage accepts for a retry.
                    listState =
                        if (page == 1) PaginationState.ERROR else PaginationState.PAGINATION_EXHAUST
                }
                .collect { result ->
                    when (result) {
                        is ApiResult.Success<List<T>> -> {
                            val gotItems = result.result.isNotEmpty()
                            if (gotItems) {
                                items.addAll(result.result)
                                // A full page means more items may follow
                                canPaginate = result.result.size == itemsPerPage
                                listState = PaginationState.IDLE
                                if (canPaginate) page++
                            } else {
                                // An empty page ends paging; the list settles instead of waiting
                                // on, as after a short page.
                                canPaginate = false
                                listState = PaginationState.IDLE
                            }
                        }

                        is ApiResult.Error -> {
                            // An error result shows ERROR on any page, unlike a thrown exception.
                            listState = PaginationState.ERROR
                        }

                        else -> {}
                    }
                    // Each emitted result is published after the list state is updated, including
                    // Loading.
                    _resultState.value = result
                }
        }
    }

    fun resetPagination() {
        // Cancelling stops the old request's collection, so its later emissions are not appended
        // to the cleared list.
        loadJob?.cancel()
        items.clear()
        page = 1
        canPaginate = true
        listState = PaginationState.IDLE
    }

    private fun observeNetworkChanges() {
        viewModelScope.launch {
            observeNetworkConnectionUseCase.execute().collect { isConnected ->
                _hasNetworkConnection.value = isConnected
            }
        }
    }
}
