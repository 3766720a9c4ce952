/*
 * Copies the Boolean from a successful profile update into the view model's update flag and
 * ignores every other result.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.data.models.ApiResult

import kotlinx.coroutines.flow.FlowCollector

class UpdateProfileCollector(private val viewModel: StarsOnboardingViewModel) :
    FlowCollector<ApiResult<Boolean>> {
    override suspend fun emit(result: ApiResult<Boolean>) {
        when (result) {
            is ApiResult.Success -> {
                // A Success carrying false still sets the flag to false.
                viewModel._isUpdate.value = result.result
            }
            else -> {}
        }
    }
}
