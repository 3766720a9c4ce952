/*
 * Holds the history screen's state as read-only StateFlows: which module names failed to load,
 * whether the error dialog is showing, and whether the device is online. Connectivity is collected
 * from the use case from construction onward. Failed modules go through addScreenToUnloadedList,
 * and resetUnloadedList empties the list and hides the dialog together.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.domain.models.HistoryScreenModule
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HistoryViewModel @Inject constructor(
    private val observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase
) : ViewModel() {
    /**
     * Set to true whenever a new module name is added, and stays true until resetUnloadedList
     * runs.
     */
    private val _showErrorDialog = MutableStateFlow(false)
    private val _unloadedScreens = MutableStateFlow<List<String>>(emptyList())
    val unloadedScreens: StateFlow<List<String>> = _unloadedScreens.asStateFlow()
    /**
     * Starts as true, so the screen treats itself as online until the use case emits its first
     * value.
     */
    private val _hasNetworkConnection = MutableStateFlow(true)

    init {
        observeNetworkChanges()
    }

    val showErrorDialog: StateFlow<Boolean>
        get() = _showErrorDialog

    fun addScreenToUnloadedList(screen: HistoryScreenModule) {
        val currentValue = _unloadedScreens.value

        // A module name already in the list is ignored, so it is never duplicated and the dialog
        // is not raised again; only resetUnloadedList clears both.
        if (!currentValue.contains(screen.moduleName)) {
            _unloadedScreens.value = currentValue + screen.moduleName
            _showErrorDialog.value = true
        }
    }

    fun resetUnloadedList() {
        _unloadedScreens.value = emptyList()
        _showErrorDialog.value = false
    }

    val hasNetworkConnection: StateFlow<Boolean>
        get() = _hasNetworkConnection.asStateFlow()

    private fun observeNetworkChanges() {
        // Runs in viewModelScope, so the collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            observeNetworkConnectionUseCase.execute().collect {
                // Copies each emitted value. A StateFlow ignores a value equal to its current one,
                // so repeated reports of the same status do not notify collectors again.
                if (it) {
                    _hasNetworkConnection.value = true
                } else {
                    _hasNetworkConnection.value = false
                }
            }
        }
    }
}
