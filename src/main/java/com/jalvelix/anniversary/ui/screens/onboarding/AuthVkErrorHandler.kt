/*
 * Error handler for the VK sign-in flow: it clears the view model's sending flag and discards the
 * throwable.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.FlowCollector

//*** Обработчики ошибок ***

internal suspend fun FlowCollector<ApiResult<Boolean>>.onAuthVkError(
    viewModel: StarsOnboardingViewModel,
    e: Throwable,
) {
    viewModel._isDataSending.value = false
}
