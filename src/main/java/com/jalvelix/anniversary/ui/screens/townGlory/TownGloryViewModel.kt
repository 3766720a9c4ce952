/*
 * Holds the screen state for a paged town list, one selected town's details, a random pick of
 * related towns, and the screen parts that failed to load. Paging runs through the
 * PaginatedViewModel base: init posts getTownsList, which calls loadNextPage, and fetchPageFlow
 * supplies each page's flow and mirrors every emission into towns. setCurrentTown must come before
 * getSingleTown, which reads the stored id. setRelatedTowns draws only from a towns value that is
 * a Success. addPartToUnloadedList and setShowError raise the error dialog, and resetError clears
 * both the part list and the dialog flag.
 */
package com.jalvelix.anniversary.ui.screens.townGlory

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.domain.models.SingleTownItem
import com.jalvelix.anniversary.domain.models.TownItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedViewModel
import com.jalvelix.anniversary.ui.usecases.GetSingleTownGloryUseCase
import com.jalvelix.anniversary.ui.usecases.GetTownGloryListUseCase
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

class TownGloryViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getTownGloryListUseCase: GetTownGloryListUseCase,
    private val getSingleTownGloryUseCase: GetSingleTownGloryUseCase,
    observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase,
) : PaginatedViewModel<TownItem>(observeNetworkConnectionUseCase) {

    /**
     * Each emission of a page flow replaces this value, so it holds the latest page's result
     * rather than a sum of pages.
     */
    private val _towns = MutableStateFlow<ApiResult<List<TownItem>>>(ApiResult.Loading)
    val towns: StateFlow<ApiResult<List<TownItem>>> = _towns.asStateFlow()

    private val _relatedTowns = MutableStateFlow<ApiResult<List<TownItem>>>(ApiResult.Loading)
    val relatedTowns: StateFlow<ApiResult<List<TownItem>>> = _relatedTowns.asStateFlow()

    /**
     * Set by setCurrentTown and read by both getSingleTown and setRelatedTowns.
     */
    private val _currentTown = MutableStateFlow(0)
    val currentTown: StateFlow<Int> = _currentTown.asStateFlow()

    private val _singleTown = MutableStateFlow<ApiResult<SingleTownItem>>(ApiResult.Loading)
    val singleTown: StateFlow<ApiResult<SingleTownItem>> = _singleTown.asStateFlow()

    private val _showErrorDialog = MutableStateFlow(false)
    val showErrorDialog: StateFlow<Boolean> = _showErrorDialog

    /**
     * Part names kept without duplicates, in the order they first failed.
     */
    private val _unloadedParts = MutableStateFlow<List<String>>(emptyList())
    val unloadedParts: StateFlow<List<String>> = _unloadedParts.asStateFlow()

    init {
        // Posted, so the first page starts after the composition that creates this view model is
        // applied; started inside it, that snapshot's LOADING overwrote the IDLE the finished load set.
        viewModelScope.launch(Dispatchers.Main) { getTownsList() }
    }

    /**
     * Params are positional: index 0 is the item count (default 10) and index 1 is the page
     * (default 1). For example, fetchPageFlow(20) asks for 20 items of page 1.
     */
    override suspend fun fetchPageFlow(vararg params: Any?): Flow<ApiResult<List<TownItem>>> {
        Log.d("MyLog", "params = $params")
        val limit = params.getOrElse(0) { 10 } as Int
        val offset = params.getOrElse(1) { 1 } as Int
        val townFlow = getTownGloryListUseCase.execute(count = limit, page = offset)

        // flowOn moves only the upstream use-case work onto defaultDispatcher. onEach runs in the
        // collector's context, so towns is updated there.
        return townFlow.flowOn(defaultDispatcher).onEach {
            _towns.value = it
        }
    }

    fun getTownsList() {
        loadNextPage()
    }

    fun setCurrentTown(townId: Int) {
        _currentTown.value = townId
    }

    /**
     * Any exception thrown by the flow becomes an ApiResult.Error, using the message or the
     * fallback text. Each emitted result replaces singleTown.
     */
    fun getSingleTown(relatedCount: Int) {
        val townId = currentTown.value
        // 0 means no town has been selected yet
        if (townId != 0) {
            viewModelScope.launch(Dispatchers.IO) {
                getSingleTownGloryUseCase.execute(townId = townId, relatedCount = relatedCount)
                    .flowOn(defaultDispatcher)
                    .catch { e ->
                        _singleTown.value = ApiResult.Error(e.message ?: "Something went wrong")
                    }
                    .collect { result ->
                        _singleTown.value = result as ApiResult<SingleTownItem>
                    }
            }
        }
    }

    /**
     * Uses the given id instead of currentTown, with no zero check, and asks for no related towns.
     */
    fun getSingleTownById(townId: Int) {

        viewModelScope.launch(Dispatchers.IO) {
            getSingleTownGloryUseCase.execute(townId = townId, relatedCount = 0)
                .flowOn(defaultDispatcher)
                .catch { e ->
                    _singleTown.value = ApiResult.Error(e.message ?: "Something went wrong")
                }
                .collect { result ->
                    _singleTown.value = result as ApiResult<SingleTownItem>
                }
        }
    }

    /**
     * If towns is not a Success, relatedTowns keeps its old value. For example, with 10 cached
     * towns including the current one, 9 remain; a phone shows 6 of them in random order and a
     * tablet shows 8. With fewer towns than the limit, all that remain are shown.
     */
    fun setRelatedTowns(isTablet: Boolean) {
        (towns.value as? ApiResult.Success)?.result?.let { cachedTowns ->
            val currentId = currentTown.value
            val maxRelated = if (isTablet) 8 else 6
            _relatedTowns.value = ApiResult.Success(cachedTowns.filterNot { it.id == currentId }.shuffled().take(maxRelated))
        }
    }

    fun resetError() {
        Log.d("MyLog", "reset list and error")
        _unloadedParts.value = emptyList()
        _showErrorDialog.value = false
    }

    /**
     * A part already listed returns early, so the dialog is not raised again for it. A new part is
     * appended and then shows the dialog.
     */
    fun addPartToUnloadedList(screen: ScreenPart) {
        Log.d("MyLog", "add screen ${screen.partName}")
        when (_unloadedParts.value.contains(screen.partName)) {
            true -> return
            else -> _unloadedParts.value = _unloadedParts.value + screen.partName
        }
        _showErrorDialog.value = true
    }

    /**
     * Raises the dialog without recording any part.
     */
    fun setShowError() {
        _showErrorDialog.value = true
    }

}
