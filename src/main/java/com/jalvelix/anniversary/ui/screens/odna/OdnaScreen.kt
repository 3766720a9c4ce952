/*
 * Shows the Odna screen: a page-info card, a paged list of items and a button back to the main
 * screen, under a header that reacts to scrolling. OdnaScreen turns the navigation controller into
 * three callbacks and passes them to OdnaContent, which reads the list, the error flag and the
 * unloaded-part list from OdnaViewModel. Each part that fails to load (page info or list content)
 * is recorded in the view model's unloaded list. Two local flags then trigger retries, set either
 * when the network comes back or when the user taps refresh in the error dialog. Choosing an item
 * stores its index in the view model before navigating to the single-item screen.
 */
package com.jalvelix.anniversary.ui.screens.odna

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.domain.models.JalvelixPage
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.ui.components.PageContent
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior

/**
 * Resolves navigation from LocalNavController so that OdnaContent receives only plain callbacks.
 */
@Composable
fun OdnaScreen(viewModel: OdnaViewModel) {

    val navController = LocalNavController.current

    // Each call builds a fresh MainScreen destination and pushes it on top of the current back
    // stack.
    val onLaunchMainScreen: () -> Unit = { navController.navigate(Destination.MainScreen()) }
    // popBackStack returns a Boolean, which is dropped here because the callback type is () ->
    // Unit.
    val onLaunchBackStack: () -> Unit = navController::popBackStack
    val onLaunchSingleOdnaScreen: () -> Unit = {
        navController.navigate(Destination.SingleOdnaScreen())
    }

    OdnaContent(
        viewModel = viewModel,
        onLaunchMainScreen = onLaunchMainScreen,
        onLaunchBackStack = onLaunchBackStack,
        onLaunchSingleOdnaScreen = onLaunchSingleOdnaScreen
    )
}

