/*
 * Handles the result of approving a friend request: on Success it removes that user's request from
 * the view model's pending list and refetches the friend list, and it ignores any other result.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserProfile

import kotlinx.coroutines.flow.FlowCollector

class ApproveFriendStatusCollector(private val viewModel: StarsOnboardingViewModel, private val userId: Int) :
    FlowCollector<ApiResult<Boolean>> {
    override suspend fun emit(result: ApiResult<Boolean>) {
        when (result) {
            is ApiResult.Success -> {
                // Every entry whose id equals userId is dropped; if none matches, the same
                // contents are reassigned unchanged.
                val remainingRequests =
                    viewModel.friendsRequestList.value.filter { it.id != userId }
                viewModel._friendsRequestList.value = remainingRequests
                viewModel.fetchFriendList()


            }
            else -> {}
        }
    }
}
