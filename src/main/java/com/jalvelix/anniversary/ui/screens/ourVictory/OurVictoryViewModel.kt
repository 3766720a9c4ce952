/*
 * Gives the screen read-only state flows for the page content of the OUR_VICTORY section and for
 * network connectivity. Construction starts both collections in viewModelScope, so they stop when
 * the view model is cleared. Each result the use case emits replaces pageInfo, and an exception
 * from that flow becomes an Error.
 */
package com.jalvelix.anniversary.ui.screens.ourVictory

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.JalvelixSection
import com.jalvelix.anniversary.domain.models.SectionItem
import com.jalvelix.anniversary.ui.usecases.GetSectionInfoUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

@HiltViewModel
class OurVictoryViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getSectionInfoUseCase: GetSectionInfoUseCase,
    private val observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase,
) : ViewModel() {

    /**
     * Starts as Loading so the screen has a state before the first emission.
     */
    private val _pageInfo = MutableStateFlow<ApiResult<SectionItem>>(ApiResult.Loading)
    val pageInfo: StateFlow<ApiResult<SectionItem>> = _pageInfo.asStateFlow()

    private val _unloadedParts = MutableStateFlow<List<String>>(emptyList())
    val unloadedParts: StateFlow<List<String>> = _unloadedParts.asStateFlow()

    /**
     * Treated as connected until the observer emits its first value.
     */
    private val _hasNetworkConnection = MutableStateFlow(true)
    val hasNetworkConnection: StateFlow<Boolean>
        get() = _hasNetworkConnection.asStateFlow()

    /**
     * Both calls only launch coroutines, so init returns without waiting for either the network
     * observer or the fetch.
     */
    init {
        observeNetworkChanges()
        getPageInfo()
    }

    private fun observeNetworkChanges() {
        viewModelScope.launch {
            observeNetworkConnectionUseCase.execute().collect { isConnected ->
                if (isConnected) {
                    _hasNetworkConnection.value = true
                } else {
                    _hasNetworkConnection.value = false
                }
            }
        }
    }

    /**
     * Public so the screen can request the data again; each call starts a new collection alongside
     * any that is still running.
     */
    fun getPageInfo() {
        Log.d("MyLog", "getPageInfo")
        viewModelScope.launch(Dispatchers.IO) {
            val sectionName = JalvelixSection.OUR_VICTORY.sectionName

            // flowOn moves the use case's upstream work onto defaultDispatcher, while collection
            // and the state writes run on Dispatchers.IO.
            getSectionInfoUseCase.execute(sectionName)
                .flowOn(defaultDispatcher)
                .catch { e ->
                    Log.d("MyLog", "error = ${e.message}")
                    // catch handles only upstream exceptions; a null message falls back to the
                    // fixed text, and collection then ends.
                    _pageInfo.value = ApiResult.Error(e.message ?: "Something went wrong")
                }
                .collect { result ->
                    _pageInfo.value = result
                    Log.d("MyLog", "result = $result")
                }
        }
    }
}
