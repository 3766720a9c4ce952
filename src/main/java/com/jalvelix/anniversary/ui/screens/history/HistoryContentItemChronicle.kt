/*
 * Supplies the content of the chronicle item in the history lazy list. The untyped invoke casts
 * its three arguments and passes them to the typed invoke. The typed invoke either skips or reads
 * the loading flag from shouldRequestChronicleData and builds the callbacks for ChronicleModule.
 * The launch and calendar callbacks are cached in the composer. The unload callback is rebuilt on
 * every run: it clears shouldRequestChronicleData and adds CHRONICLE to the view model's unloaded
 * list.
 */
package com.jalvelix.anniversary.ui.screens.history

import android.util.Log
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.jalvelix.anniversary.domain.models.HistoryScreenModule
import com.jalvelix.anniversary.ui.screens.chronicle.ChronicleViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

internal class HistoryContentItemChronicle(
    private val typography: ExtendedTypography,
    private val chronicleViewModel: ChronicleViewModel,
    private val onLaunchChronicleScreen: () -> Unit,
    private val showCalendarDialog: MutableState<Boolean>,
    private val shouldRequestChronicleData: MutableState<Boolean>,
    private val viewModel: HistoryViewModel,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The arguments are cast without checks, so a wrong type, or a third argument that is not a
     * Number, throws ClassCastException. The result is always Unit.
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
            val isLoading = HistoryScreenKt.readShouldRequestChronicleData(this.shouldRequestChronicleData)
            // Keep the same launch callback across recompositions
            composer.startReplaceGroup(-1010586662)
            val launchChanged = composer.changed(this.onLaunchChronicleScreen)
            var onLaunchChronicle = composer.rememberedValue()
            // An Empty slot means the first composition. A new lambda is stored then, or when
            // onLaunchChronicleScreen no longer compares equal; otherwise the cached lambda is
            // reused and ChronicleModule gets the same instance.
            if (launchChanged || onLaunchChronicle === Composer.Empty) {
                onLaunchChronicle = { this.onLaunchChronicleScreen() }
                composer.updateRememberedValue(onLaunchChronicle)
            }
            composer.endReplaceGroup()
            // This lambda is not remembered, so a new one is created on every run. The flag is
            // cleared before CHRONICLE is added to the unloaded list.
            val onUnload: () -> Unit = {
                HistoryScreenKt.writeShouldRequestChronicleData(
                    this.shouldRequestChronicleData,
                    false
                )
                viewModel.addScreenToUnloadedList(HistoryScreenModule.CHRONICLE)
            }
            // Keep the same calendar callback across recompositions
            composer.startReplaceGroup(-1010574963)
            val calendarChanged = composer.changed(this.showCalendarDialog)
            var onOpenCalendar = composer.rememberedValue()
            if (calendarChanged || onOpenCalendar === Composer.Empty) {
                // Opening the calendar only sets showCalendarDialog to true; nothing in this class
                // sets it back to false.
                onOpenCalendar = {
                    Log.d("MyLog", "onOpenCalendar")
                    showCalendarDialog.value = true
                }
                composer.updateRememberedValue(onOpenCalendar)
            }
            composer.endReplaceGroup()
            ChronicleModuleKt.ChronicleModule(
                this.typography,
                this.chronicleViewModel,
                onLaunchChronicle as () -> Unit,
                onUnload,
                isLoading,
                onOpenCalendar as () -> Unit,
                composer,
                64
            )
        }
    }
}
