/*
 * Copies the address list from each Success result into the view model's addressList; Loading and
 * Error emissions are dropped, so the previous list stays.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserAddress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class AddressListCollector(
    private val viewModel: StarsOnboardingViewModel,
) : FlowCollector<ApiResult<List<UserAddress>>> {
    override suspend fun emit(value: ApiResult<List<UserAddress>>) {
        if (value is ApiResult.Success) {
            viewModel.addressList.update { value.result }
        }
    }
}
