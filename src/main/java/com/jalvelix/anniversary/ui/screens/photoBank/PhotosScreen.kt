/*
 * Shows the photo bank: PhotosScreen turns navigation-controller calls into callbacks and hands
 * them, with the view model, to PhotosContent. PhotosContent collects the view model's photo
 * result and network-state flows and picks what to draw from the photo result: a progress bar
 * while loading, an error dialog on failure, or a card of photo rows on success. An error sets a
 * flag, so the list is fetched again when the network state next turns true. Tapping a row first
 * calls getSelectedPhoto on the view model, then opens PhotoDialog, which gets the same view
 * model.
 */
package com.jalvelix.anniversary.ui.screens.photoBank

import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.domain.models.PhotoBankItem
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior

/**Главное окно фотобанка */
@Composable
fun PhotosScreen(viewModel: PhotosViewModel) {
    // The controller is read here, in composition, and the lambdas below only capture it, so
    // PhotosContent never touches navigation directly.
    val navController = LocalNavController.current
    PhotosContent(
        viewModel = viewModel,
        onLaunchBackStack = {
            navController.popBackStack()
        },
        onLaunchMainScreen = {
            navController.navigate(Destination.MainScreen())
        },
        onLaunchTownsHeroScreen = {
            navController.navigate(Destination.TownHeroesScreen())
        }
    )
}

/**Контент окна фотобанка */
@Composable
fun PhotosContent(
    viewModel: PhotosViewModel,
    onLaunchBackStack: () -> Unit,
    onLaunchMainScreen: () -> Unit,
    onLaunchTownsHeroScreen: () -> Unit
) {
    // Every new value emitted by photos recomposes the screen and re-runs the when block below.
    val photos = viewModel.photos.collectAsState()
    val toolBarScrollBehavior = rememberToolbarScrollBehavior()
    val extendedTypography = LocalExtendedTypography.current

    // These are plain remember states, so they survive recomposition but are reset to false when
    // the activity is recreated.
    val showDialog = remember { mutableStateOf(false) }
    // Set only by the Error branch and cleared only by the Success branch, so it means "the last
    // result was an error".
    val isNeedGetPhotos = remember { mutableStateOf(false) }
    val showError = remember { mutableStateOf(false) }

    // Its value is the key of the LaunchedEffect below, so each change of connectivity restarts
    // that effect.
    val hasNetworkConnection = viewModel.hasNetworkConnection.collectAsState()

    // Повторная загрузка после ошибки, когда снова появляется сеть
    LaunchedEffect(key1 = hasNetworkConnection.value) {
        // The value is compared with true, so any other value, including a lost connection, goes
        // to the logging branch.
        if (hasNetworkConnection.value == true) {
            // Example: a fetch fails, so isNeedGetPhotos is true; the network drops and then
            // returns, the key changes to true and the list is fetched again. If the key stays
            // true, the effect does not run again.
            if (isNeedGetPhotos.value) viewModel.getPhotoList()
        } else {
            Log.d("MyLog", "Нет подключения к сети")
        }
    }

    // The nested scroll connection passes the list's scroll to the same behavior object given to
    // HeaderManager.
    Scaffold(
        modifier = Modifier.nestedScroll(toolBarScrollBehavior.nestedScrollConnection),
        topBar = {
            HeaderManager(
                type = Headers.HEADER_WITH_DYNAMIC_SCROLL,
                title = stringResource(R.string.photobank),
                behavior = toolBarScrollBehavior,
                onLaunchBackStack = onLaunchBackStack
            )
        },
        content = { padding ->
            LazyColumn(
                modifier = Modifier.fillMaxSize()
                    .padding(padding)
                    .background(color = jalvelixColors.lightGray),
            ) {
                // The whole photo card is one lazy item, so every photo row is composed at once
                // rather than lazily.
                item {
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

                    when (photos.value) {
                        is ApiResult.Loading -> {
                            RoundProgressBar()
                        }

                        is ApiResult.Error -> {
                            // Both flags are written during composition of the Error branch; they
                            // drive the network retry and the error dialog below.
                            isNeedGetPhotos.value = true
                            showError.value = true
                        }

                        is ApiResult.Success -> {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(JalvelixTheme.dimens.size20))
                                    .background(jalvelixColors.white)
                                    .padding(JalvelixTheme.dimens.size16),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                (photos.value as ApiResult.Success<List<PhotoBankItem>>).result.forEach {
                                    // The row's click callback first asks the view model for the
                                    // photo by its id, then shows the dialog.
                                    PhotoItem(photoItem = it) {
                                        viewModel.getSelectedPhoto(it.id)
                                        showDialog.value = true
                                    }
                                }
                            }
                            // Clearing the flag means a later network change will not fetch a list
                            // that has already loaded.
                            isNeedGetPhotos.value = false
                            showError.value = false
                        }
                    }
                }
                item {
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

                    NavigationButton(name = stringResource(R.string.on_main), onLaunchCallback = onLaunchMainScreen)

                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                }
            }
            if (showDialog.value) {
                // The trailing lambda is the dismiss callback; it clears showDialog, which removes
                // the dialog from composition.
                PhotoDialog(
                    viewModel = viewModel
                ) {
                    showDialog.value = false
                }
            }
            if (showError.value) {
                // isDialogVisible is a separate state object that starts as true, because this dialog
                // only composes while showError is true. Only onClickRefreshButton resets showError here,
                // after starting a new fetch.
                ErrorDialog(
                    isDialogVisible = remember { mutableStateOf(showError.value) },
                    onClickRefreshButton = {
                        viewModel.getPhotoList()
                        showError.value = false
                    }
                )
            }
        }
    )
}
