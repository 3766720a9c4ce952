/*
 * Shows the home-photos page: a scrolling column with page text and an upload button, then the
 * photo list, then a button back to the main screen. Picking a photo swaps the column for a
 * full-screen photo dialog. HomePhotosScreen only turns navigation into two callbacks, while
 * HomePhotosContent reads state from HomePhotosViewModel and starts its loads. Parts that fail
 * (page info or photo content) are recorded in the view model's unloaded list. Either a restored
 * network connection or the error dialog's refresh button turns that list into request flags that
 * reload only those parts, and then resets the error.
 */
package com.jalvelix.anniversary.ui.screens.homePhotos

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Spacer
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.domain.models.JalvelixPage
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.PageContent
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Keeps navigation here so HomePhotosContent only sees plain callbacks; each call builds a new
 * Destination and navigates to it with the controller from LocalNavController.
 */
@SuppressLint("ContextCastToActivity")
@Composable
fun HomePhotosScreen(viewModel: HomePhotosViewModel) {
    val navController = LocalNavController.current

    HomePhotosContent(
        viewModel = viewModel,
        onLaunchMainScreen = {navController.navigate(Destination.MainScreen())},
        onLaunchUploadPhotoScreen = {navController.navigate(Destination.UploadHomePhotoScreen())}
    )
}

/**
 * Collects the view model's error flag, unloaded parts and network status as Compose state, so a
 * change in any of them recomposes the screen and restarts the effects keyed on them.
 */
@SuppressLint("ContextCastToActivity")
@Composable
fun HomePhotosContent(
    viewModel: HomePhotosViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchUploadPhotoScreen: () -> Unit
) {
    val extStyle = LocalExtendedTypography.current
    val photoItems = viewModel.items
    var photoBitmap by remember { mutableStateOf<Bitmap?>(null) }
    val activity = LocalContext.current as Activity
    var showPhotoDialog by rememberSaveable { mutableStateOf(false) }
    // Kept with rememberSaveable, so the photo id survives a configuration change together with
    // showPhotoDialog.
    val selectedPhotoId = rememberSaveable { mutableStateOf<Int?>(null) }
    val showErrorDialog by viewModel.getShowErrorDialog().collectAsState()
    val unloadedList by viewModel.unloadedParts.collectAsState()
    // These are retry flags: true makes PageContent refresh through isNeedRefresh, or starts the
    // content effect below. Each is set back to false only in its part's error path, so a part
    // that fails again can be flagged anew.
    var shouldRequestPageData by remember { mutableStateOf(false) }
    var shouldRequestContentData by remember { mutableStateOf(false) }

    val listState = viewModel.listState
    // Keyed on listState, so this runs on every pagination change; on ERROR it clears the content
    // flag and records CONTENT as unloaded for a later retry.
    LaunchedEffect(listState) {
        if (listState == PaginationState.ERROR) {
            shouldRequestContentData = false
            viewModel.addPartToUnloadedList(ScreenPart.CONTENT)
        }
    }

    // Restarts on every change of the flag but loads only when it turns true; a flip back to false
    // does nothing.
    LaunchedEffect(shouldRequestContentData) {
        if (shouldRequestContentData) {
            viewModel.getHomePhotoList()
        }
    }

    // Page info is requested once, on first composition.
    LaunchedEffect(Unit) {
        viewModel.getPageInfo()
    }

    Log.d("MyLog", "unloadedList = $unloadedList")

    val hasNetworkConnection by viewModel.hasNetworkConnection.collectAsState()

    // Restarts whenever connectivity changes. When connected, each unloaded entry is matched
    // against the partName of PAGE_INFO or CONTENT and raises that part's flag; other entries are
    // ignored. For example, a list holding both names sets both flags, then resetError runs. An
    // empty list does nothing, so reconnecting with nothing failed reloads nothing.
    LaunchedEffect(hasNetworkConnection) {
        if (hasNetworkConnection) {
            if (unloadedList.isNotEmpty()) {
                for (partTitle in unloadedList) {
                    when (partTitle) {
                        ScreenPart.PAGE_INFO.partName -> shouldRequestPageData = true
                        ScreenPart.CONTENT.partName -> shouldRequestContentData = true
                    }
                }
                viewModel.resetError()
            }
        }
        else Log.d("MyLog", "Нет подключения к сети")
    }

    // The first page of photos is requested once, on first composition.
    LaunchedEffect(Unit) {
        viewModel.getHomePhotoList()
    }

    // While open, the dialog replaces the whole column. A missing selected id falls back to 0, and
    // the dialog can ask the view model for the next page itself.
    if (showPhotoDialog) {
        HomePhotoDialog(
            selectedPhotoId = selectedPhotoId.value ?: 0,
            photoList = photoItems,
            onCloseDialogClick = {showPhotoDialog = false},
            loadMorePhotos = { viewModel.loadNextPage() }
        )
    } else {
        LazyColumn(
            modifier = Modifier
                .background(jalvelixColors.lightGray)
        ) {
            item {
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                ///////////////////// content block
                WhiteContentBox{
                    // isNeedRefresh carries the page-info retry flag; onError clears it and
                    // records PAGE_INFO as unloaded.
                    PageContent(
                        extStyle,
                        JalvelixPage.HOME_PHOTO.pageName,
                        isNeedRefresh = shouldRequestPageData,
                        onError = {
                            shouldRequestPageData = false
                            viewModel.addPartToUnloadedList(ScreenPart.PAGE_INFO)
                        }
                    )

                    NavigationButtonWithoutHorizontalPaddings(
                        name = "ЗАГРУЗИТЬ ",
                        onLaunchCallback = { onLaunchUploadPhotoScreen() }
                    )
                }
            }
            item {
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                WhiteContentBox {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Tapping a photo stores its id before opening the dialog, so the dialog
                        // starts from that photo; the error button reloads the list directly,
                        // bypassing the retry flags.
                        HomePhotoList(
                            photos = photoItems,
                            viewModel = viewModel,
                            onClickErrorButton = {viewModel.getHomePhotoList()},
                            onLaunchSingleHomePhotoScreen = { photoId ->
                                selectedPhotoId.value = photoId
                                showPhotoDialog = true
                            }
                        )
                    }
                }
            }
            item {
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                NavigationButton(
                    onLaunchCallback = { onLaunchMainScreen() },
                    name = stringResource(R.string.on_main)
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
            }
        }
    }

    if (showErrorDialog) {
        // Remembered only while this branch is composed. It starts from showErrorDialog, which is
        // true here, and is dropped once the flag goes false and the branch leaves composition, so
        // the next error creates a fresh one.
        val errorDialogState = remember {
            mutableStateOf(showErrorDialog)
        }
        // Refresh repeats the reconnect logic: raise the flag of each unloaded part, then reset
        // the error; with an empty unloaded list it does nothing.
        ErrorDialog(
            onClickRefreshButton = {
                if (unloadedList.isNotEmpty()) {
                    for (partTitle in unloadedList) {
                        when (partTitle) {
                            ScreenPart.PAGE_INFO.partName -> shouldRequestPageData = true
                            ScreenPart.CONTENT.partName -> shouldRequestContentData = true
                        }
                    }
                    viewModel.resetError()
                }
            },
            isDialogVisible = errorDialogState
        )
    }
}
