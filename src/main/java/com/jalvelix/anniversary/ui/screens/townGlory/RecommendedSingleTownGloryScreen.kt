/*
 * Shows one town glory entry, fetched by id through TownGloryViewModel, under a back-arrow header.
 * The content composable collects the view model's state flows, requests the town whenever the id
 * changes, and renders loading, error or the loaded name, image, description and detail text
 * inside a single lazy list item. An error result raises the view model's error flag, which opens
 * a retry dialog, and sets a saved refresh flag so that a regained network connection repeats the
 * reload. A change of the current town scrolls the list back to the top.
 */
package com.jalvelix.anniversary.ui.screens.townGlory

import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.domain.models.SingleTownItem
import com.jalvelix.anniversary.ui.components.ImageWithAspectRatio
import com.jalvelix.anniversary.ui.components.MainContent
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.helpers.htmlHandler.symbolsReplace
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.isTablet

/**
 * Entry point that takes the navigation controller from LocalNavController, so the content
 * composable only sees a back callback.
 */
@Composable
fun RecommendedSingleTownGloryScreen(townGloryViewModel: TownGloryViewModel, id: String) {
    val navController = LocalNavController.current
    RecommendedSingleTownGloryContent(id = id, viewModel = townGloryViewModel, onLaunchBackStack = {navController.popBackStack()})
}

@Composable
fun RecommendedSingleTownGloryContent(id: String, viewModel: TownGloryViewModel, onLaunchBackStack: () -> Unit) {
    val currentTown by viewModel.currentTown.collectAsState()
    val extendedTypography = LocalExtendedTypography.current
    val relatedTowns by viewModel.relatedTowns.collectAsState()
    val singleTown by viewModel.singleTown.collectAsState()
    // Related towns are requested 12 per page on tablets and 6 otherwise; the same size is used
    // for every reload.
    val relatedTownsPageSize = if (isTablet()) 12 else 6
    val state = rememberLazyListState()
    val isShowError by viewModel.showErrorDialog.collectAsState()
    // Set while the last result was an error and cleared on success. rememberSaveable keeps it
    // across configuration changes, so a reconnect after rotation still reloads.
    val isNeedRefreshScreen = rememberSaveable { mutableStateOf(false) }
    val hasNetworkConnection by viewModel.hasNetworkConnection.collectAsState()

    // Runs when connectivity changes. On reconnect it reloads only if the previous attempt failed,
    // so a normal first load is not repeated.
    LaunchedEffect(hasNetworkConnection) {
        if (hasNetworkConnection) {
            if (isNeedRefreshScreen.value) {
                viewModel.resetError()
                viewModel.getSingleTown(relatedTownsPageSize)
            }
        } else {
            Log.d("MyLog", "Нет подключения к сети")
        }
    }

    LaunchedEffect(id) {
        // toInt throws NumberFormatException for an id that is not a whole number.
        viewModel.getSingleTownById(id.toInt())
    }

    // Scrolls to the top when the view model switches to another town while this list state is
    // kept.
    LaunchedEffect(currentTown) {
        state.scrollToItem(0)
    }

    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        topBar = {
            HeaderManager(
                type = Headers.HEADER_BACK_ARROW,
                onLaunchBackStack = { onLaunchBackStack() },
            )
        },
        content = { innerScreen ->
            LazyColumn(
                modifier = Modifier
                    .padding(innerScreen)
                    .background(jalvelixColors.lightGray),
                state = state
            ) {
                item {
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                    WhiteContentBox {
                        // The branches are chosen on each recomposition from the current ApiResult
                        // of singleTown.
                        when (singleTown) {
                            is ApiResult.Loading -> {
                                RoundProgressBar()
                            }

                            is ApiResult.Error -> {
                                // The error branch draws nothing inside the box. It only raises
                                // the dialog flag and marks the screen for refresh on reconnect.
                                viewModel.setShowError()
                                isNeedRefreshScreen.value = true
                            }

                            is ApiResult.Success -> {
                                // The cast is needed because singleTown is a delegated property,
                                // which Kotlin cannot smart-cast.
                                val town = (singleTown as ApiResult.Success<SingleTownItem>).result
                                // Asks the view model to prepare related towns for the device type
                                // once the town has loaded.
                                viewModel.setRelatedTowns(isTablet = isTablet())
                                isNeedRefreshScreen.value = false
                                RedTitleBig(typography = extendedTypography, name = town.name)
                                ImageWithAspectRatio(
                                    imageUrl = town.thumb.sm,
                                    modifier = Modifier
                                        .height(JalvelixTheme.dimens.size100)
                                        .padding(bottom = JalvelixTheme.dimens.size24),
                                    onShowFullScreen = {}
                                )

                                // Entity and symbol sequences in the description are replaced
                                // before display.
                                Text(
                                    text = town.description.symbolsReplace(),
                                    modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24),
                                    color = jalvelixColors.darkGray,
                                    style = extendedTypography.heliosBold18
                                )

                                MainContent(
                                    typography = extendedTypography,
                                    content = town.detail_text
                                )
                            }
                        }
                    }
                }

            }

            // При ошибке показываем диалог и предлагаем повторить запрос
            if (isShowError) {
                // Created only while isShowError is true, so it starts as true. ErrorDialog
                // receives the state itself and can switch it to false.
                val showDialog = remember { mutableStateOf(isShowError) }
                // Retrying clears the error first, so the dialog leaves the composition before the
                // new request finishes.
                ErrorDialog(isDialogVisible = showDialog, onClickRefreshButton = {
                    viewModel.resetError()
                    viewModel.getSingleTown(relatedTownsPageSize)
                })
            }
        }
    )
}
