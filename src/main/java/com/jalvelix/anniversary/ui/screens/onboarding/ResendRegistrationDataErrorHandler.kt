/*
 * Has the shape of a Flow.catch action for the registration-resend flow; on any throwable it
 * clears the view model's sending flag so the UI leaves its sending state.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.RequestRegistrationResult

import kotlinx.coroutines.flow.FlowCollector

class ResendRegistrationDataErrorHandler(private val viewModel: StarsOnboardingViewModel) :
    suspend (FlowCollector<ApiResult<RequestRegistrationResult>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ApiResult<RequestRegistrationResult>>,
        e: Throwable
    ) {
        // Nothing is re-emitted, so collectors see no result for this failure.
        viewModel._isDataSending.value = false
    }
}
