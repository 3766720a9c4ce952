/*
 * Holds the home screen's error-dialog state as a StateFlow for observers to collect. The init
 * block and setShowErrorDialog each replace the whole ErrorMessage.
 */
package com.jalvelix.anniversary.ui.screens.home

import androidx.lifecycle.ViewModel
import com.jalvelix.anniversary.data.ErrorMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Every new instance starts with the dialog hidden, before any request has run.
 */
class HomeViewModel @Inject constructor() : ViewModel() {

    private val _showErrorDialog = MutableStateFlow(ErrorMessage())
    val showErrorDialog: StateFlow<ErrorMessage> = _showErrorDialog

    init {
        _showErrorDialog.value = ErrorMessage(
            message = "Internet error",
            isShow = false
        )
    }

    fun setShowErrorDialog(isShow: Boolean) {
        // Only isShow is passed, so the "Internet error" text set in init is not carried over;
        // message takes ErrorMessage's default.
        _showErrorDialog.value = ErrorMessage(
            isShow = isShow
        )
    }
}
