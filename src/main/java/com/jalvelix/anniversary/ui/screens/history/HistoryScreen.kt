/*
 * Builds the history tab: a scaffold with a list of module sections, and full-screen dialogs for a
 * movie, a weapon or an order. HistoryScreen turns navigation destinations into callbacks and
 * hands them, with the module view models, to HistoryContent. HistoryContent keeps one request
 * flag per module and passes these flags down as MutableState objects. When connectivity returns,
 * or the error dialog's refresh is pressed, each module name in HistoryViewModel's unloaded list
 * sets its flag, and then the list is cleared. Only one of the movie dialog, weapon dialog, order
 * dialog or scaffold is composed at a time, and the error and calendar dialogs appear only over
 * the scaffold.
 */
package com.jalvelix.anniversary.ui.screens.history

import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.jalvelix.anniversary.domain.models.HistoryScreenModule
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.navigation.BottomNavigationBar
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.screens.awards.OrderDialog
import com.jalvelix.anniversary.ui.screens.awards.OrdersViewModel
import com.jalvelix.anniversary.ui.screens.chronicle.ChronicleViewModel
import com.jalvelix.anniversary.ui.screens.europeLiberation.EuropeLiberationViewModel
import com.jalvelix.anniversary.ui.screens.events.EventsViewModel
import com.jalvelix.anniversary.ui.screens.movies.MovieDialog
import com.jalvelix.anniversary.ui.screens.parades.ParadeViewModel
import com.jalvelix.anniversary.ui.screens.weapon.WeaponDialog
import com.jalvelix.anniversary.ui.screens.weapon.WeaponViewModel
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior
import com.jalvelix.anniversary.ui.utils.topbar.ToolbarSettings

/**
 * Binds each navigation callback to navController. The single-weapon callback does nothing.
 */
