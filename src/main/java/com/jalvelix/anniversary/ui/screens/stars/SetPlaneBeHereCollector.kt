/*
 * Acts on each emitted result: a Success stores a copy of the view model's star info with plan set
 * to true; other results are ignored.
 */
package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class SetPlaneBeHereCollector(private val viewModel: StarsViewModel) : FlowCollector<ApiResult<Boolean?>> {
    override suspend fun emit(result: ApiResult<Boolean?>) {
        when (result) {
            is ApiResult.Success -> {
                // A null starInfo value writes null back.
                viewModel._starInfo.value = viewModel.starInfo.value?.copy(plan = true)
            }
            else -> {}
        }
    }
}
