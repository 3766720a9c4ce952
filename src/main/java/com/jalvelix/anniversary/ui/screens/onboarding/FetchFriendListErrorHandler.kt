/*
 * Error handler for the friend list fetch: the throwable is discarded, nothing is emitted and no
 * view-model state changes.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserProfile
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiResult<List<UserProfile>>>.onFetchFriendListError(e: Throwable) {
    // Ошибка игнорируется
}
