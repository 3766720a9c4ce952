/*
 * Exposes the use case's login flow as a StateFlow that the bottom navigation bar can read.
 */
package com.jalvelix.anniversary.ui.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.ui.usecases.CheckLogInUserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class BottomStarNavigationBarViewModel @Inject constructor(
    private val checkLogInUserUseCase: CheckLogInUserUseCase,
) : ViewModel() {
    private val _isUserLogIn = MutableStateFlow<Boolean>(false)
    /**
     * Lazily starts collecting on the first subscriber and keeps collecting until viewModelScope
     * ends; the value stays false until the first emission.
     */
    val isUserLogIn: StateFlow<Boolean> = checkLogInUserUseCase.execute()
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            false,
        )
}
