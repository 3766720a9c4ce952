/*
 * Holds the state for a town list screen and a single town screen as StateFlows that the UI reads.
 * A network watcher starts from init and copies each connectivity value into hasNetworkConnection.
 * Each fetch method launches a coroutine that collects a use case flow into its state flow and
 * turns thrown exceptions into ApiResult.Error. getSingleTown needs setCurrentTown to be called
 * first, because a currentTown of 0 means no town is selected. The unloaded parts list and the
 * error dialog flag change together through addPartToUnloadedList and resetError.
 */
package com.jalvelix.anniversary.ui.screens.townHeroes

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.domain.models.SingleTownItem
import com.jalvelix.anniversary.domain.models.TownItem
import com.jalvelix.anniversary.ui.usecases.GetSingleTownHeroUseCase
import com.jalvelix.anniversary.ui.usecases.GetTownHeroListUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * getTownHeroesViewModel supplies the town list flow used by getTownsList.
 */
class TownHeroesViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getTownHeroesViewModel: GetTownHeroListUseCase,
    private val getSingleTownHeroUseCase: GetSingleTownHeroUseCase,
    private val observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase
) : ViewModel() {

    /**
     * Stays Loading until getTownsList emits, while relatedTowns changes only through
     * setRelatedTowns.
     */
    private val _towns = MutableStateFlow<ApiResult<List<TownItem>>>(ApiResult.Loading)
    val towns: StateFlow<ApiResult<List<TownItem>>> = _towns.asStateFlow()
    private val _relatedTowns = MutableStateFlow<ApiResult<List<TownItem>>>(ApiResult.Loading)
    val relatedTowns: StateFlow<ApiResult<List<TownItem>>> = _relatedTowns.asStateFlow()
    /**
     * 0 is the unselected value, and getSingleTown skips fetching while it holds.
     */
    private val _currentTown = MutableStateFlow(0)
    val currentTown: StateFlow<Int> get() = _currentTown.asStateFlow()

    /* single town Screen*/

    private val _singleTown = MutableStateFlow<ApiResult<SingleTownItem>>(ApiResult.Loading)
    val singleTown: StateFlow<ApiResult<SingleTownItem>> get() = _singleTown.asStateFlow()
    private val _showErrorDialog = MutableStateFlow(false)
    val showErrorDialog: StateFlow<Boolean>
        get() = _showErrorDialog

    /**
     * Part names in the order they were added, with no duplicates, as kept by
     * addPartToUnloadedList.
     */
    private val _unloadedParts = MutableStateFlow(emptyList<String>())
    val unloadedParts: StateFlow<List<String>> = _unloadedParts.asStateFlow()
    private val _hasNetworkConnection = MutableStateFlow(true)
    val hasNetworkConnection: StateFlow<Boolean> get() = _hasNetworkConnection.asStateFlow()

    /**
     * Runs once per instance, so connectivity is tracked for the whole life of the ViewModel.
     */
    init {
        observeNetworkChanges()
    }

    private fun observeNetworkChanges() {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope, and hasNetworkConnection reads true
            // until the first value arrives.
            observeNetworkConnectionUseCase.execute().collect {isConnected ->
                if (isConnected) {
                    // Network connected
                    _hasNetworkConnection.value = true
                } else {
                    // Network disconnected
                    _hasNetworkConnection.value = false
                }
            }
        }
    }

    fun getTownsList() {
        // Each call starts a new collector, so repeated calls run side by side and the latest
        // emission overwrites _towns.
        viewModelScope.launch(Dispatchers.IO) {
            // The upstream runs on defaultDispatcher because of flowOn, and catch handles only
            // upstream failures, with a fallback text when the message is null.
            getTownHeroesViewModel.execute()
                .flowOn(defaultDispatcher)
                .catch { e ->
                    _towns.value = ApiResult.Error(e.message ?: "Something went wrong")
                }
                .collect { result ->
                    _towns.value = result
                }
        }
    }

    fun setCurrentTown(townId: Int) {
        _currentTown.value = townId
    }

    fun getSingleTown() {
        // The id is read once, so a later setCurrentTown does not change a fetch already running.
        val townId = currentTown.value
        if (townId != 0)
            viewModelScope.launch(Dispatchers.IO) {
                getSingleTownHeroUseCase.execute(townId, 3)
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
     * Same fetch as getSingleTown but with an explicit id, so it skips the 0 check and leaves
     * currentTown unchanged.
     */
    fun getSingleTownById(townId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            getSingleTownHeroUseCase.execute(townId, 3)
                .flowOn(defaultDispatcher)
                .catch { e ->
                    _singleTown.value = ApiResult.Error(e.message ?: "Something went wrong")
                }
                .collect { result ->
                    _singleTown.value = result as ApiResult<SingleTownItem>
                }
        }
    }

    fun setRelatedTowns(relatedTowns: List<TownItem>) {
        // Publishes Success straight away with no Loading step, and an empty list is still
        // Success.
        _relatedTowns.value = ApiResult.Success(relatedTowns)
    }

    fun resetError() {
        Log.d("MyLog", "reset list and error")
        // Clearing the list together with the flag lets parts that fail later raise the dialog
        // again.
        _unloadedParts.value = emptyList()
        _showErrorDialog.value = false
    }

    fun addPartToUnloadedList(screen: ScreenPart) {
        Log.d("MyLog", "add screen " + screen.partName)
        val currentList = _unloadedParts.value
        // A repeated name is ignored, so adding "header" twice leaves ["header"] and does not set
        // the flag a second time.
        if (!currentList.contains(screen.partName)) {
            _unloadedParts.value = currentList + screen.partName
            _showErrorDialog.value = true
        }
    }

    fun setShowError() {
        // Raises the dialog without adding a part, so unloadedParts can be empty while the dialog
        // shows.
        _showErrorDialog.value = true
    }
}
