/*
 * Holds the state for the actions list. getActionList asks the PaginatedViewModel base class for
 * the next page. fetchPageFlow, which overrides the base class member, builds each page's result
 * flow from the use case. actions starts as Loading and is exposed read-only. showErrorDialog is a
 * separate flow that the UI sets and observes.
 */
package com.jalvelix.anniversary.ui.screens.actions

import android.util.Log

import com.jalvelix.anniversary.data.ErrorMessage
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ActionItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedViewModel
import com.jalvelix.anniversary.ui.usecases.GetActionListUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ActionsViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getActionListUseCase: GetActionListUseCase,
    observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase,
) : PaginatedViewModel<ActionItem>(observeNetworkConnectionUseCase) {

    private val _showErrorDialog = MutableStateFlow(ErrorMessage())
    private val _actions = MutableStateFlow<ApiResult<List<ActionItem>>>(ApiResult.Loading)
    val actions: StateFlow<ApiResult<List<ActionItem>>> = _actions.asStateFlow()

    val showErrorDialog: StateFlow<ErrorMessage>
        get() = _showErrorDialog

    /**
     * message defaults to empty, so a caller hiding the dialog can pass only isShow = false.
     */
    fun setShowErrorDialog(message: String = "", isShow: Boolean) {
        _showErrorDialog.value = ErrorMessage(message, isShow)
    }

    fun getActionList() {
        Log.d("MyLog", "getMovieList")
        loadNextPage()
    }

    override suspend fun fetchPageFlow(vararg params: Any?): Flow<ApiResult<List<ActionItem>>> {
        // Parameters are positional: index 0 is the page size and index 1 is the page number.
        // Missing ones default to 10 and 1, so a call with no arguments asks for page 1 of 10. A
        // non-Int value at either position throws ClassCastException.
        val pageSize = params.getOrElse(0) { 10 } as Int
        val page = params.getOrElse(1) { 1 } as Int

        // flowOn moves the use case's upstream work onto defaultDispatcher, while the map below
        // runs in the collector's context. Success is rebuilt with the same list, and Error and
        // Loading pass through as they are.
        return getActionListUseCase.execute(pageSize, page)
            .flowOn(defaultDispatcher)
            .map { result ->
                when (result) {
                    is ApiResult.Success -> ApiResult.Success(result = result.result)
                    is ApiResult.Error -> result

                    is ApiResult.Loading -> ApiResult.Loading
                }
            }
    }
}
