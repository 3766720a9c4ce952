/*
 * Collects nearby-people results. On Success it logs the list and puts it in the view model's
 * friend list. The Error and Loading branches do nothing.
 */
package com.jalvelix.anniversary.ui.screens.stars

import android.util.Log
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PeopleNearItem
import kotlinx.coroutines.flow.FlowCollector

class GetPeopleNearCollector(private val viewModel: StarsViewModel) :
    FlowCollector<ApiResult<List<PeopleNearItem>>> {
    override suspend fun emit(value: ApiResult<List<PeopleNearItem>>) {
        when (value) {
            is ApiResult.Success -> {
                Log.d("MyLog","near people = ${value.result}")
                // The whole list is replaced, so an empty result empties the friend list.
                viewModel._friendList.value = value.result
            }

            is ApiResult.Error -> {

            }

            is ApiResult.Loading -> {

            }
        }
    }
}
