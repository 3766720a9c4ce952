/*
 * Supplies the content of the victory orders item in the history lazy list. The untyped invoke
 * casts its arguments and calls the typed invoke. The typed invoke either skips or hands
 * VictoryOrdersModule the loading flag from shouldRequestAwardsData, a cached launch callback, an
 * order-click lambda and an unload lambda. An order click stores the OrderItem in OrdersViewModel
 * and then sets showOrderDialog to true. Unloading resets shouldRequestAwardsData and adds AWARDS
 * to the view model's unloaded list.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.jalvelix.anniversary.domain.models.HistoryScreenModule
import com.jalvelix.anniversary.domain.models.OrderItem
import com.jalvelix.anniversary.ui.screens.awards.OrdersViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

internal class HistoryContentItemOrders(
    private val typography: ExtendedTypography,
    private val ordersViewModel: OrdersViewModel,
    private val onLaunchOrdersScreen: () -> Unit,
    private val shouldRequestAwardsData: MutableState<Boolean>,
    private val showOrderDialog: MutableState<Boolean>,
    private val viewModel: HistoryViewModel,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Mismatched argument types throw ClassCastException. Unit is always returned.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        invoke(
            p0 as LazyItemScope,
            p1 as Composer,
            (p2 as Number).toInt()
        )
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(index: LazyItemScope, composer: Composer, value: Int) {
        // Skip when the inputs are unchanged and recomposition may be skipped
        if ((value and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val isLoading = HistoryScreenKt.readShouldRequestAwardsData(this.shouldRequestAwardsData)
            // Keep the same launch callback across recompositions
            composer.startReplaceGroup(-1010533301)
            val launchChanged = composer.changed(this.onLaunchOrdersScreen)
            var onLaunchOrders = composer.rememberedValue()
            // Empty means the slot holds no value yet. The lambda is also rebuilt when
            // onLaunchOrdersScreen has changed.
            if (launchChanged || onLaunchOrders === Composer.Empty) {
                onLaunchOrders = { this.onLaunchOrdersScreen() }
                composer.updateRememberedValue(onLaunchOrders)
            }
            composer.endReplaceGroup()
            VictoryOrdersModuleKt.VictoryOrdersModule(
                this.typography,
                this.ordersViewModel,
                isLoading,
                onLaunchOrders as () -> Unit,
                { value: OrderItem ->
                    ordersViewModel.setSelectedOrder(value)
                    // The selection is set before the dialog flag. Nothing in this class sets the
                    // flag back to false.
                    showOrderDialog.value = true
                },
                {
                    // This lambda is not remembered and is created again on every run. The flag is
                    // cleared before AWARDS is added to the unloaded list.
                    HistoryScreenKt.writeShouldRequestAwardsData(
                        this.shouldRequestAwardsData,
                        false
                    )
                    viewModel.addScreenToUnloadedList(HistoryScreenModule.AWARDS)
                },
                composer,
                64
            )
        }
    }
}
