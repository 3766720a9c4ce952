/*
 * Reads the required newsId argument from saved state; checkNotNull throws at construction if it
 * is absent.
 */
package com.jalvelix.anniversary.ui.screens.news

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class SingleNewsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val newsId: Any = checkNotNull(savedStateHandle.get<Any>("newsId"))
}
