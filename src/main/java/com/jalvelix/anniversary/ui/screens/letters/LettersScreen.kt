/*
 * Shows the letters archive screen: a page-info block with an upload button, a rubric filter, a
 * period selector that opens a bottom sheet, the letter list, and a button back to the main
 * screen. LettersScreen supplies only the navigation callbacks, while LettersContent reads every
 * other value from LettersViewModel flows and state. Which bottom sheet is shown is held in the
 * view model, and two effects keep it and the sheet's own visibility in step. Parts that fail to
 * load are recorded by name in the view model's unloaded list and fetched again when the network
 * returns or the error dialog's refresh is pressed, by raising local flags that drive PageContent
 * and getLetterList.
 */
package com.jalvelix.anniversary.ui.screens.letters

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.domain.models.JalvelixPage
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.PageContent
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.screens.letters.LettersViewModel.LetterModalScreenState
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun LettersScreen(
    viewModel: LettersViewModel,
) {
    // The navigation controller comes from a composition local, so this screen must be composed
    // inside a provider of LocalNavController.
    val navController = LocalNavController.current
    LettersContent(
        viewModel,
        onLaunchMainScreen = {
            navController.navigate(Destination.MainScreen())
        },
        onLaunchLetterUploadScreen = {
            navController.navigate(Destination.UploadLetterScreen())
        },
    )
}

