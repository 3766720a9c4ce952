/*
 * Click action that stores the chosen address, then runs the close callback.
 */
package com.jalvelix.anniversary.ui.screens.profile

import com.jalvelix.anniversary.domain.models.UserAddress
import com.jalvelix.anniversary.ui.screens.onboarding.StarsOnboardingViewModel

internal class SelectCityAction(
    private val viewModel: StarsOnboardingViewModel,
    private val address: UserAddress,
    private val onClickClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The address is stored first, before any of the close callback's work runs.
        viewModel.setAddress(address)
        onClickClose()
    }
}
