/*
 * Builds the profile-editing screen, where the user changes photo, name, birthday and city or
 * deletes the account. StarsEditProfileScreen turns the app's navigation controller into two
 * callbacks and passes them to StarsEditProfileContent. That composable wraps the screen body in a
 * modal bottom sheet that holds FindCityModule. The profile fields and the city sheet share state
 * only through the StarsOnboardingViewModel flows: a city picked in the sheet goes to setAddress
 * and comes back through the address flow that ProfileDetailModule collects. Saving is seen
 * through the isUpdate flow, which navigates away and is then reset.
 */
package com.jalvelix.anniversary.ui.screens.profile

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.InputButtonField
import com.jalvelix.anniversary.ui.components.InputTextField
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.SquareGrayButton
import com.jalvelix.anniversary.ui.components.WhiteContentBoxSmallTopPadding
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundBottomCorners
import com.jalvelix.anniversary.ui.components.camera.ImagePicker
import com.jalvelix.anniversary.ui.dialogs.DeleteAccountDialog
import com.jalvelix.anniversary.ui.dialogs.SelectImageSourceDialog
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.screens.onboarding.StarsOnboardingViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import kotlinx.coroutines.launch

@Composable
fun StarsEditProfileScreen(viewModel: StarsOnboardingViewModel) {

    // The controller comes from the LocalNavController composition local, so this screen must be
    // composed under a provider of it.
    val navController: NavHostController = LocalNavController.current

    // A finished update leads forward to the onboarding destination, and the back and close
    // actions pop the back stack.
    StarsEditProfileContent(
        viewModel = viewModel,
        onLaunchStarsProfileScreen = {
            navController.navigate(Destination.StarsOnboardingScreen())
        },
        onLaunchBackStack = { navController.popBackStack() }
    )

}

@Composable
fun StarsEditProfileContent(
    viewModel: StarsOnboardingViewModel,
    onLaunchStarsProfileScreen: () -> Unit,
    onLaunchBackStack: () -> Unit
) {

    val typography = LocalExtendedTypography.current
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    backStackEntry?.destination?.route

    // With skipHalfExpanded set, the sheet moves straight between hidden and fully expanded, so
    // the city list always opens at full size.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    val isUpdated by viewModel.isUpdate.collectAsState()

    val coroutineScope = rememberCoroutineScope()

    val openDialog = remember { mutableStateOf(false) }

    // The effect restarts whenever isUpdated changes. On true it navigates and then calls
    // resetIsUpdate so the flag returns to false. The effect runs again on that false value and
    // does nothing. Without the reset, the flag would stay true and a later save could not change
    // the key, so it would not navigate again.
    LaunchedEffect(isUpdated) {

        if (isUpdated) {
            onLaunchStarsProfileScreen()
            viewModel.resetIsUpdate()
        }

    }

    // Only the top corners are rounded, since the sheet rises from the bottom edge.
    val sheetShape: Shape = RoundedCornerShape(
        topStart = JalvelixTheme.dimens.size20, topEnd = JalvelixTheme.dimens.size20
    )

    ModalBottomSheetLayout(
        sheetContent = {
            FindCityModule(viewModel) {
                // hide() is a suspending call, so closing the sheet from a click must launch it in
                // the remembered coroutine scope.
                coroutineScope.launch {
                    modalSheetState.hide()
                }
            }
        },
        sheetState = modalSheetState,
        sheetShape = sheetShape,
    ) {

        Scaffold {
            // The sheet state and the scope are handed to StarsEditProfileBody so the body can
            // control the city sheet. The value it returns is called with the Scaffold's content
            // padding.
            StarsEditProfileBody(
                openDialog, typography, onLaunchBackStack, viewModel, coroutineScope, modalSheetState
            )(it)
        }
    }
}

/**
 * Draws a white header 120 units tall with rounded bottom corners and the title at its lower left.
 * Both corner buttons run the same onLaunchBackStack callback.
 */
