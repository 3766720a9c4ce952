/*
 * Supplies the content of the Europe liberation item in the history lazy list. The untyped invoke
 * casts its three arguments and passes them to the typed invoke. The typed invoke either skips or
 * builds the inputs for EuropeLiberationModule. Only the launch callback is cached in the
 * composer; the item-click and unload lambdas are created again on each run. The loading flag
 * comes from shouldRequestEuropeLiberationData, which the unload lambda sets to false while adding
 * EUROPE_LIBERATION to the view model's unloaded list.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.jalvelix.anniversary.domain.models.HistoryScreenModule
import com.jalvelix.anniversary.ui.screens.europeLiberation.EuropeLiberationViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

internal class HistoryContentItemEuropeLiberation(
    private val typography: ExtendedTypography,
    private val europeLiberationViewModel: EuropeLiberationViewModel,
    private val onLaunchEuropeLiberationScreen: () -> Unit,
    private val shouldRequestEuropeLiberationData: MutableState<Boolean>,
    private val onLaunchSingleEuropeLiberationScreen: () -> Unit,
    private val viewModel: HistoryViewModel,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * A mismatched argument type throws ClassCastException. Unit is always returned.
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
            val isLoading = HistoryScreenKt.readShouldRequestEuropeLiberationData(this.shouldRequestEuropeLiberationData)
            // Keep the same launch callback across recompositions
            composer.startReplaceGroup(-1010504203)
            val launchChanged = composer.changed(this.onLaunchEuropeLiberationScreen)
            var onLaunchEuropeLiberation = composer.rememberedValue()
            // The cached lambda is replaced only on the first composition (Empty slot) or when
            // onLaunchEuropeLiberationScreen no longer compares equal.
            if (launchChanged || onLaunchEuropeLiberation === Composer.Empty) {
                onLaunchEuropeLiberation = { this.onLaunchEuropeLiberationScreen() }
                composer.updateRememberedValue(onLaunchEuropeLiberation)
            }
            composer.endReplaceGroup()
            EuropeLiberationModuleKt.EuropeLiberationModule(
                this.typography,
                this.europeLiberationViewModel,
                isLoading,
                onLaunchEuropeLiberation as () -> Unit,
                { value: Int ->
                    europeLiberationViewModel.setSelectedEuropeEvent(value)
                    // The selected event index is stored in the view model before the single-event
                    // screen is launched.
                    onLaunchSingleEuropeLiberationScreen.invoke()
                },
                {
                    // The flag is cleared before the module is added to the unloaded list.
                    HistoryScreenKt.writeShouldRequestEuropeLiberationData(
                        this.shouldRequestEuropeLiberationData,
                        false
                    )
                    viewModel.addScreenToUnloadedList(HistoryScreenModule.EUROPE_LIBERATION)
                },
                composer,
                64
            )
        }
    }
}
