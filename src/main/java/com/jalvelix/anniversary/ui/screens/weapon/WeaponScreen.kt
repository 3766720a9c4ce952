/*
 * Shows a weapon catalogue screen. WeaponScreen turns the current navigation controller into plain
 * callbacks and hands them to WeaponContent, which reads items, categories, the selected weapon
 * and connectivity from a Hilt-provided WeaponViewModel. Category tabs call setWeaponCategory, and
 * tapping a list entry calls setSelectedWeapon and raises a saved dialog flag. The whole list
 * scaffold is then replaced by WeaponDialog until its dismiss callback clears that flag. The
 * weapon list is fetched only while connectivity is reported and no items are loaded yet.
 */
package com.jalvelix.anniversary.ui.screens.weapon

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.saveable.rememberSaveable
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

/**
 * Resolves the controller from the composition local so that WeaponContent depends only on
 * callbacks, not on navigation types.
 */
@Composable
fun WeaponScreen() {
    val controller = LocalNavController.current
    WeaponContent(
        onLaunchBackStack = { controller.popBackStack() },
        onLaunchMainScreen = { controller.navigate(Destination.MainScreen())},
        onLaunchTownsHeroScreen = { controller.navigate(Destination.TownHeroesScreen()) }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WeaponContent(
    onLaunchBackStack: () -> Unit,
    onLaunchMainScreen:() -> Unit,
    onLaunchTownsHeroScreen: () -> Unit
) {
    // hiltViewModel ties the view model to the current ViewModelStoreOwner, so recompositions and
    // dialog toggles reuse the same instance and its loaded items.
    val viewModel: WeaponViewModel = hiltViewModel()
    val weapons = viewModel.items
    val weaponCategoryList = viewModel.weaponCategoryList

    val scrollBehavior = rememberToolbarScrollBehavior()
    // rememberSaveable keeps the dialog flag across configuration changes, and the view model
    // keeps the selection, so an open dialog stays open after rotation.
    var showDialog by rememberSaveable { mutableStateOf(false) }
    val selectedWeapon by viewModel.selectedWeapon.collectAsState()

    Log.d("MyLog","weapons = $weapons")

    val hasNetworkConnection by viewModel.hasNetworkConnection.collectAsState()

    // The effect restarts on every connectivity change. Going from false to true with an empty
    // list triggers a fetch, while an already populated list is left alone, so reconnecting does
    // not reload data.
    LaunchedEffect(hasNetworkConnection){
        if(hasNetworkConnection){
            if(weapons.isEmpty()) viewModel.getWeaponList()
        } else {
            Log.d("MyLog","Нет подключения к сети")
        }
    }



    // Id 0 counts as no selection. With showDialog true but id 0 the list still renders, and the
    // dialog replaces it only once the flag is set and a non-zero id has arrived.
    if (!showDialog || selectedWeapon.id == 0) {
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                HeaderManager(
                    type = Headers.HEADER_WITH_DYNAMIC_SCROLL,
                    behavior = scrollBehavior,
                    title = stringResource(id = R.string.victory_weapon),
                    onLaunchBackStack = { onLaunchBackStack() },
                )
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(jalvelixColors.lightGray),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Tabs are omitted until categories exist, so an empty category list leaves only
                // the weapon list.
                if (weaponCategoryList.isNotEmpty()) {
                    TopTabCategories(
                        tabList = weaponCategoryList,
                        onTabSelected = {
                            viewModel.setWeaponCategory(it)
                        },
                    )
                }
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size1))
                LazyColumn() {
                    item {
                        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                        WhiteContentBox {
                            // The error button retries the same fetch as the connectivity effect.
                            // A tap stores the weapon in the view model before raising the flag,
                            // so the next composition sees both changes together.
                            WeaponList(weapons = weapons, viewModel = viewModel, onClickErrorButton = {viewModel.getWeaponList()}) { weapon ->
                                viewModel.setSelectedWeapon(weapon)
                                showDialog = true
                            }
                        }
                        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                    }
                }
            }
        }
    } else {
        if (selectedWeapon.id != 0) {
            // Dismissing clears only the local flag. The selection stays in the view model, so the
            // list returns while the last weapon remains selected.
            WeaponDialog(selectedWeapon) { showDialog = false }
        }
    }
}