/**
 * Needs the ExperimentalMaterialApi opt-in because the bottom sheet is the Material
 * ModalBottomSheetLayout, not Material 3.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LettersContent(
    viewModel: LettersViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchLetterUploadScreen: () -> Unit,
) {
    val typography = LocalExtendedTypography.current
    val rubricList = viewModel.rubricList
    val periodList = viewModel.yearList.collectAsState()
    val items = viewModel.items
    val currentPeriod = viewModel.currentPeriod.collectAsState()
    val currentRubric = viewModel.currentRubric.collectAsState()

    val dateModalState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    val showLetterDialog = remember { mutableStateOf(false) }
    val modalState = remember { mutableStateOf<Int?>(null) }
    val lazyListLettersState: LazyListState = rememberLazyListState()
    val showErrorDialog = viewModel.showErrorDialog.collectAsState()
    val unloadedParts = viewModel.unloadedParts.collectAsState()
    // These two flags request a reload of the page info and of the letter list, and each is
    // cleared when that load fails. A later true therefore counts as a change and starts the work
    // again.
    val fetchLettersPageData = remember { mutableStateOf(false) }
    val fetchLetters = remember { mutableStateOf(false) }
    val state = viewModel.listState
    val currentModalState = viewModel.currentModalState.collectAsState()
    // skipHalfExpanded makes the sheet go straight from hidden to fully expanded, with no
    // half-open stop.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    Log.d("MyLog", "modalSheetState isVisible = ${modalSheetState.isVisible}, value = ${modalSheetState.currentValue}")
    // The view model's modal state decides whether the sheet is visible: NO_MODAL hides it and any
    // other value shows it. A new value cancels a show or hide still in progress and starts the
    // other one.
    LaunchedEffect(currentModalState.value) {
        if (currentModalState.value == LetterModalScreenState.NO_MODAL) {
            modalSheetState.hide()
        } else {
            modalSheetState.show()
        }
    }
    // When the user dismisses the sheet by swiping or tapping outside, the view model still holds
    // the old modal value. Resetting it to NO_MODAL here keeps both sides equal, so that picking
    // the date selector again changes the key and reopens the sheet.
    LaunchedEffect(modalSheetState.currentValue) {
        if (modalSheetState.isVisible.not()) {
            viewModel.setModalState(LetterModalScreenState.NO_MODAL)
        }
    }

    // Keyed on the pagination state's value, so this runs each time that value changes. On ERROR
    // the content reload flag is cleared and CONTENT is added to the unloaded parts so that it can
    // be retried later.
    LaunchedEffect(state) {
        if (state == PaginationState.ERROR) {
            fetchLetters.value = false
            viewModel.addPartToUnloadedList(ScreenPart.CONTENT)
        }
    }
    // Only a switch to true fetches; the switch back to false on error does nothing here.
    LaunchedEffect(fetchLetters.value) {
        if (fetchLetters.value) {
            viewModel.getLetterList()
        }
    }
    Log.d("MyLog", "unloadedList = ${unloadedParts.value}")
    var isInternetConnection = viewModel.hasNetworkConnection.collectAsState()
    // Runs on each change in connectivity. When it turns true, each recorded part name raises its
    // reload flag: with PAGE_INFO and CONTENT both recorded, both flags become true, PageContent
    // reloads and getLetterList runs. The error is then reset. When offline, only a log line is
    // written.
    LaunchedEffect(isInternetConnection.value) {
        if (isInternetConnection.value) {
            if (unloadedParts.value.isNotEmpty()) {
                unloadedParts.value.forEach {
                    if (it == ScreenPart.PAGE_INFO.partName) {
                        fetchLettersPageData.value = true
                    } else if (it == ScreenPart.CONTENT.partName) {
                        fetchLetters.value = true
                    }
                }
                viewModel.resetError()
            }
        } else {
            Log.d("MyLog", "Нет подключения к сети")
        }
    }
    // Loads the first page once when the screen enters composition; the Unit key keeps
    // recompositions from repeating it.
    LaunchedEffect(Unit) {
        viewModel.getLetterList()
    }
    ModalBottomSheetLayout(
        sheetContent = {
            when (currentModalState.value) {
                LetterModalScreenState.NO_MODAL -> {}
                // The date picker receives the coroutine scope and the sheet state, so it can hide
                // the sheet itself, which then also resets the modal state through the effect
                // above.
                LetterModalScreenState.MODAL_DATE_PICKER -> {
                    LetterDatePicker(
                        periodList,
                        typography,
                        viewModel,
                        coroutineScope,
                        modalSheetState
                    )
                }
                LetterModalScreenState.MODAL_DOWNLOAD_LETTER -> {

                }
            }

        },
        modifier = Modifier.fillMaxSize(),
        sheetState = modalSheetState,
        sheetShape = RoundedCornerShape(
            topStart = JalvelixTheme.dimens.size20,
            topEnd = JalvelixTheme.dimens.size20,
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
        )

    ) {
        LazyColumn(
            Modifier.background(jalvelixColors.lightGray),
            state = lazyListLettersState
        ) {

            // Fixed keys let the list keep each item's state and scroll position across
            // recompositions.
            item(key = "fixedContent") {
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                WhiteContentBox {
                    // PageContent receives the page-info reload flag. On failure it clears the
                    // flag and records PAGE_INFO, the same pattern the list uses for CONTENT.
                    PageContent(
                        typography,
                        JalvelixPage.LETTERS.pageName,
                        fetchLettersPageData.value,
                        onError = {
                            fetchLettersPageData.value = false
                            viewModel.addPartToUnloadedList(ScreenPart.PAGE_INFO)
                        }
                    )

                    NavigationButtonWithoutHorizontalPaddings(
                        name = "ЗАГРУЗИТЬ ПИСЬМО",
                        onLaunchCallback = { onLaunchLetterUploadScreen() },
                    )
                }

            }
            item(key = "dynamicContent") {
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                WhiteContentBox {
                    RedTitleBig(typography, name = stringResource(R.string.online_arvhive_letters))
                    // The rubric filter and period selector appear once the first page has brought
                    // the filters, and stay when a choice finds no letters, so it can be changed.
                    if (rubricList.isNotEmpty()) {
                        // Each rubric is a clickable label. It is drawn in red when it equals the
                        // current rubric and in dark gray otherwise, so exactly one label is
                        // highlighted when the current rubric matches one entry.
                        LazyRow(
                            modifier = Modifier
                                .padding(
                                    bottom = JalvelixTheme.dimens.size24,
                                ),
                            content = {
                                items(rubricList.size) { i ->
                                    val rubric = rubricList[i]
                                    Text(
                                        text = rubric,
                                        modifier = Modifier
                                            .padding(end = JalvelixTheme.dimens.size16)
                                            .clickable {
                                                viewModel.setLetterTheme(rubric)
                                            },
                                        color = if (currentRubric.value == rubric) jalvelixColors.red else jalvelixColors.darkGray,
                                        style = typography.bastion16
                                    )
                                }
                            }
                        )
                        // The period box has a fixed width with a red rounded border. Tapping it
                        // only changes the view model's modal state; the effect keyed on that
                        // state then shows the sheet.
                        Row(
                            modifier = Modifier
                                .width(JalvelixTheme.dimens.size162)
                                .border(
                                    JalvelixTheme.dimens.size1,
                                    jalvelixColors.red,
                                    RoundedCornerShape(JalvelixTheme.dimens.size12)
                                )
                                .clickable {
                                    viewModel.setModalState(LetterModalScreenState.MODAL_DATE_PICKER)

                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // weight(1f) gives the period text all the width the chevron leaves,
                            // and the text is centred within it.
                            Text(
                                text = currentPeriod.value,
                                Modifier
                                    .padding(
                                        horizontal = JalvelixTheme.dimens.size16,
                                        vertical = JalvelixTheme.dimens.size12
                                    )
                                    .weight(1f),
                                color = jalvelixColors.red,
                                textAlign = TextAlign.Center,
                                style = typography.bastion18
                            )
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_chevron_down),
                                contentDescription = "",
                                Modifier
                                    .padding(end = JalvelixTheme.dimens.size16)
                            )
                        }

                        Spacer(Modifier.height(JalvelixTheme.dimens.size24))
                    }

                    // The list's error button calls getLetterList directly, without going through
                    // the reload flag. Tapping a letter requests it by id, stores that id and
                    // opens the letter dialog.
                    LetterList(
                        items,
                        viewModel,
                        onClickErrorButton = {
                            viewModel.getLetterList()
                        }

                    ) { letterId ->
                        viewModel.getSingleLetter(letterId)
                        modalState.value = letterId
                        showLetterDialog.value = true
                    }
                }
            }

            // This item has no key, so it is tracked by position, which stays stable because the
            // two items before it are always present.
            item {
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                NavigationButton(
                    name = stringResource(R.string.on_main),
                    onLaunchCallback = { onLaunchMainScreen() },
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
            }

        }
        // The dialog is composed only while the flag is true, and its dismiss callback clears the
        // flag, which removes it.
        if (showLetterDialog.value) {
            LetterDialog(viewModel) {
                showLetterDialog.value = false
            }
        }
        if (showErrorDialog.value) {
            // This state is remembered inside the if, so it is dropped whenever the error clears
            // and starts again as true on the next error.
            var showDialog = remember { mutableStateOf(showErrorDialog.value) }
            // Refresh repeats the reconnection logic: it raises the flag of each recorded part and
            // resets the error. When nothing is recorded, pressing it does nothing.
            ErrorDialog(
                isDialogVisible = showDialog,
                onClickRefreshButton = {
                    if (unloadedParts.value.isNotEmpty()) {
                        Log.d("MyLog", "current unloadedList = ${unloadedParts.value}")
                        unloadedParts.value.forEach {
                            if (it == ScreenPart.PAGE_INFO.partName) {
                                fetchLettersPageData.value = true
                            } else if (it == ScreenPart.CONTENT.partName) {
                                fetchLetters.value = true
                            }
                        }
                        viewModel.resetError()
                    }
                },
            )
        }
    }
}