@Composable
fun OdnaContent(
    viewModel: OdnaViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
    onLaunchSingleOdnaScreen: () -> Unit
) {
    val items = viewModel.items
    val typography = LocalExtendedTypography.current
    val scrollBehavior = rememberToolbarScrollBehavior()
    // collectAsState makes this composable recompose whenever the view model's flows emit.
    // unloadedList holds part names as strings, and the code below compares them with
    // ScreenPart.partName.
    val showError by viewModel.showErrorDialog.collectAsState()
    val unloadedList by viewModel.unloadedParts.collectAsState()

    // The retry triggers are kept with remember, not rememberSaveable, so they go back to false if
    // the composition is recreated. Each is set true to ask for a retry and set false again when
    // that part fails, so the next retry is a real false-to-true change.
    var shouldRequestPageData by remember { mutableStateOf(false) }
    var shouldRequestContentData by remember { mutableStateOf(false) }

    val listState = viewModel.listState

    // Restarts whenever a recomposition sees a different listState. On ERROR it clears the content
    // flag, so a later retry can set it true and relaunch the effect keyed on that flag, and it
    // records CONTENT as unloaded.
    LaunchedEffect(listState) {
        if (listState == PaginationState.ERROR) {
            shouldRequestContentData = false
            val partName = ScreenPart.CONTENT
            viewModel.addPartToUnloadedList(partName)
        }
    }

    /** Обращение к серверу (запрос данных) происходит при переходе на этот экран **/

    LaunchedEffect(Unit) {
        // The fetch is skipped when the view model already holds items, so entering the screen
        // again with a filled list does not fetch again.
        if (items.isEmpty()) {
            viewModel.getOdnaList()
        }
    }

    // Повторный запрос списка после ошибки
    LaunchedEffect(shouldRequestContentData) {
        // The effect is keyed on the flag and reruns only when its value changes. This check stops
        // the change to false made by the ERROR effect from sending a request.
        if (shouldRequestContentData) {
            viewModel.getOdnaList()
        }
    }

    // Runs on every recomposition of OdnaContent, not only when the list changes.
    Log.d("MyLog", "unloadedList = $unloadedList")

    val hasNetworkConnection by viewModel.hasNetworkConnection.collectAsState()

    // Ретрай запросов при появлении соединения с сетью
    LaunchedEffect(hasNetworkConnection) {
        // Example: if unloadedList holds both PAGE_INFO.partName and CONTENT.partName when the
        // connection returns, both flags become true. PageContent then gets isNeedRefresh = true,
        // and the content effect calls getOdnaList. Names that match neither part are skipped.
        // Losing the connection only writes a log entry.
        if (hasNetworkConnection) {
            if (unloadedList.isNotEmpty()) {
                for (item in unloadedList) {
                    if (item == ScreenPart.PAGE_INFO.partName) {
                        shouldRequestPageData = true
                    } else if (item == ScreenPart.CONTENT.partName) {
                        shouldRequestContentData = true
                    }
                }
                // The error is reset only when there was at least one part to retry.
                viewModel.resetError()
            }
        } else {
            Log.d("MyLog", "Нет подключения к сети")
        }
    }


    // nestedScroll passes the list's scroll events to scrollBehavior, which the header also
    // receives, so the header follows the list's scrolling.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            HeaderManager(
                title = stringResource(R.string.odna),
                type = Headers.HEADER_WITH_DYNAMIC_SCROLL,
                onLaunchBackStack = onLaunchBackStack,
                behavior = scrollBehavior
            )
        }
    ) { internalPadding ->

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(internalPadding)
                .background(jalvelixColors.lightGray)
        ) {
            // The list has four fixed items: a top spacer, the page-info card, the Odna list box
            // and the button to the main screen.
            item {
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            }

            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(JalvelixTheme.dimens.size20))
                        .background(jalvelixColors.white)
                        .padding(JalvelixTheme.dimens.size16),
                ) {
                    // PageContent loads its own page data. It reports failures through
                    // onError, which records PAGE_INFO as unloaded for retry.
                    PageContent(
                        typography = typography,
                        pageName = JalvelixPage.ODNA.pageName,
                        isNeedRefresh = shouldRequestPageData,
                        showBigTitle = false,
                        onError = {
                            shouldRequestPageData = false
                            viewModel.addPartToUnloadedList(ScreenPart.PAGE_INFO)
                        }
                    )
                }

                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            }

            item {
                WhiteContentBox {
                    // The title appears only once at least one item has loaded, so an empty or
                    // failed list shows no heading.
                    if (items.isNotEmpty()) {
                        RedTitleBig(typography, stringResource(R.string.odna))
                    }
                    Column {
                        // A retry after a failed page asks the view model for the next page
                        // through onClickErrorButton.
                        OdnaList(
                            odnaList = items,
                            viewModel = viewModel,
                            onClickErrorButton = { viewModel.getOdnaList() }
                        ) { index ->
                            viewModel.setCurrentOne(index)
                            // The index is stored before navigating, so the selection is already
                            // set when the destination opens.
                            onLaunchSingleOdnaScreen()
                        }
                    }
                }
            }

            item {
                // The whole outlined box is clickable and opens the main screen, not just its
                // text.
                Box(
                    modifier = Modifier
                        .padding(JalvelixTheme.dimens.size16)
                        .fillMaxWidth()
                        .border(
                            width = JalvelixTheme.dimens.size1,
                            color = jalvelixColors.red,
                            shape = RoundedCornerShape(JalvelixTheme.dimens.size12)
                        )
                        .clickable(onClick = onLaunchMainScreen),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        modifier = Modifier.padding(
                            horizontal = JalvelixTheme.dimens.size16,
                            vertical = JalvelixTheme.dimens.size16
                        ),
                        text = "НА ГЛАВНУЮ",
                        color = jalvelixColors.red,
                        style = typography.bastion18,
                    )
                }
            }
        }


        if (showError) {

            // remember sits inside the if, so this state starts fresh as true each time the dialog
            // block enters composition. ErrorDialog receives it as its visibility state.
            val showDialog = remember { mutableStateOf(showError) }
            ErrorDialog(
                onClickRefreshButton = {
                    if (unloadedList.isNotEmpty()) {
                        Log.d("MyLog", "current unloadedList = $unloadedList")
                        // Uses the same mapping as the network retry: each recorded part name sets
                        // its flag. When unloadedList is empty, tapping refresh does nothing and
                        // the error is not reset.
                        for (part in unloadedList) {
                            when (part) {
                                ScreenPart.PAGE_INFO.partName -> {
                                    shouldRequestPageData = true
                                }
                                ScreenPart.CONTENT.partName -> {
                                    shouldRequestContentData = true
                                }
                            }
                        }

                        viewModel.resetError()
                    }
                }, isDialogVisible = showDialog
            )
        }
    }
}