@Composable
internal fun TopModule(typography: ExtendedTypography, onLaunchBackStack: () -> Unit) {

    Box(
        modifier = Modifier
            .height(JalvelixTheme.dimens.size120)
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    bottomEnd = JalvelixTheme.dimens.size16,
                    bottomStart = JalvelixTheme.dimens.size16
                )
            )
            .background(jalvelixColors.white)
    ) {

        Column(
            modifier = Modifier
                .padding(bottom = JalvelixTheme.dimens.size16)
                .align(Alignment.BottomStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = "ПРОФИЛЬ",
                modifier = Modifier.padding(start = JalvelixTheme.dimens.size16),
                color = jalvelixColors.darkGray,
                fontSize = JalvelixTheme.dimens.fontSize40,
                textAlign = TextAlign.Center,
                style = typography.bastion40
            )

        }

        // Both buttons sit in the same Box. The arrangement argument sets which edge each one goes
        // to, and both simply go back.
        SquareGrayButton(
            iconDrawable = R.drawable.ic_arrow_back,
            arrangement = Arrangement.Start
        ) { onLaunchBackStack() }


        SquareGrayButton(
            iconDrawable = R.drawable.ic_close,
            arrangement = Arrangement.End
        ) { onLaunchBackStack() }


    }

}


/**
 * Shows the editable profile. It reads the address, email, name, birthday and photo flows from the
 * view model and sends edits back through its setters. The delete, image-source and picker
 * overlays are driven by local flags. The calendar and city list are opened only through the
 * callbacks passed in.
 */
@Composable
internal fun ProfileDetailModule(
    model: StarsOnboardingViewModel,
    onClickOpenCitiList: () -> Unit,
    onClickOpenCalendar: () -> Unit,
    onLaunchBackStack: () -> Unit
) {

    // rememberSaveable keeps these dialog flags across configuration changes, so an open dialog
    // comes back after rotation.
    val showSelectDialog = rememberSaveable { mutableStateOf(false) }
    val showDeleteSelectDialog = rememberSaveable { mutableStateOf(false) }
    val currentAddress by model.address.collectAsState()
    val currentEmail by model.email.collectAsState()
    val currentNameText by model.name.collectAsState()
    val currentBirthdayText by model.birthday.collectAsState()
    val typography = LocalExtendedTypography.current

    // Holds the requested image source ("camera" or "gallery"); empty means no picker is shown
    val imageRequest = rememberSaveable { mutableStateOf("") }
    // Both this setter and onCloseCameraRequest just write imageRequest. Passing an empty string
    // hides the picker.
    val onImageRequestLaunch = { newImageRequest: String -> imageRequest.value = newImageRequest }
    // Any non-empty value shows the picker, but only the exact strings "camera" and "gallery" turn
    // a source on. Any other text opens a picker with neither source.
    val isImageRequested = imageRequest.value.isNotEmpty()
    val isCameraRequest = imageRequest.value == "camera"
    val isGalleryRequest = imageRequest.value == "gallery"
    val onCloseCameraRequest = { str: String -> imageRequest.value = str }

    // The photo is a nullable pair of a bitmap and its Uri. The bitmap may be null even when the
    // pair exists.
    val currentPhotoImage: Pair<Bitmap?, Uri>? by model.userPhoto.collectAsState()

    // Each choice first closes this dialog and then records the request. On the next composition
    // the dialog is gone and the picker is shown in its place.
    if (showSelectDialog.value) {
        SelectImageSourceDialog(
            onSelectGallery = { showSelectDialog.value = false; onImageRequestLaunch("gallery") },
            onSelectCamera = { showSelectDialog.value = false; onImageRequestLaunch("camera") }
        )
    }

    if (isImageRequested) {
        // The picker is given a fixed 1:1 ratio, matching the round avatar it feeds.
        ImagePicker(
            aspectRatioX = 1,
            aspectRatioY = 1,
            fixAspectRatio = true,
            isImageSourceIncludeCamera = isCameraRequest,
            isImageSourceIncludeGallery = isGalleryRequest,
            onPickImage = {},
            onImagePicked = { image, uri ->
                onCloseCameraRequest("")
                if (image != null && uri != null) {
                    // The request is cleared before this check, so a cancelled pick with null
                    // image or uri still closes the picker. The photo is stored only when both
                    // parts are present.
                    model.setUserPhoto(Pair(image, uri))
                }
                Log.d("MyLog", "image = $image")

            }
        )

    }

    // Confirming calls deleteAccount and then leaves the screen at once. Closing only lowers the
    // flag.
    if (showDeleteSelectDialog.value) {
        DeleteAccountDialog(
            onClickLogOutButton = {
                model.deleteAccount()
                onLaunchBackStack()
            },
            onClickClose = { showDeleteSelectDialog.value = false }
        )
    }

    WhiteContentBoxSmallTopPadding(modifier = Modifier.fillMaxHeight()) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                // With no photo, the safe call gives null and toString turns it into the text
                // "null". That text is what ImageWithPreloader gets as its URL.
                ImageWithPreloader(
                    imageUrl = currentPhotoImage?.second.toString(),
                    contentDescription = "Аватар",
                    modifier = Modifier
                        .size(JalvelixTheme.dimens.size120)
                        .clip(CircleShape)
                )

                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_photo),
                    contentDescription = "",
                    modifier = Modifier
                        .size(JalvelixTheme.dimens.size40)
                        .padding(
                            start = JalvelixTheme.dimens.size16,
                            bottom = JalvelixTheme.dimens.size16
                        )
                        .clickable {
                            // Tapping the tinted camera icon only opens the source dialog. The
                            // picker itself appears after a source is chosen.
                            showSelectDialog.value = true
                        },
                    colorFilter = ColorFilter.tint(jalvelixColors.red)
                )

            }

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

            // Input goes to setEnteredNameText, and the field shows the value collected from
            // model.name.
            InputTextField(
                placeHolder = "Имя",
                enteredText = { model.setEnteredNameText(it) },
                text = currentNameText
            )

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

            // The birthday field cannot be typed into. A tap calls onClickOpenCalendar, and the
            // shown text comes from the birthday flow.
            InputButtonField(
                placeHolder = "Дата рождения",
                value = currentBirthdayText,
                iconRes = R.drawable.ic_calendar,
                onClickField = { onClickOpenCalendar() }
            )

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

            // Only the locality of the current address is shown. A null address, or one with no
            // locality, leaves the field empty.
            InputButtonField(
                placeHolder = "Город",
                value = currentAddress?.locality,
                onClickField = { onClickOpenCitiList() }
            )

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size80))

            // The text only raises the confirmation flag. Nothing is deleted until the dialog's
            // button is pressed.
            Text(
                text = "Удалить аккаунт",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = {
                            showDeleteSelectDialog.value = true
                        },
                    ),
                color = jalvelixColors.darkGray2,
                textAlign = TextAlign.Center,
                style = typography.heliosRegular16
            )

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

        }

    }

}

