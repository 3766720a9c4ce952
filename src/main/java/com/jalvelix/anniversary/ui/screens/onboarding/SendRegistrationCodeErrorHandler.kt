/*
 * Has the shape of a Flow.catch action for the registration-code flow; on any throwable it clears
 * the view model's sending flag and emits nothing further.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.RequestRegistrationResult

import kotlinx.coroutines.flow.FlowCollector

class SendRegistrationCodeErrorHandler(private val viewModel: StarsOnboardingViewModel) :
    suspend (FlowCollector<ApiResult<RequestRegistrationResult>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ApiResult<RequestRegistrationResult>>,
        e: Throwable
    ) {
        // Without this reset the sending flag would stay true after a failed request.
        viewModel._isDataSending.value = false
    }

}
