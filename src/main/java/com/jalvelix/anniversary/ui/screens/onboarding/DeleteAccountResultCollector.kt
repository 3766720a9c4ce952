/*
 * Logs the user out through the view model on any Success, whatever Boolean it carries; Loading
 * and Error results change nothing.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteAccountResultCollector(
    private val viewModel: StarsOnboardingViewModel,
) : FlowCollector<ApiResult<Boolean>> {
    override suspend fun emit(value: ApiResult<Boolean>) {
        if (value is ApiResult.Success) {
            viewModel.logoutUser()
        }
    }
}
