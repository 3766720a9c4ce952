/*
 * Supplies the content of the weapon item in the history lazy list. The untyped invoke casts its
 * arguments and calls the typed invoke. The typed invoke either skips or hands WeaponVictoryModule
 * the loading flag from shouldRequestWeaponData, a cached launch callback, a weapon-click lambda
 * and an unload lambda. A weapon click stores the WeaponItem in WeaponViewModel and then sets
 * showWeaponDialog to true. Unloading resets shouldRequestWeaponData and adds WEAPON to the view
 * model's unloaded list.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.jalvelix.anniversary.domain.models.HistoryScreenModule
import com.jalvelix.anniversary.domain.models.WeaponItem
import com.jalvelix.anniversary.ui.screens.weapon.WeaponViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

internal class HistoryContentItemWeapon(
    private val typography: ExtendedTypography,
    private val weaponViewModel: WeaponViewModel,
    private val onLaunchWeaponScreen: () -> Unit,
    private val shouldRequestWeaponData: MutableState<Boolean>,
    private val showWeaponDialog: MutableState<Boolean>,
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
            val isLoading = HistoryScreenKt.readShouldRequestWeaponData(this.shouldRequestWeaponData)
            // Keep the same launch callback across recompositions
            composer.startReplaceGroup(-1010562069)
            val launchChanged = composer.changed(this.onLaunchWeaponScreen)
            var onLaunchWeapon = composer.rememberedValue()
            // Empty means the slot holds no value yet. The lambda is also rebuilt when
            // onLaunchWeaponScreen has changed.
            if (launchChanged || onLaunchWeapon === Composer.Empty) {
                onLaunchWeapon = { this.onLaunchWeaponScreen() }
                composer.updateRememberedValue(onLaunchWeapon)
            }
            composer.endReplaceGroup()
            WeaponVictoryModuleKt.WeaponVictoryModule(
                this.typography,
                this.weaponViewModel,
                isLoading,
                onLaunchWeapon as () -> Unit,
                { value: WeaponItem ->
                    weaponViewModel.setSelectedWeapon(value)
                    // The selection is set before the dialog flag. Nothing in this class sets the
                    // flag back to false.
                    showWeaponDialog.value = true
                },
                {
                    // This lambda is not remembered and is created again on every run. The flag is
                    // cleared before WEAPON is added to the unloaded list.
                    HistoryScreenKt.writeShouldRequestWeaponData(
                        this.shouldRequestWeaponData,
                        false
                    )
                    viewModel.addScreenToUnloadedList(HistoryScreenModule.WEAPON)
                },
                composer,
                64
            )
        }
    }
}