@Composable
fun HistoryScreen(
    navController: NavController,
    paradesViewModel: ParadeViewModel,
    europeLiberationViewModel: EuropeLiberationViewModel,
    weaponViewModel: WeaponViewModel,
    eventsViewModel: EventsViewModel,
    ordersViewModel: OrdersViewModel,
    chronicleViewModel: ChronicleViewModel
) {

    val localNavController = LocalNavController.current

    // Each callback builds a new Destination object on every call and navigates with the
    // navController parameter. The exceptions are the back-stack callback, which pops instead, and
    // the empty single-weapon callback.
    HistoryContent(
        navController = navController,
        paradesViewModel = paradesViewModel,
        europeLiberationViewModel = europeLiberationViewModel,
        weaponViewModel = weaponViewModel,
        eventsViewModel = eventsViewModel,
        ordersViewModel = ordersViewModel,
        chronicleViewModel = chronicleViewModel,
        onLaunchMainScreen = { navController.navigate(Destination.MainScreen()) },
        onLaunchBackStack = { navController.popBackStack() },
        onLaunchEventsScreen = { navController.navigate(Destination.EventsScreen()) },
        onLaunchSingleEventScreen = { navController.navigate(Destination.SingleEventScreen()) },
        onLaunchWeaponScreen = { navController.navigate(Destination.WeaponScreen()) },
        onLaunchSingleWeaponScreen = { },
        onLaunchOrdersScreen = { navController.navigate(Destination.OrdersScreen()) },
        onLaunchChronicleScreen = { navController.navigate(Destination.ChronicleScreen()) },
        onLaunchParadeScreen = { navController.navigate(Destination.ParadesScreen()) },
        onLaunchEuropeLiberationScreen = { navController.navigate(Destination.EuropeLiberationScreen()) },
        onLaunchSingleEuropeLiberationScreen = { navController.navigate(Destination.SingleEuropeLiberationNewsScreen()) }
    )

}
    /**
     * Holds all of the screen's UI state and picks which branch to compose. The scroll, flag and
     * view-model state is created before the dialog branch, so it outlives a dialog replacing the
     * scaffold, and the list comes back at the same place when the dialog is dismissed.
     */
    @Composable
    fun HistoryContent(
        navController: NavController,
        paradesViewModel: ParadeViewModel,
        europeLiberationViewModel: EuropeLiberationViewModel,
        weaponViewModel: WeaponViewModel,
        eventsViewModel: EventsViewModel,
        ordersViewModel: OrdersViewModel,
        chronicleViewModel: ChronicleViewModel,
        onLaunchMainScreen: () -> Unit,
        onLaunchBackStack: () -> Unit,
        onLaunchEventsScreen: () -> Unit,
        onLaunchSingleEventScreen: () -> Unit,
        onLaunchWeaponScreen: () -> Unit,
        onLaunchSingleWeaponScreen: () -> Unit,
        onLaunchOrdersScreen: () -> Unit,
        onLaunchChronicleScreen: () -> Unit,
        onLaunchParadeScreen: () -> Unit,
        onLaunchEuropeLiberationScreen: () -> Unit,
        onLaunchSingleEuropeLiberationScreen: () -> Unit
    ) {

    // These request flags start false and use plain remember, not rememberSaveable, so they go
    // back to false after a configuration change. Each one is handed to the scaffold content as
    // the matching shouldRequest…Data argument.
    val weaponScreenOpened = remember { mutableStateOf(false) }
    val awardsScreenOpened = remember { mutableStateOf(false) }
    val parades_screen_opened = remember { mutableStateOf(false) }
    val europe_liberation_screen_opened = remember { mutableStateOf(false) }
    val chronicleScreenOpened = remember { mutableStateOf(false) }
    val events_screen_opened = remember { mutableStateOf(false) }

    val typography = LocalExtendedTypography.current

    // Resolved from the current ViewModelStoreOwner, so the same instance is returned across
    // recompositions and configuration changes.
    val viewModel: HistoryViewModel = hiltViewModel()//Получаем вью модель через ХИЛТ

    val showErrorDialog = viewModel.showErrorDialog.collectAsState() //Получаем состояние для показа диалога с ошибкой

    // Read through .value, and its entries are compared with the moduleName strings of
    // HistoryScreenModule.
    val unloadedModules = viewModel.unloadedScreens//Получаем список модулей которые не были загружены когда к интернету не было подключения юзера

    // Only the first visible item index is stored, not the pixel offset. For example, a list
    // scrolled halfway into item 3 comes back with item 3 at the top.
    val scrollPosition = rememberSaveable { mutableStateOf(0) }//Состояние для сохранения позиции скролла список

    val scrollState = rememberLazyListState(scrollPosition.value)//стейт для самого списка. Сюда передаем положение скролла

    val coroutineScope = rememberCoroutineScope()

    val modalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden) // Состояние для боттом шита

    val dateList = chronicleViewModel.dateList.collectAsState().value //Список дат для календаря
    // Saveable, so an open movie dialog is still open after rotation. It is passed down as
    // showParadeDialog, which lets the parades section open it.
    val openMovieDialog = rememberSaveable { mutableStateOf(false)}
    val movieLink = paradesViewModel.movieLink.collectAsState()

    val hasConnection = viewModel.hasNetworkConnection.collectAsState()

    // Restarts whenever connectivity flips. On reconnect, each module that failed to load reopens
    // its screen flag.
    LaunchedEffect(hasConnection.value){
        // The effect also runs on first composition, so if the device is already online, pending
        // modules are requested at once.
        if (hasConnection.value){
            //Если список не пустой пытаемся загрузить модуль
            if (unloadedModules.value.isNotEmpty()) {
                // A name that matches no case passes through the when with no effect. A repeated
                // name just sets the same flag again.
                unloadedModules.value.forEach { moduleName ->
                    when (moduleName) {
                        HistoryScreenModule.WEAPON.moduleName -> {
                            weaponScreenOpened.value = true

                        }

                        HistoryScreenModule.AWARDS.moduleName -> {
                            awardsScreenOpened.value = true
                        }

                        HistoryScreenModule.EVENTS.moduleName -> events_screen_opened.value = true
                        HistoryScreenModule.EUROPE_LIBERATION.moduleName -> europe_liberation_screen_opened.value = true
                        HistoryScreenModule.PARADES.moduleName -> parades_screen_opened.value = true
                        HistoryScreenModule.CHRONICLE.moduleName -> chronicleScreenOpened.value = true
                    }
                }
                // Clearing the list after the loop stops the same modules from being reopened on
                // the next reconnect.
                viewModel.resetUnloadedList()
            }
        } else {
            // Going offline is only logged and the unloaded list is kept, so the next reconnect
            // can still retry it.
            Log.d("MyLog", "Нет подключения к сети")
        }
    }


    //Наблюдаю за изменениями позиции скролла
    LaunchedEffect(key1 = scrollState.firstVisibleItemIndex) {
        // The effect is keyed on the index, so it restarts and copies the value each time the
        // first visible item changes.
        scrollPosition.value = scrollState.firstVisibleItemIndex
    }



    val selectedWeapon = weaponViewModel.selectedWeapon.collectAsState()
    // These dialog flags are saveable and are passed down as MutableState, so the sections can
    // open them and an open dialog survives rotation.
    val weaponDialogOpened = rememberSaveable { mutableStateOf(false) }
    val order_dialog_opened = rememberSaveable{ mutableStateOf(false) }
    val calendar_dialog_opened = rememberSaveable{ mutableStateOf(false) }
    val selectedAward = ordersViewModel.selectedOrder.collectAsState()
    var toolbarSettings = rememberSaveable { mutableStateOf(ToolbarSettings()) }

    val toolbarState = rememberToolbarScrollBehavior()

    val isBottomSheetOpened = modalBottomSheetState.isVisible

    // Starts at 0, survives rotation and is passed to the content as a MutableState.
    val initialPage = rememberSaveable { mutableStateOf(0) }

    // Runs on every recomposition of HistoryContent, not just once.
    Log.d("MyLog", "initialPage == ${initialPage.value}")




    // The dialog branches are checked in a fixed order: movie, then weapon, then order. The first
    // match replaces the whole scaffold, so if the movie and weapon flags are both true, only the
    // movie dialog shows until it is closed.
    if(openMovieDialog.value) {

        Log.d("MyLog", "show movie dialog")
        MovieDialog(
            movie = movieLink.value,
            onCloseDialogClick = { openMovieDialog.value = false }
        )

    } else if (
        //Диалог с оружием
        weaponDialogOpened.value && selectedWeapon.value.id != 0) {
        // An id of 0 means no weapon is selected; the list is then shown, whatever the flag says.
        if (selectedWeapon.value.id != 0) {
                // Dismissing clears only the flag. The selected weapon stays in the view model, so
                // setting the flag again shows the same weapon.
                WeaponDialog(
                    selectedWeapon = selectedWeapon.value,
                    onDismiss = { weaponDialogOpened.value = false }
                )
        }
    } else if (order_dialog_opened.value && selectedAward.value.id != 0) {
        if (selectedAward.value.id != 0) {
            // As with the weapon dialog, closing it leaves selectedOrder unchanged and only clears
            // order_dialog_opened.
            OrderDialog(
                order = selectedAward.value,
                onDismiss = { order_dialog_opened.value = false }
            )
        }
    } else {
        // HistoryScaffoldContent returns a function of the padding values, which is invoked here
        // with the Scaffold's padding. The flags go down as MutableState objects, not plain
        // values, so the content can read and write the same state this function holds.
        Scaffold(
            topBar = HistoryScreenSingletons.historyTopBar,
            bottomBar = {
                BottomNavigationBar(navController = navController)
            },
        ) { paddingValues ->
            HistoryScaffoldContent(
                historyListState = scrollState,
                typography = typography,
                eventsViewModel = eventsViewModel,
                onLaunchEventsScreen = onLaunchEventsScreen,
                shouldRequestEventData = events_screen_opened,
                onLaunchSingleEventScreen = onLaunchSingleEventScreen,
                viewModel = viewModel,
                chronicleViewModel = chronicleViewModel,
                onLaunchChronicleScreen = onLaunchChronicleScreen,
                showCalendarDialog = calendar_dialog_opened,
                shouldRequestChronicleData = chronicleScreenOpened,
                weaponViewModel = weaponViewModel,
                onLaunchWeaponScreen = onLaunchWeaponScreen,
                shouldRequestWeaponData = weaponScreenOpened,
                showWeaponDialog = weaponDialogOpened,
                ordersViewModel = ordersViewModel,
                onLaunchOrdersScreen = onLaunchOrdersScreen,
                shouldRequestAwardsData = awardsScreenOpened,
                showOrderDialog = order_dialog_opened,
                europeLiberationViewModel = europeLiberationViewModel,
                onLaunchEuropeLiberationScreen = onLaunchEuropeLiberationScreen,
                shouldRequestEuropeLiberationData = europe_liberation_screen_opened,
                onLaunchSingleEuropeLiberationScreen = onLaunchSingleEuropeLiberationScreen,
                initialPage = initialPage,
                paradesViewModel = paradesViewModel,
                onLaunchParadeScreen = onLaunchParadeScreen,
                showParadeDialog = openMovieDialog,
                shouldRequestParadeData = parades_screen_opened,
                onLaunchMainScreen = onLaunchMainScreen,
            ).invoke(paddingValues)
        }

            // This sits in the scaffold branch, so the error dialog is never shown while a movie,
            // weapon or order dialog is on screen.
            if (showErrorDialog.value){
                // Remembered only while showErrorDialog stays true, and starts true. ErrorDialog
                // can hide itself through it while the view model flag is still true. If the flag
                // drops to false and later rises again, this state is created anew, so the dialog
                // shows again.
                val dialogHasBeenShown = remember { mutableStateOf(showErrorDialog.value) }
                ErrorDialog(
                    onClickRefreshButton = {
                        if (unloadedModules.value.isNotEmpty()) {
                            // Repeats the reconnect logic, but without checking connectivity.
                            // Pressing refresh while offline still sets the flags and empties the
                            // unloaded list.
                            unloadedModules.value.forEach { moduleName ->
                                when (moduleName) {
                                    HistoryScreenModule.WEAPON.moduleName -> {
                                        weaponScreenOpened.value = true

                                    }

                                    HistoryScreenModule.AWARDS.moduleName -> {
                                        awardsScreenOpened.value = true
                                    }

                                    HistoryScreenModule.EVENTS.moduleName -> events_screen_opened.value = true
                                    HistoryScreenModule.EUROPE_LIBERATION.moduleName -> europe_liberation_screen_opened.value = true
                                    HistoryScreenModule.PARADES.moduleName -> parades_screen_opened.value = true
                                    HistoryScreenModule.CHRONICLE.moduleName -> chronicleScreenOpened.value = true
                                }
                            }
                            viewModel.resetUnloadedList()
                        }
                    },
                    isDialogVisible = dialogHasBeenShown
                )
            }

            // Composed on top of the scaffold, not in place of it. It stays open until its close
            // button clears calendar_dialog_opened.
            if (calendar_dialog_opened.value) {
                CalendarDialog(
                    chronicleViewModel = chronicleViewModel,
                    onClickCloseButton = { calendar_dialog_opened.value = false },
                )
            }
        }


}
