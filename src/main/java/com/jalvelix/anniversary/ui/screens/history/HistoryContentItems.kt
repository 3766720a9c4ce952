// Composable forms of the hub's module items (HistoryContentItemEvents.kt and its siblings hold the compiled-lambda forms), called from HistoryScaffoldContent.
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalvelix.anniversary.domain.models.HistoryScreenModule
import com.jalvelix.anniversary.ui.screens.awards.OrdersViewModel
import com.jalvelix.anniversary.ui.screens.chronicle.ChronicleViewModel
import com.jalvelix.anniversary.ui.screens.europeLiberation.EuropeLiberationViewModel
import com.jalvelix.anniversary.ui.screens.events.EventsViewModel
import com.jalvelix.anniversary.ui.screens.weapon.WeaponViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

/**
 * Every wrapper in this file passes its flag's current value as isNeedRefresh and, on error,
 * clears the flag before reporting its module to onAddToUnloadedList. Reading .value during
 * composition means that setting the flag recomposes the wrapper.
 */
@Composable
fun HistoryContentItemEvents(
    typography: ExtendedTypography,
    viewModel: EventsViewModel,
    onLaunchEventsScreen: () -> Unit,
    shouldRequestEventData: MutableState<Boolean>,
    onLaunchSingleEventScreen: () -> Unit,
    onAddToUnloadedList: (HistoryScreenModule) -> Unit,
) {
    // The click stores the event id in the shared EventsViewModel before navigating, so the single
    // event screen opens on that event. isGetError sets the flag to false first, so the module is
    // not asked to refresh again, and then records EVENTS as unloaded.
    KeyEventsModule(
        typography = typography,
        viewModel = viewModel,
        onLaunchKeyEventsScreen = onLaunchEventsScreen,
        onEventItemClick = { id ->
            viewModel.setCurrentEvent(id)
            onLaunchSingleEventScreen()
        },
        isGetError = {
            shouldRequestEventData.value = false
            onAddToUnloadedList(HistoryScreenModule.EVENTS)
        },
        isNeedRefresh = shouldRequestEventData.value,
    )
}

/**
 * The Chronicle module has no item click. Its only extra action is the calendar, and this wrapper
 * only raises showCalendarDialog; the calendar itself is shown wherever that flag is observed.
 */
@Composable
fun HistoryContentItemChronicle(
    typography: ExtendedTypography,
    viewModel: ChronicleViewModel,
    onLaunchChronicle: () -> Unit,
    showCalendarDialog: MutableState<Boolean>,
    shouldRequestChronicleData: MutableState<Boolean>,
    onAddToUnloadedList: (HistoryScreenModule) -> Unit,
) {
    // Errors record CHRONICLE in the unloaded list and stop further refresh requests until the
    // flag is set to true again.
    ChronicleModule(
        typography = typography,
        viewModel = viewModel,
        onLaunchChronicleScreen = onLaunchChronicle,
        isGetError = {
            shouldRequestChronicleData.value = false
            onAddToUnloadedList(HistoryScreenModule.CHRONICLE)
        },
        isNeedRefresh = shouldRequestChronicleData.value,
        onOpenCalendar = { showCalendarDialog.value = true },
    )
}

/**
 * A weapon tap opens a dialog in place instead of navigating to another screen.
 */
@Composable
fun HistoryContentItemWeapon(
    typography: ExtendedTypography,
    viewModel: WeaponViewModel,
    onLaunchWeaponScreen: () -> Unit,
    shouldRequestWeaponData: MutableState<Boolean>,
    showWeaponDialog: MutableState<Boolean>,
    onAddToUnloadedList: (HistoryScreenModule) -> Unit,
) {
    // setSelectedWeapon runs before showWeaponDialog becomes true, so when the dialog is composed
    // the selected weapon is already in the view model.
    WeaponVictoryModule(
        typography = typography,
        viewModel = viewModel,
        isNeedRefresh = shouldRequestWeaponData.value,
        onLaunchWeaponVictoryScreen = onLaunchWeaponScreen,
        onWeaponItemClick = { weapon ->
            viewModel.setSelectedWeapon(weapon)
            showWeaponDialog.value = true
        },
        isGetError = {
            shouldRequestWeaponData.value = false
            onAddToUnloadedList(HistoryScreenModule.WEAPON)
        },
    )
}

/**
 * The same pattern as weapons, using OrdersViewModel and the showAwardDialog flag.
 */
@Composable
fun HistoryContentItemAward(
    typography: ExtendedTypography,
    viewModel: OrdersViewModel,
    onLaunchAwardsScreen: () -> Unit,
    shouldRequestAwardsData: MutableState<Boolean>,
    showAwardDialog: MutableState<Boolean>,
    onAddToUnloadedList: (HistoryScreenModule) -> Unit,
) {
    // The order is stored with setSelectedOrder before the dialog flag is raised. A load error
    // records AWARDS as unloaded.
    VictoryOrdersModule(
        typography = typography,
        viewModel = viewModel,
        isNeedRefresh = shouldRequestAwardsData.value,
        onLaunchVictoryOrdersScreen = onLaunchAwardsScreen,
        onOrderItemClick = { order ->
            viewModel.setSelectedOrder(order)
            showAwardDialog.value = true
        },
        isGetError = {
            shouldRequestAwardsData.value = false
            onAddToUnloadedList(HistoryScreenModule.AWARDS)
        },
    )
}

/**
 * Opens a separate screen like HistoryContentItemEvents, through the shared
 * EuropeLiberationViewModel.
 */
@Composable
fun HistoryContentItemEuropeLiberation(
    typography: ExtendedTypography,
    viewModel: EuropeLiberationViewModel,
    onLaunchEuropeLiberationScreen: () -> Unit,
    shouldRequestEuropeLiberationData: MutableState<Boolean>,
    onLaunchSingleEuropeLiberation: () -> Unit,
    onAddToUnloadedList: (HistoryScreenModule) -> Unit,
) {
    // The item click stores the selected id before onLaunchSingleEuropeLiberation navigates. A
    // load error records EUROPE_LIBERATION as unloaded.
    EuropeLiberationModule(
        typography = typography,
        viewModel = viewModel,
        isNeedRefresh = shouldRequestEuropeLiberationData.value,
        onLaunchEuropeLiberationScreen = onLaunchEuropeLiberationScreen,
        onEuropeEventItemClick = { id ->
            viewModel.setSelectedEuropeEvent(id)
            onLaunchSingleEuropeLiberation()
        },
        isGetError = {
            shouldRequestEuropeLiberationData.value = false
            onAddToUnloadedList(HistoryScreenModule.EUROPE_LIBERATION)
        },
    )
}
