/*
 * Renders the awards screen: OrdersScreen maps navigation actions from the current nav controller
 * into callbacks, and OrdersContent draws the list backed by a Hilt view model. Orders are fetched
 * when a network connection is reported and the list is still empty. Category tabs show only when
 * categories exist. Tapping an order stores it in the view model and sets a saveable flag, which
 * swaps the whole screen for a detail dialog until that dialog is dismissed.
 */
package com.jalvelix.anniversary.ui.screens.awards

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.ui.components.TopTabCategories
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior

@Composable
fun OrdersScreen() {
    val navController = LocalNavController.current
    // Back pops the current entry. The other two callbacks push new destinations onto the stack
    // instead of returning to existing ones.
    OrdersContent(
        onLaunchBackStack = { navController.popBackStack() },
        onLaunchMainScreen = { navController.navigate(route = Destination.MainScreen()) },
        onLaunchTownsHeroScreen = { navController.navigate(route = Destination.TownHeroesScreen()) }
    )
}

@Composable
fun OrdersContent(
    onLaunchBackStack: () -> Unit,
    onLaunchMainScreen: () -> Unit,
    onLaunchTownsHeroScreen: () -> Unit
) {
    // hiltViewModel returns the same instance across recompositions for the current store owner,
    // so the orders, selection and connectivity state survive recomposition.
    val ordersViewModel: OrdersViewModel = hiltViewModel()
    val orders = ordersViewModel.items
    val orderCategors = ordersViewModel.orderCategoryList

    val toolbarScrollBehavior = rememberToolbarScrollBehavior()
    // rememberSaveable keeps the flag through configuration changes. Because the selected order
    // lives in the view model, the dialog reopens after, for example, a rotation.
    var showDialog by rememberSaveable { mutableStateOf(false) }
    val selectedOrder = ordersViewModel.selectedOrder.collectAsState()
    val hasNetworkConnection by ordersViewModel.hasNetworkConnection.collectAsState()

    // The effect restarts whenever connectivity changes. Offline then online with an empty list
    // fetches again. Online with orders already loaded does nothing.
    LaunchedEffect(hasNetworkConnection) {
        if (hasNetworkConnection) {
            if (orders.isEmpty()) ordersViewModel.getOrderList()
        } else {
            // Being offline only logs here. The retry happens when the next true value restarts
            // this effect.
            Log.d("MyLog", "Нет подключения к сети")
        }
    }

    // While the dialog flag is set and an order is selected, the Scaffold and list are not
    // composed at all. The dialog replaces the whole screen rather than overlaying it.
    if (showDialog && selectedOrder.value.id != 0) {
        // A selected order with id 0 never reaches this branch; the list is shown instead.
        if (selectedOrder.value.id != 0) {
            OrderDialog(
                order = selectedOrder.value,
                onDismiss = { showDialog = false }
            )
        }
    } else {

        // The nestedScroll connection forwards the list's scroll deltas to the same behavior
        // passed to HeaderManager, so scrolling the content drives the header's dynamic collapse.
        Scaffold(
            modifier = Modifier
                .nestedScroll(toolbarScrollBehavior.nestedScrollConnection),
            topBar = {
                HeaderManager(
                    title = stringResource(id = R.string.awards),
                    type = Headers.HEADER_WITH_DYNAMIC_SCROLL,
                    onLaunchBackStack = { onLaunchBackStack() },
                    behavior = toolbarScrollBehavior
                )
            },
            content = { innerPadding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .background(color = jalvelixColors.lightGray),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With no categories the tab row is skipped entirely. Choosing a tab hands the
                    // category to the view model rather than filtering here.
                    if (orderCategors.isNotEmpty()) {
                        TopTabCategories(
                            tabList = orderCategors,
                            onTabSelected = { ordersViewModel.setOrderCategory(it) },
                        )
                    }
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size1))
                    // The whole content box is a single lazy item, so it scrolls as one block
                    // inside the column.
                    LazyColumn {
                        item {
                            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                            WhiteContentBox {
                                // The error button retries with the same fetch used on connect. A
                                // tap sets the selection before raising the flag, so the next
                                // recomposition sees both and shows the dialog when the id is
                                // nonzero.
                                OrderList(
                                    orders = orders,
                                    viewModel = ordersViewModel,
                                    onClickErrorButton = ordersViewModel::getOrderList,
                                    onLaunchSingleOrderScreen = {
                                        ordersViewModel.setSelectedOrder(it)
                                        showDialog = true
                                    }
                                )
                            }
                        }
                    }
                }
            }
        )
    }
}
