/*
 * Error handler for account deletion: the throwable is discarded, nothing is emitted and no state
 * changes.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiResult<Boolean>>.onDeleteAccountError(e: Throwable) {
    // Ошибка игнорируется
}
