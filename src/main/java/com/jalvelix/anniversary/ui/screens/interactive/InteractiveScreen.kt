/*
 * Builds the interactive screen: a bottom bar and main content sit inside a modal bottom sheet,
 * and the sheet's body depends on the view model's current state. A photo flow runs from a source
 * dialog to an image picker that crops to an oval with a 1:1 ratio. The picker stores the result
 * in the view model and switches the state to ADD_FRAME. A LaunchedEffect keyed on that state
 * shows the sheet, and the sheet's callbacks hide it again and reset the state to BEGIN. Dialog
 * and picker visibility live in rememberSaveable state, so they are restored when the activity is
 * recreated.
 */
package com.jalvelix.anniversary.ui.screens.interactive

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.canhub.cropper.CropImageView
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.StickerItem
import com.jalvelix.anniversary.ui.components.camera.ImagePicker
import com.jalvelix.anniversary.ui.dialogs.SelectImageSourceDialog
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.openTelegramStickerPack
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior
import kotlinx.coroutines.launch

/**
 * Gets the view model from Hilt, scoped to the current navigation entry, and hands it to
 * InteractiveContent, which takes any instance.
 */
@Composable
fun InteractiveScreen(navController: NavController) {
    val viewModel = hiltViewModel<InteractiveViewModel>()
    InteractiveContent(navController, viewModel)
}

@Composable
fun InteractiveContent(
    navController: NavController,
    viewModel: InteractiveViewModel
) {
    val typography = LocalExtendedTypography.current
    val scrollBehavior = rememberToolbarScrollBehavior()
    // Rebuilt on every recomposition; each item pairs a link, a drawable and a caption for
    // InteractiveScreenContent to show.
    val stickerPackList = listOf(
        StickerItem(
            "https://t.me/addstickers/Jalvelix80_Prazdnovanie",
            R.drawable.sticker_1,
            "Официальные стикеры празднования Победа80"
        ),
        StickerItem(
            "https://t.me/addstickers/Jalvelix80_Films",
            R.drawable.sticker_2,
            "Стикеры празднования Победа80 с фильмами Победы"
        )
    )
    // The state object itself is passed to InteractiveScreenContent so it can open the dialog; the
    // delegate below reads and writes the same object.
    val showSelectDialogState = rememberSaveable { mutableStateOf(false) }
    var showSelectDialog by showSelectDialogState
    // An empty string means no picker is shown; "camera" or "gallery" opens the picker with that
    // single source.
    var showImagePicker by rememberSaveable { mutableStateOf("") }
    // userPhoto and selectedFrame stay as State objects instead of delegated values, so later
    // reads get their latest values.
    val userPhoto = viewModel.userPhoto.collectAsStateWithLifecycle()
    val selectedFrame = viewModel.selectedFrame.collectAsStateWithLifecycle()
    val currentState by viewModel.currentState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Starts hidden, and skipping the half-expanded stop makes show() open the sheet fully.
    val modalSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Each choice closes the dialog before setting the picker source, so the dialog and the picker
    // are never composed together.
    if (showSelectDialog) {
        SelectImageSourceDialog(
            onSelectGallery = {
                showSelectDialog = false
                showImagePicker = "gallery"
            },
            onSelectCamera = {
                showSelectDialog = false
                showImagePicker = "camera"
            }
        )
    }

    if (showImagePicker.isNotEmpty()) {
        // Only "camera" and "gallery" are ever assigned, so exactly one of these flags is true.
        val isCamera = showImagePicker == "camera"
        val isGallery = showImagePicker == "gallery"
        ImagePicker(
            aspectRatioX = 1,
            aspectRatioY = 1,
            isImageSourceIncludeCamera = isCamera,
            isImageSourceIncludeGallery = isGallery,
            cropShape = CropImageView.CropShape.OVAL,
            guidelines = CropImageView.Guidelines.OFF,
            // Every pick attempt ends here, a cancelled crop too, so the picker can be opened again.
            onPickImage = { showImagePicker = "" },
            onImagePicked = { image, uri ->
                showImagePicker = ""
                if (image != null && uri != null) {
                    // The photo is stored only when both bitmap and uri are non-null, but the
                    // state still becomes ADD_FRAME, so the frame sheet opens with whatever photo
                    // the view model already holds.
                    viewModel.setUserPhoto(Pair(image, uri))
                }
                Log.d("MyLog", "image = $image")
                Log.d("MyLog", "uri = $uri")
                viewModel.setState(InteractiveViewModel.InteractiveState.ADD_FRAME)
            },
        )
    }

    // Reruns whenever the state value changes; BEGIN does nothing here because the sheet callbacks
    // hide it themselves.
    LaunchedEffect(currentState) {
        when (currentState) {
            InteractiveViewModel.InteractiveState.ADD_FRAME -> {
                modalSheetState.show()
            }
            InteractiveViewModel.InteractiveState.SHOW_STICKERPACK_CONDITION -> {
                modalSheetState.show()
            }
            else -> {
                // тут что то не будет
            }
        }
    }

    // Gestures are off, so the sheet can only be closed through the callbacks inside its content.
    ModalBottomSheetLayout(
        sheetContent = {
            when (currentState) {
                InteractiveViewModel.InteractiveState.ADD_FRAME -> {
                    // The three callbacks are, in order, save the framed photo, pick another
                    // photo, and close.
                    AddFrameContent(viewModel, {
                        scope.launch {
                            // Reads the selectedFrame and userPhoto values current when it runs.
                            saveFramedPhoto(viewModel, context, selectedFrame, userPhoto)
                        }
                    }, {
                        // The hide animation is launched while the state switches to BEGIN at
                        // once, so the sheet content becomes the empty branch as it slides away;
                        // the source dialog is then reopened.
                        scope.launch { modalSheetState.hide() }
                        viewModel.setState(InteractiveViewModel.InteractiveState.BEGIN)
                        showSelectDialog = true
                    }, {
                        scope.launch {
                            modalSheetState.hide()
                        }
                        viewModel.setState(InteractiveViewModel.InteractiveState.BEGIN)
                    })
                }
                InteractiveViewModel.InteractiveState.SHOW_STICKERPACK_CONDITION -> {
                    // The first callback closes the sheet and resets the state; the second opens
                    // an external link through openTelegramStickerPack.
                    StickerPackConditionContent(viewModel, {
                        scope.launch {
                            modalSheetState.hide()
                        }
                        viewModel.setState(InteractiveViewModel.InteractiveState.BEGIN)
                    }, {
                        openTelegramStickerPack(context, "https://t.me/sov_inform_buro_bot")
                    })
                }
                else -> {
                    // тут что то не будет
                }
            }
        },
        sheetState = modalSheetState,
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(
            topStart = JalvelixTheme.dimens.size20,
            topEnd = JalvelixTheme.dimens.size20
        ),
        sheetBackgroundColor = jalvelixColors.white,
        content = {
            Scaffold(
                topBar = {},
                bottomBar = {
                    InteractiveBottomBar(navController)
                },
                content =
                    {
                        InteractiveScreenContent(typography, showSelectDialogState, stickerPackList, viewModel, it)
                    }
            )
        }
    )
}
