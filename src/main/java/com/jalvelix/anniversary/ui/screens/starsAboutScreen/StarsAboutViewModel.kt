/*
 * Tracks, for the stars-about screen, which parts failed to load, whether the error dialog shows
 * and whether the network is up. Failed parts add their names and raise the dialog; resetError
 * clears both together; connectivity follows the use case's flow while the view model lives.
 */
package com.jalvelix.anniversary.ui.screens.starsAboutScreen

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StarsAboutViewModel @Inject constructor(
    private val observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase
) : ViewModel(){

    private val _showErrorDialog = MutableStateFlow(false)
    /**
     * Names of parts that failed to load, each kept once, in the order they were reported.
     */
    private val _unloadedParts = MutableStateFlow<List<String>>(emptyList())
    val unloadedParts = _unloadedParts.asStateFlow()

    /**
     * Starts true, so the screen treats the network as connected until the flow's first value
     * arrives.
     */
    private val _hasNetworkConnection = MutableStateFlow(true)

    init {
        observeNetworkChanges()
    }

    /* handle load parts errors */
    fun getShowErrorDialog(): StateFlow<Boolean> = _showErrorDialog
    fun resetError() {
        Log.d("MyLog", "reset list and error")
        _unloadedParts.value = emptyList()
        _showErrorDialog.value = false
    }

    fun addPartToUnloadedList(screen: ScreenPart){
        Log.d("MyLog", "add screen ${screen.partName}")
        // A repeated name returns early, so it does not reopen a dialog that was dismissed.
        if (_unloadedParts.value.contains(screen.partName)) return
        // Assigning a new list, rather than changing the old one, lets the StateFlow emit the
        // change.
        _unloadedParts.value += screen.partName
        _showErrorDialog.value = true
    }

    fun setShowError(){
        _showErrorDialog.value = true
    }
    /* handle load parts errors */

    fun getHasNetworkConnection() = _hasNetworkConnection.asStateFlow()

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

}
