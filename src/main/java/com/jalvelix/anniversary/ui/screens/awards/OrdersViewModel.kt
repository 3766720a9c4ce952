/*
 * Loads order items in two ways. Paged loading works through the base class's fetchPageFlow and is
 * filtered by a category tag. getAwards is a one-shot fetch that fills orders with a single first
 * page. Each successful paged response rebuilds orderCategoryList from the server's filter tags.
 * setOrderCategory stores a new category, resets pagination and loads again, so pages follow the
 * chosen filter.
 */
package com.jalvelix.anniversary.ui.screens.awards

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.OrderItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedViewModel
import com.jalvelix.anniversary.ui.usecases.GetOrderListUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Locale

class OrdersViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getOrderListUseCase: GetOrderListUseCase,
    observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase,
) : PaginatedViewModel<OrderItem>(observeNetworkConnectionUseCase) {

    val orders: SnapshotStateList<OrderItem> = mutableStateListOf<OrderItem>()
    private val _currentOrderCategory = MutableStateFlow("")
    val currentOrderCategory: StateFlow<String> = _currentOrderCategory.asStateFlow()
    /**
     * Holds an empty OrderItem until setSelectedOrder is called.
     */
    private val _selectedOrder = MutableStateFlow(OrderItem())
    val selectedOrder: StateFlow<OrderItem> = _selectedOrder.asStateFlow()
    val isGetError: MutableState<Boolean> = mutableStateOf(false)

    val orderCategoryList: SnapshotStateList<String> = mutableStateListOf<String>()

    override suspend fun fetchPageFlow(vararg params: Any?): Flow<ApiResult<List<OrderItem>>> {
        // Parameters are positional: 0 is the page size (default 10), 1 the page number (default
        // 1), 2 an optional tag. For example, fetchPageFlow(20, 3) requests page 3 of 20 items
        // using the current category.
        val limit = params.getOrElse(0) { 10 } as Int
        val currentPage = params.getOrElse(1) { 1 } as Int
        // The "ВСЕ" (all) category is requested as an empty tag
        val tag = (params.getOrNull(2) as? String ?: _currentOrderCategory.value)
            .let { if (it == "ВСЕ") "" else it }

        return getOrderListUseCase.execute(limit, currentPage, tag)
            .flowOn(defaultDispatcher)
            .map { apiResult ->
                when (apiResult) {
                    is ApiResult.Success -> {
                        // The list is rebuilt on every successful page, so it reflects only the
                        // latest response's tags with the all entry first. Tags are uppercased
                        // with Locale.ROOT so the result does not depend on the device locale.
                        orderCategoryList.clear()
                        orderCategoryList.add("ВСЕ")
                        orderCategoryList.addAll(apiResult.result.filters.tags.map {
                            it.uppercase(
                                Locale.ROOT
                            )
                        })

                        // An empty tag means unfiltered, so the current category becomes the all
                        // entry. Its initial empty value is therefore replaced after the first
                        // successful unfiltered load.
                        if (tag == "") {
                            _currentOrderCategory.value = orderCategoryList.first()
                        }

                        // Only the items go on to the caller; the filter data is used up above.
                        ApiResult.Success(apiResult.result.items)
                    }

                    is ApiResult.Error -> apiResult
                    is ApiResult.Loading -> ApiResult.Loading
                }
            }
    }

    fun getOrderList() {
        loadNextPage()
    }

    fun getAwards() {
        viewModelScope.launch {
            getOrderListUseCase.execute(
                ITEMS_AWARDS_PER_PAGE,
                1,
                ""
            )
                .flowOn(defaultDispatcher)
                // A failed connection is thrown, not sent as Error (executeRequest), so it is
                // reported the same way here instead of reaching the main thread uncaught.
                .catch { isGetError.value = true }
                .collect { apiResult ->
                    when (apiResult) {
                        is ApiResult.Success -> {
                            // This replaces the list rather than appending to it, so orders holds
                            // only the latest first page fetched with ITEMS_AWARDS_PER_PAGE items.
                            orders.clear()
                            orders.addAll(apiResult.result.items)
                            isGetError.value = false
                        }

                        is ApiResult.Error -> {
                            isGetError.value = true
                        }

                        // Loading clears the flag, so a retry hides the previous failure while it
                        // runs.
                        ApiResult.Loading -> {
                            isGetError.value = false
                        }
                    }
                }
        }
    }

    fun setOrderCategory(category: String) {
        // The category is stored before resetPagination and getOrderList run, so a fetch that
        // takes its tag from _currentOrderCategory uses the new value.
        _currentOrderCategory.value = category
        resetPagination()
        getOrderList()
    }

    fun setSelectedOrder(order: OrderItem) {
        _selectedOrder.value = order
    }

    companion object {
        const val ITEMS_AWARDS_PER_PAGE = 20
    }

}
