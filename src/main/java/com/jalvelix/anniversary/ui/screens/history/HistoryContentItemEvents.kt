/*
 * Supplies the content of the key events item in the history lazy list. The untyped invoke casts
 * its arguments and calls the typed invoke. The typed invoke either skips or passes
 * KeyEventsModule a cached launch callback, an event-click lambda, an unload lambda and the
 * loading flag read from shouldRequestEventData. An event click stores its index through
 * setCurrentEvent and then opens the single-event screen. Unloading sets the flag to false and
 * adds EVENTS to the view model's unloaded list.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.jalvelix.anniversary.domain.models.HistoryScreenModule
import com.jalvelix.anniversary.ui.screens.events.EventsViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

internal class HistoryContentItemEvents(
    private val typography: ExtendedTypography,
    private val eventsViewModel: EventsViewModel,
    private val onLaunchEventsScreen: () -> Unit,
    private val shouldRequestEventData: MutableState<Boolean>,
    private val onLaunchSingleEventScreen: () -> Unit,
    private val viewModel: HistoryViewModel,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * A wrong argument type throws ClassCastException. The result is always Unit.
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
            val isLoading = HistoryScreenKt.readShouldRequestEventData(this.shouldRequestEventData)
            // Keep the same launch callback across recompositions
            composer.startReplaceGroup(-1010611273)
            val launchChanged = composer.changed(this.onLaunchEventsScreen)
            var onLaunchEvents = composer.rememberedValue()
            // A new launch lambda is stored only when the slot is Empty or onLaunchEventsScreen
            // has changed.
            if (launchChanged || onLaunchEvents === Composer.Empty) {
                onLaunchEvents = { this.onLaunchEventsScreen() }
                composer.updateRememberedValue(onLaunchEvents)
            }
            composer.endReplaceGroup()
            KeyEventsModuleKt.KeyEventsModule(
                this.typography,
                this.eventsViewModel,
                onLaunchEvents as () -> Unit,
                { value: Int ->
                    eventsViewModel.setCurrentEvent(value)
                    onLaunchSingleEventScreen.invoke()
                },
                {
                    // This unload lambda is created again on every run. The flag is reset before
                    // EVENTS is added to the unloaded list.
                    HistoryScreenKt.writeShouldRequestEventData(
                        this.shouldRequestEventData,
                        false
                    )
                    viewModel.addScreenToUnloadedList(HistoryScreenModule.EVENTS)
                },
                isLoading,
                composer,
                64
            )
        }
    }
}
