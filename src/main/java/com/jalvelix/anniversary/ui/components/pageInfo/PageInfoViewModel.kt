/*
 * Loads one page's info through the use case and exposes it, with a refreshing flag, as read-only
 * state flows. Each `getPageInfo` call cancels the previous load, then writes every emitted
 * result, or a caught error, into `pageInfo` and clears the flag.
 */
package com.jalvelix.anniversary.ui.components.pageInfo

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PageItem
import com.jalvelix.anniversary.ui.usecases.GetPageInfoUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class PageInfoViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getPageInfoUseCase: GetPageInfoUseCase
) : ViewModel() {

    /**
     * Stays `Loading` until the first result or error arrives.
     */
    private val _pageInfo = MutableStateFlow<ApiResult<PageItem>>(ApiResult.Loading)
    val pageInfo: StateFlow<ApiResult<PageItem>> = _pageInfo.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private var pageInfoJob: Job? = null

    fun getPageInfo(pageName: String) {
        Log.d("MyLog", "getPageInfo $pageName")
        // Cancelling first keeps a slower, older page request from overwriting a newer page's
        // result.
        pageInfoJob?.cancel()
        pageInfoJob = viewModelScope.launch(Dispatchers.IO) {
            _isRefreshing.value = true
            // `flowOn` runs the use case's upstream on `defaultDispatcher`, while collection stays
            // on `Dispatchers.IO`.
            getPageInfoUseCase.execute(pageName)
                .flowOn(defaultDispatcher)
                .catch { e ->
                    _pageInfo.value = ApiResult.Error(e.message ?: "Something went wrong")
                    _isRefreshing.value = false
                }
                .collect { result ->
                    _pageInfo.value = result
                    _isRefreshing.value = false
                }
        }
    }

    /**
     * Nothing here clears the flag; only a later result or error from `getPageInfo` sets it back
     * to false.
     */
    fun setRefreshingState() {
        _isRefreshing.value = true
    }
}
