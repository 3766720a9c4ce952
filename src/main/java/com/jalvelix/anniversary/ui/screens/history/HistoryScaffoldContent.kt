/*
 * Builds the history screen as one vertically scrolling list: a title, five section items each
 * driven by its own view model, a parade module, and a button that returns to the main screen.
 * Every dependency is passed in through the constructor, so the caller owns all state, and this
 * class only wires that state into the section composables. The MutableState flags are shared with
 * the caller: sections read them to decide whether to request data, and write them back to clear
 * or change them. Every section is handed the same history view model method to call on failure,
 * so load errors are reported in one place.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.HistoryScreenModule
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.screens.awards.OrdersViewModel
import com.jalvelix.anniversary.ui.screens.chronicle.ChronicleViewModel
import com.jalvelix.anniversary.ui.screens.europeLiberation.EuropeLiberationViewModel
import com.jalvelix.anniversary.ui.screens.events.EventsViewModel
import com.jalvelix.anniversary.ui.screens.parades.ParadeViewModel
import com.jalvelix.anniversary.ui.screens.weapon.WeaponViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * A plain class, not a composable, that holds hoisted state and callbacks. Recomposition reads the
 * current values of its MutableState fields, so the caller must keep the same state objects alive
 * for flag changes to persist.
 */
class HistoryScaffoldContent(
    private val historyListState: LazyListState,
    private val typography: ExtendedTypography,
    private val eventsViewModel: EventsViewModel,
    private val onLaunchEventsScreen: () -> Unit,
    private val shouldRequestEventData: MutableState<Boolean>,
    private val onLaunchSingleEventScreen: () -> Unit,
    private val viewModel: HistoryViewModel,
    private val chronicleViewModel: ChronicleViewModel,
    private val onLaunchChronicleScreen: () -> Unit,
    private val showCalendarDialog: MutableState<Boolean>,
    private val shouldRequestChronicleData: MutableState<Boolean>,
    private val weaponViewModel: WeaponViewModel,
    private val onLaunchWeaponScreen: () -> Unit,
    private val shouldRequestWeaponData: MutableState<Boolean>,
    private val showWeaponDialog: MutableState<Boolean>,
    private val ordersViewModel: OrdersViewModel,
    private val onLaunchOrdersScreen: () -> Unit,
    private val shouldRequestAwardsData: MutableState<Boolean>,
    private val showOrderDialog: MutableState<Boolean>,
    private val europeLiberationViewModel: EuropeLiberationViewModel,
    private val onLaunchEuropeLiberationScreen: () -> Unit,
    private val shouldRequestEuropeLiberationData: MutableState<Boolean>,
    private val onLaunchSingleEuropeLiberationScreen: () -> Unit,
    private val initialPage: MutableState<Int>,
    private val paradesViewModel: ParadeViewModel,
    private val onLaunchParadeScreen: () -> Unit,
    private val showParadeDialog: MutableState<Boolean>,
    private val shouldRequestParadeData: MutableState<Boolean>,
    private val onLaunchMainScreen: () -> Unit,
) {
    // As an operator invoke, the caller renders it like a function, for example
    // content(paddingValues), typically inside a Scaffold body.
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The caller owns historyListState, so the scroll position can survive leaving and
        // rebuilding this content. Padding is applied before background, so the gray fills only
        // the area inside the scaffold insets.
        LazyColumn(
            state = historyListState,
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(jalvelixColors.lightGray),
        ) {
            item {
                TitleScreen(
                    title = stringResource(id = R.string.main_war_history),
                    iconResId = R.drawable.fireworks,
                )
            }
            // Items appear in the order they are declared here; reordering these blocks reorders
            // the screen.
            item {
                HistoryContentItemEvents(
                    typography = typography,
                    viewModel = eventsViewModel,
                    onLaunchEventsScreen = onLaunchEventsScreen,
                    shouldRequestEventData = shouldRequestEventData,
                    onLaunchSingleEventScreen = onLaunchSingleEventScreen,
                    onAddToUnloadedList = viewModel::addScreenToUnloadedList,
                )
            }
            // Receives showCalendarDialog so the section can open the calendar dialog, whose state
            // lives with the caller.
            item {
                HistoryContentItemChronicle(
                    typography = typography,
                    viewModel = chronicleViewModel,
                    onLaunchChronicle = onLaunchChronicleScreen,
                    showCalendarDialog = showCalendarDialog,
                    shouldRequestChronicleData = shouldRequestChronicleData,
                    onAddToUnloadedList = viewModel::addScreenToUnloadedList,
                )
            }
            // The weapon and award sections follow the same pattern: a fetch flag, a dialog flag
            // and the shared failure callback.
            item {
                HistoryContentItemWeapon(
                    typography = typography,
                    viewModel = weaponViewModel,
                    onLaunchWeaponScreen = onLaunchWeaponScreen,
                    shouldRequestWeaponData = shouldRequestWeaponData,
                    showWeaponDialog = showWeaponDialog,
                    onAddToUnloadedList = viewModel::addScreenToUnloadedList,
                )
            }
            item {
                HistoryContentItemAward(
                    typography = typography,
                    viewModel = ordersViewModel,
                    onLaunchAwardsScreen = onLaunchOrdersScreen,
                    shouldRequestAwardsData = shouldRequestAwardsData,
                    showAwardDialog = showOrderDialog,
                    onAddToUnloadedList = viewModel::addScreenToUnloadedList,
                )
            }
            item {
                HistoryContentItemEuropeLiberation(
                    typography = typography,
                    viewModel = europeLiberationViewModel,
                    onLaunchEuropeLiberationScreen = onLaunchEuropeLiberationScreen,
                    shouldRequestEuropeLiberationData = shouldRequestEuropeLiberationData,
                    onLaunchSingleEuropeLiberation = onLaunchSingleEuropeLiberationScreen,
                    onAddToUnloadedList = viewModel::addScreenToUnloadedList,
                )
            }
            item {
                // Unlike the other sections, this one gets plain values and lambdas instead of
                // MutableState objects, so the writes happen here.
                ParadeModule(
                    typography = typography,
                    viewModel = paradesViewModel,
                    onLaunchParadeScreen = { onLaunchParadeScreen() },
                    isNeedRefresh = shouldRequestParadeData.value,
                    isGetError = {
                        shouldRequestParadeData.value = false
                        viewModel.addScreenToUnloadedList(HistoryScreenModule.PARADES)
                    },
                    initialPage = initialPage.value,
                    currentPage = { initialPage.value = it },
                    showParadeDialog = { showParadeDialog.value = it }
                )
            }
            item {
                // 8 of spacing above the button and 16 below it, so it does not sit flush against
                // the last section or the bottom of the list.
                Spacer(Modifier.height(JalvelixTheme.dimens.size8))
                NavigationButton(name = stringResource(R.string.on_main), onLaunchCallback = { onLaunchMainScreen() })
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
            }
        }
    }
}
