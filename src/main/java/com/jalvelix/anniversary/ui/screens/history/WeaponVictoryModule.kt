/*
 * Renders a weapon victory section from a WeaponViewModel's items and listState. One effect
 * reports a pagination ERROR to the caller. Another calls getWeaponList when isNeedRefresh becomes
 * true. The title, pager and spacer appear only once items exist. The pager asks for more pages
 * through the same getWeaponList call.
 */
package com.jalvelix.anniversary.ui.screens.history

import android.util.Log
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.domain.models.WeaponItem
import com.jalvelix.anniversary.ui.components.MainScreenPager
import com.jalvelix.anniversary.ui.components.ModuleTitleWithTransition
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithoutRightPadding
import com.jalvelix.anniversary.ui.screens.weapon.WeaponViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun WeaponVictoryModule(
    typography: ExtendedTypography,
    viewModel: WeaponViewModel,
    isNeedRefresh: Boolean,
    onLaunchWeaponVictoryScreen: () -> Unit,
    onWeaponItemClick: (WeaponItem) -> Unit,
    isGetError: () -> Unit
) {

    // These are read on every recomposition, so an empty list hides the whole module.
    val weaponList = viewModel.items
    val listState = viewModel.listState

    Log.d("MyLog", "WeaponVictoryModule weaponList = ${weaponList.map { it.id }}")

    // Report a failed page load to the caller
    LaunchedEffect(listState) {
        // The effect is keyed on listState, so isGetError fires once each time the state changes
        // to ERROR, not on every recomposition.
        if (listState == PaginationState.ERROR) {
            Log.d("MyLog", "WeaponVictoryModule listState = $listState")
            isGetError()
        }
    }

    LaunchedEffect(isNeedRefresh) {
        Log.d("MyLog", "WeaponVictoryModule isNeedRefresh = $isNeedRefresh")
        // A false value does nothing; a value that stays true does not reload again until it
        // changes back to true.
        if (isNeedRefresh) {
            viewModel.getWeaponList()
        }
    }

    if (weaponList.isNotEmpty()) {
        WhiteContentBoxWithoutRightPadding {
            ModuleTitleWithTransition(
                typography = typography,
                title = stringResource(R.string.victory_weapon),
                onClick = { onLaunchWeaponVictoryScreen() }
            )
            MainScreenPager(itemList = weaponList,
                itemWidth = JalvelixTheme.dimens.size296,
                itemsSpacing = JalvelixTheme.dimens.size8,
                isNeedAddItemsToList = { viewModel.getWeaponList() },
                itemContent = { item ->
                    HistoryWeaponItem(
                        weaponItem = item,
                        onClick = { onWeaponItemClick(item) }
                    )
                })
        }
        // The spacer is inside the isNotEmpty branch, so the gap after the section disappears
        // along with it.
        Spacer(
            modifier = Modifier.height(JalvelixTheme.dimens.size16)
        )
    }
}
