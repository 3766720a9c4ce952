package com.jalvelix.anniversary.ui.screens.stars

import android.util.Log
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.StarOnMap
import kotlinx.coroutines.flow.FlowCollector

class GetStarListCollector(private val viewModel: StarsViewModel) :
    FlowCollector<ApiResult<List<StarOnMap>>> {
    override suspend fun emit(value: ApiResult<List<StarOnMap>>) {
        when (value) {
            is ApiResult.Loading -> {}
            is ApiResult.Success -> {
                Log.d("MyLog","result.result = ${value.result}")
                // Replaces the whole list, and an empty result clears the map stars. The map stops
                // loading once it has placed the stars; with none to place, loading stops here.
                viewModel._starList.value = value.result
                if (value.result.isEmpty()) viewModel.setStopLoading(true)
            }

            is ApiResult.Error -> {
                // Only an emitted Error stops loading. The previous star list is kept as it was.
                viewModel.setStopLoading(true)
            }
        }
    }
}
