/*
 * Handles the registration-data response by logging it, saving the submitted email and name in the
 * view model, and publishing the result.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import android.util.Log

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.RequestRegistrationResult

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

class SendRegistrationDataCollector(private val viewModel: StarsOnboardingViewModel, private val email:String, private val name:String) :
    FlowCollector<ApiResult<RequestRegistrationResult>> {
    override suspend fun emit(result: ApiResult<RequestRegistrationResult>) {
        Log.d("MyLog", "result register email in vm = $result")
        // Credentials are stored for any result, even a failure, and before the result is
        // published, so observers of the result can already read them.
        viewModel.setUserCredentials(Pair(email, name))
        viewModel._registrationDataResult.value = result

    }

}
