package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.StarsInfoItem
import kotlinx.coroutines.flow.FlowCollector

@Suppress("CAST_NEVER_SUCCEEDS")
internal class SetPlaneBeHereCollector(private val viewModel: StarsViewModel) : FlowCollector<ApiResult<Boolean?>> {
    /**
     * Only Success changes state. Failures leave starInfo as it was.
     */
    override suspend fun emit(result: ApiResult<Boolean?>) {
        when (result) {
            is ApiResult.Success -> {
                // A null starInfo stays null, and no item is created.
                viewModel._starInfo.value = (viewModel.starInfo.value as StarsInfoItem?)?.copy(plan = true)
            }
            else -> {}
        }
    }
}