/**
 * Places the ready button, labelled from the R.string.ready resource, in a white box whose bottom
 * corners are not rounded. A tap goes straight to onButtonClick.
 */
@Composable
fun BottomModule(typography: ExtendedTypography, onButtonClick: () -> Unit) {

    WhiteContentBoxWithNotRoundBottomCorners(
        content = {
            NavigationButtonWithoutHorizontalPaddings(
                name = stringResource(id = R.string.ready),
                onLaunchCallback = onButtonClick
            )}
    )

}

/**
 * Shows the sheet's city search. Text typed into the field goes to setEnteredText, and the results
 * come back through the addressList flow. Tapping a result saves it and closes the sheet through
 * onClickClose.
 */
@Composable
fun FindCityModule(viewModel: StarsOnboardingViewModel, onClickClose: () -> Unit) {

    val data by viewModel.addressList.collectAsState()
    val initialText = rememberSaveable { mutableStateOf("") }
    val searchText by viewModel.searchText.collectAsState()
    val typography = LocalExtendedTypography.current

    // Using 0.99 of the height fills almost all of the expanded sheet, which gives the result list
    // its scrolling area.
    Column(
        modifier = Modifier
            .fillMaxHeight(0.99f)
            .padding(JalvelixTheme.dimens.size16)
    ) {

        SquareGrayButton(
            iconDrawable = R.drawable.ic_close,
            arrangement = Arrangement.End
        ) {
            // This only runs the caller's close action. In StarsEditProfileContent that hides the
            // sheet and leaves the search text as it was.
            onClickClose()
        }

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))

        // Typing goes to setEnteredText, while the field displays searchText from the view model.
        // What appears depends on what the view model emits back.
        InputTextField(
            placeHolder = "Город",
            enteredText = { inputText: String -> viewModel.setEnteredText(inputText) },
            text = searchText,
            isNeedCloseIcon = true
        )

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size32))

        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size16),
        ) {

            // One row is built for each address in the latest list emitted by addressList. An
            // empty list shows no rows under the field.
            items(data) { address ->

                StarsAddressSearchItem(address) {
                    // The chosen address is written into the same flow the profile collects, so
                    // the city field updates as soon as the sheet closes.
                    viewModel.setAddress(address)
                    // The address is saved before the sheet hides, so the profile already holds
                    // the new city when the sheet closes.
                    onClickClose()
                }

            }

        }

    }

}
