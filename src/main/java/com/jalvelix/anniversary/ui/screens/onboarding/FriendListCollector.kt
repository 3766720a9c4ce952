/*
 * Replaces the view model's friends list with the list from each Success result; other results
 * leave it unchanged, while an empty Success list still clears it.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserProfile
import kotlinx.coroutines.flow.FlowCollector

internal class FriendListCollector(
    private val viewModel: StarsOnboardingViewModel,
) : FlowCollector<ApiResult<List<UserProfile>>> {
    override suspend fun emit(value: ApiResult<List<UserProfile>>) {
        if (value is ApiResult.Success) {
            viewModel._starsFriends.value = value.result
        }
    }
}
