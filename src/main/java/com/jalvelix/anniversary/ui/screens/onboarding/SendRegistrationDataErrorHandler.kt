/*
 * Has the shape of a Flow.catch action for the registration-data flow; on any throwable it clears
 * the view model's sending flag and emits nothing.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.RequestRegistrationResult

import kotlinx.coroutines.flow.FlowCollector

class SendRegistrationDataErrorHandler(private val viewModel: StarsOnboardingViewModel) :
    suspend (FlowCollector<ApiResult<RequestRegistrationResult>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ApiResult<RequestRegistrationResult>>,
        e: Throwable
    ) {
        // This resets only the flag; the stored result keeps its previous value.
        viewModel._isDataSending.value = false
    }
}
