/*
 * Handles the registration-code response: only a Success whose payload reports success updates the
 * view model, otherwise an error snackbar is shown or the result is ignored.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.RequestRegistrationResult
import com.jalvelix.anniversary.ui.helpers.snackBar.Snack

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

class SendRegistrationCodeCollector(val viewModel: StarsOnboardingViewModel) :
    FlowCollector<ApiResult<RequestRegistrationResult>> {
    override suspend fun emit(result: ApiResult<RequestRegistrationResult>) {
        when (result) {
            is ApiResult.Success -> {
                // A Success whose payload has success false is shown as a snackbar error built
                // from its message, and the early return leaves credentials and the stored result
                // unchanged.
                if(!result.result.success){
                    Snack( Throwable(result.result.message))
                    return
                }

                // The stored credentials are reset to a pair of empty strings before the accepted
                // result is published.
                viewModel.setUserCredentials(Pair("", ""))
                viewModel._registrationCodeResult.value = result

            }
            else -> {}
        }
    }
}
