/*
 * Handles the result of resending registration data by logging it and restarting the view model's
 * timer.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import android.util.Log

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.RequestRegistrationResult

import kotlinx.coroutines.flow.FlowCollector

class ResendRegistrationDataCollector(private val viewModel: StarsOnboardingViewModel) :
    FlowCollector<ApiResult<RequestRegistrationResult>> {
    override suspend fun emit(result: ApiResult<RequestRegistrationResult>) {
        Log.d("MyLog", "result register email in vm = $result")
        // The timer starts for every emitted result, success or failure alike, because the result
        // is never inspected.
        viewModel.startTimer()
    }

}
