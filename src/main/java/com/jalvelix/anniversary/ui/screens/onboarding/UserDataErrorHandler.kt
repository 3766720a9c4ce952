/*
 * Error handler for the user profile flow: the throwable is discarded, nothing is emitted and no
 * state changes.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserProfile
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiResult<UserProfile>>.onUserDataError(e: Throwable) {
    // Ошибка игнорируется
}
