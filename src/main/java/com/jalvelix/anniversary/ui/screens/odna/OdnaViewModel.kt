/*
 * Loads a paged Odna list and the details of one selected item, exposing each piece of state as
 * its own StateFlow for the UI to observe. fetchPageFlow supplies list pages as an override of
 * PaginatedViewModel, and getOdnaList asks the base class for the next page. The detail load reads
 * the selected id, so setCurrentOne must run before getSingleOdna. Failed screen parts collect
 * into a name list without duplicates and raise the error-dialog flag; resetError clears both
 * together.
 */
package com.jalvelix.anniversary.ui.screens.odna

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.OdnaItem
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.domain.models.SingleOdnaItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedViewModel
import com.jalvelix.anniversary.ui.usecases.GetOdnaListUseCase
import com.jalvelix.anniversary.ui.usecases.GetSingleOdnaUseCase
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class OdnaViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getOdnaListUseCase: GetOdnaListUseCase,
    private val getSingleOdnaUseCase: GetSingleOdnaUseCase,
    observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase
) : PaginatedViewModel<OdnaItem>(observeNetworkConnectionUseCase) {
    /**
     * Starts as Loading and is replaced only by results collected in getSingleOdna.
     */
    private val _singleOdna = MutableStateFlow<ApiResult<SingleOdnaItem>>(ApiResult.Loading)

    private val _relatedOdnaList =
        MutableStateFlow<ApiResult<List<OdnaItem>>>(ApiResult.Loading)
    val relatedOdnaList: StateFlow<ApiResult<List<OdnaItem>>> =
        _relatedOdnaList.asStateFlow()

    private val _currentOdna: MutableStateFlow<Int> = MutableStateFlow(0)
    val currentOdna: StateFlow<Int> get() = _currentOdna.asStateFlow()

    val singleOdna: StateFlow<ApiResult<SingleOdnaItem>> get() = _singleOdna.asStateFlow()

    /** show the error dialog if some screen part failed to load */
    private val _showErrorDialog = MutableStateFlow(false)
    val showErrorDialog: StateFlow<Boolean> get() = _showErrorDialog

    /** contains the names of screen parts which failed to load */
    private val _unloadedParts = MutableStateFlow<List<String>>(emptyList())
    val unloadedParts: StateFlow<List<String>> = _unloadedParts.asStateFlow()

    /**
     * Params are read by position and cast to Int. For example, fetchPageFlow(20) requests page 1
     * of 20 items, and fetchPageFlow() requests page 1 of 10 items. A non-Int argument makes the
     * cast throw ClassCastException.
     */
    override suspend fun fetchPageFlow(vararg params: Any?): Flow<ApiResult<List<OdnaItem>>> {
        // params: page size (default 10), page number (default 1)
        val pageSize = (if (params.isNotEmpty()) params[0] else 10) as Int
        val pageNumber = (if (params.size > 1) params[1] else 1) as Int
        return getOdnaListUseCase
            .execute(
                pageSize,
                pageNumber,
            ).flowOn(defaultDispatcher)
            .map { result ->
                when (result) {
                    is ApiResult.Success -> ApiResult.Success(result.result)
                    is ApiResult.Error -> result
                    is ApiResult.Loading -> ApiResult.Loading
                }
            }
    }

    fun getOdnaList() {
        loadNextPage()
    }

    fun setCurrentOne(itemId: Int) {
        _currentOdna.value = itemId
    }

    /**
     * The singleOdna property getter already compiles to getSingleOdna(), so this function needs a
     * different JVM name to avoid a signature clash.
     */
    @JvmName("getSingleOdna_2")
    fun getSingleOdna() {
        val currentId = currentOdna.value
        // Zero is the initial value of _currentOdna and means no item is selected, so nothing is
        // fetched and singleOdna keeps its previous state.
        if(currentId == 0) return
        viewModelScope.launch(Dispatchers.IO) {
            getSingleOdnaUseCase.execute(currentId, 3)
                .flowOn(defaultDispatcher)
                .catch {
                    // errors are ignored, the last emitted state stays
                }.collect { result ->
                    _singleOdna.value = result
                }
        }
    }

    /**
     * The list is wrapped straight into Success, so relatedOdnaList stays Loading until this is
     * called.
     */
    fun setRelatedOdnaList(relatedOdnaList: List<OdnaItem>) {
        _relatedOdnaList.value = ApiResult.Success(relatedOdnaList)
    }

    fun resetError() {
        Log.d("MyLog", "reset list and error")
        _unloadedParts.value = emptyList()
        _showErrorDialog.value = false
    }

    fun addPartToUnloadedList(screen: ScreenPart) {
        Log.d("MyLog", "add screen ${screen.partName}")
        val currentList = _unloadedParts.value

        // Reporting a part that is already listed returns early, leaving both the list and the
        // dialog flag unchanged.
        if (screen.partName in currentList) {
            return
        }

        // A new list is assigned rather than the old one mutated, so the StateFlow value changes
        // and collectors are notified; for example, ["header"] plus "footer" becomes ["header",
        // "footer"].
        _unloadedParts.value = currentList + screen.partName
        _showErrorDialog.value = true
    }
}
