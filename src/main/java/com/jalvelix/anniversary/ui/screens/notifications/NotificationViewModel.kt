/*
 * Holds the notification items for the screen and starts loading them as soon as the view model is
 * created. Loading collects the use case's flow inside viewModelScope, with upstream work moved to
 * the IO dispatcher, and each successful result replaces the exposed list while other results
 * leave it as it was.
 */
package com.jalvelix.anniversary.ui.screens.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.NotificationItem
import com.jalvelix.anniversary.ui.usecases.GetNotificationsListUseCase

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class NotificationViewModel @Inject constructor(
    private val getNotificationsListUseCase: GetNotificationsListUseCase
) : ViewModel() {

    /**
     * Starts empty, so observers see an empty list until the first successful result arrives.
     */
    private val _notificationList = MutableStateFlow<List<NotificationItem>>(emptyList())
    val notificationList: StateFlow<List<NotificationItem>>
        get() = _notificationList.asStateFlow()

    init {
        getNotificationList()
    }

    /**
     * Each call launches its own collection, so calling it again while one is running runs both.
     */
    fun getNotificationList() {
        viewModelScope.launch {
            getNotificationsListUseCase.execute().flowOn(Dispatchers.IO).catch { }
                .collect { result ->
                    if (result is ApiResult.Success) {
                        _notificationList.value = result.result
                    }
                }
        }
    }
}
