/*
 * Builds the screen where a user attaches a photo, fills in story and contact fields for a home
 * photo album, and sees a thank-you view once sending succeeds. HomePhotoUploadScreen reads the
 * navigation controller and hands back and main-screen navigation to HomePhotoUploadContent as
 * callbacks. The content reads every field value, error and send status from HomePhotosViewModel
 * flows and writes each edit back through its setters, so the view model owns the form data. Local
 * saveable flags steer only the source dialog, the picker, the year list, the loading dialog and
 * the switch to the thank-you view. Picking a photo follows a fixed order: the source dialog sets
 * a picker mode, the picker hands a uri to addPhoto, and the photo flow then redraws the preview.
 */
package com.jalvelix.anniversary.ui.screens.homePhotos

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.InputButtonField
import com.jalvelix.anniversary.ui.components.InputTextField
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.RoundGrayButton
import com.jalvelix.anniversary.ui.components.ShareBlock
import com.jalvelix.anniversary.ui.components.SquareGrayButton
import com.jalvelix.anniversary.ui.components.WhiteContentBoxSmallTopPadding
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundTopCornersWithoutTopPaddings
import com.jalvelix.anniversary.ui.components.camera.ImagePicker
import com.jalvelix.anniversary.ui.dialogs.LoadingDialog
import com.jalvelix.anniversary.ui.dialogs.SelectImageSourceDialog
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Connects navigation to the content. The close and return buttons call the back callback, which
 * pops the back stack. The other callback navigates to Destination.MainScreen when it is invoked.
 */
@Composable
fun HomePhotoUploadScreen(
    viewModel: HomePhotosViewModel
) {
    // Read during composition from the composition local, so a controller must be provided
    // somewhere above this screen.
    val navController = LocalNavController.current
    HomePhotoUploadContent(viewModel,
        onLaunchBackStack = {
            navController.popBackStack()
        },
        onLaunchMainScreen = {
            navController.navigate(Destination.MainScreen())
        })
}

/**
 * Renders either the form or the thank-you view, depending on showSuccess. Every field and status
 * comes from viewModel, and the two callbacks are the only way it leaves the screen.
 */
@Composable
fun HomePhotoUploadContent(
    viewModel: HomePhotosViewModel,
    onLaunchBackStack: () -> Unit,
    onLaunchMainScreen: () -> Unit,
) {
    val context = LocalContext.current
    val typography = LocalExtendedTypography.current
    // Each collectAsState subscribes to one view model flow, so an emission from any of them
    // recomposes this function with the new value.
    val relativeName by viewModel.getRelativeName().collectAsState()
    val year by viewModel.getYear().collectAsState()
    val place by viewModel.getPlace().collectAsState()
    val history by viewModel.getHistory().collectAsState()
    val yearList by viewModel.years.collectAsState()
    // rememberSaveable keeps this flag, and the flags below, across configuration changes and
    // activity recreation.
    var isYearListOpen by rememberSaveable { mutableStateOf(false) }
    val name by viewModel.getName().collectAsState()
    val email by viewModel.getEmail().collectAsState()
    val photo by viewModel.getPhoto().collectAsState()
    val relativeNameError by viewModel.getRelativeNameError().collectAsState()
    val nameError by viewModel.getNameError().collectAsState()
    val emailError by viewModel.getEmailError().collectAsState()
    val photoError by viewModel.getPhotoError().collectAsState()
    val isPhotoSending by viewModel.isPhotoSending().collectAsState()
    val sendPhotoResult by viewModel.getSendPhotoResult().collectAsState()
    // Kept as the State holder rather than delegated, so HomePhotoUploadContentLambda receives the
    // holder and reads the current message itself.
    val sendErrorMessage = viewModel.getSendErrorMessage().collectAsState()
    // Picker mode: an empty string means no picker, while "gallery" or "camera" picks the source.
    // A plain string can be saved by rememberSaveable without a custom saver.
    var showImagePicker by rememberSaveable { mutableStateOf("") }
    // The holder itself goes to SelectImageSourceDialog, and isMenuOpen delegates to the same
    // holder. Both therefore see one value, whichever side changes it.
    val menuState = rememberSaveable { mutableStateOf(false) }
    var isMenuOpen by menuState
    var isLoading by rememberSaveable { mutableStateOf(false) }
    var showSuccess by rememberSaveable { mutableStateOf(false) }

    // Each choice first closes the dialog and then sets the picker mode, so on the next
    // recomposition the dialog is gone and the picker is composed.
    if (isMenuOpen) {
        SelectImageSourceDialog(
            state = menuState,
            onSelectGallery = {
                isMenuOpen = false
                showImagePicker = "gallery"
            },
            onSelectCamera = {
                isMenuOpen = false
                showImagePicker = "camera"
            }
        )
    }

    // Exactly one of the two source flags is true, matching the mode. Both callbacks reset the
    // mode to an empty string, which removes the picker from composition. Only the uri reaches the
    // view model; the bitmap is only logged.
    if (showImagePicker.isNotEmpty()) {
        val isFromCamera = (showImagePicker == "camera")
        val isFromGallery = (showImagePicker == "gallery")
        ImagePicker(
            isImageSourceIncludeCamera = isFromCamera,
            isImageSourceIncludeGallery = isFromGallery,
            onPickImage = {
                showImagePicker = ""
            },
            onImagePicked = { bitmap, uri ->
                showImagePicker = ""
                viewModel.addPhoto(uri)
                Log.d("MyLog", "image = $bitmap")
            })
    }

    // While a send is in flight, the result is mapped into flags on every recomposition. For
    // example, Loading sets isLoading and shows the dialog. A Success whose result has success
    // true switches to the thank-you view. A Success with success false passes the server's error
    // text to the view model, and an Error only ends the wait.
    if (isPhotoSending) {
        when (sendPhotoResult) {
            is ApiResult.Error -> isLoading = false

            is ApiResult.Loading -> {
                isLoading = true
            }

            is ApiResult.Success -> {
                isLoading = false
                val result = (sendPhotoResult as ApiResult.Success).result
                // Comparing with true treats a null result, or a null success flag, as a failure
                // rather than throwing.
                val isSuccess = result?.success == true
                Log.d("MyLog", "result in vm = $result")
                if (isSuccess) {
                    showSuccess = true
                } else {
                    // Falls back to an empty string when the result or its error text is null.
                    val errorMessage = result?.error ?: ""
                    viewModel.setErrorMessage(errorMessage)
                }
            }
        }
    } else {
        // The view model drops the sending flag when the request fails without an answer; the
        // wait ends, so the form can be sent again.
        isLoading = false
    }

    if (isLoading) {
        // The holder is created when this branch enters composition with true. It is dropped when
        // isLoading turns false and the branch leaves composition, which is what removes the
        // dialog.
        val isLoadingState = remember { mutableStateOf(isLoading) }
        LoadingDialog(isLoadingState)
    }

    // Once set, the whole screen shows the thank-you view instead of the form. Because the flag is
    // saveable, a rotation keeps the user on this view.
    if (showSuccess) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(jalvelixColors.lightGray)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WhiteContentBoxWithNotRoundTopCornersWithoutTopPaddings {
                // Pops the back stack and then calls resetData, so the next visit to this screen
                // starts from an empty form held by the view model.
                SquareGrayButton(
                    iconDrawable = R.drawable.ic_close,
                    arrangement = Arrangement.End,
                    onClick = {
                        onLaunchBackStack()
                        viewModel.resetData()
                    }
                )
                Text(
                    text = "СПАСИБО!\nФОТО ЗАГРУЖЕНО",
                    modifier = Modifier.fillMaxWidth(),
                    color = jalvelixColors.red,
                    textAlign = TextAlign.Center,
                    lineHeight = JalvelixTheme.dimens.fontSize40,
                    style = typography.bastion40
                )

                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))

                Text(
                    text = "Оно будет опубликовано, как только пройдёт проверку",
                    modifier = Modifier.fillMaxWidth(),
                    color = jalvelixColors.darkGray,
                    textAlign = TextAlign.Center,
                    lineHeight = JalvelixTheme.dimens.fontSize24,
                    style = typography.heliosRegular18
                )

                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))

                // Does the same as the close button: it leaves the screen and clears the view
                // model's form data.
                NavigationButton(
                    name = "ВЕРНУТЬСЯ",
                    onLaunchCallback = {
                        onLaunchBackStack()
                        viewModel.resetData()
                    }
                )

                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            }

            // Receives the album link, a title for sharing and the Android context, so the sharing
            // flow can start from this view.
            ShareBlock(
                typography = typography,
                link = "https://photos.example/api/our-victory/home-photo-album/",
                shareTitle = "Расскажите о проекте друзьям",
                context = context
            )
        }
    } else {
        // Vertical scroll lets every section of the long form, down to the send block and share
        // block, be reached on small screens.
        Column(
            modifier = Modifier.Companion
                .fillMaxSize()
                .background(jalvelixColors.lightGray)
                .verticalScroll(rememberScrollState())
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            WhiteContentBoxWithNotRoundTopCornersWithoutTopPaddings {
                SquareGrayButton(
                    iconDrawable = R.drawable.ic_close,
                    arrangement = Arrangement.End,
                    onClick = {
                        onLaunchBackStack()
                        viewModel.resetData()
                    }
                )
                Text(
                    text = "ЗАГРУЗИТЕ ФОТО\nИ РАССКАЖИТЕ ИСТОРИЮ",
                    modifier = Modifier.fillMaxWidth(),
                    color = jalvelixColors.red,
                    textAlign = TextAlign.Center,
                    lineHeight = JalvelixTheme.dimens.fontSize40,
                    style = typography.bastion40
                )
            }

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))

            WhiteContentBoxSmallTopPadding {
                Text(
                    text = "ДОБАВЬТЕ ФОТО",
                    modifier = Modifier.fillMaxWidth(),
                    color = jalvelixColors.darkGray,
                    textAlign = TextAlign.Start,
                    style = typography.bastion20
                )
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
                // The preview is shown only while the photo string is non-empty, and that string
                // is passed to ImageWithPreloader as the image url.
                if (photo.isNotEmpty()) {
                    Box(modifier = Modifier
                        .size(JalvelixTheme.dimens.size162)
                        .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                        ,
                        contentAlignment = Alignment.TopStart
                    ) {
                        ImageWithPreloader(
                            imageUrl = photo,
                            modifier = Modifier.fillMaxSize()
                        )
                        // The close button sits in the same box as the image, aligned at the top
                        // start, so it is drawn over the photo. Tapping it calls removePhoto on
                        // the view model.
                        RoundGrayButton(
                            iconDrawable = R.drawable.ic_close,
                            arrangement = Arrangement.End,
                            onClick = {
                                viewModel.removePhoto()
                            }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                // The photo error is shown only when the view model holds non-empty text, and it
                // adds its own spacer so the layout does not shift when there is no error.
                if (photoError.isNotEmpty()){
                    Text(
                        text = photoError,
                        color = jalvelixColors.red,
                        textAlign = TextAlign.Center,
                        style = typography.heliosBold18,
                    )
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                }
                // Opens the image-source dialog by setting the shared menu state, which starts the
                // dialog, picker and addPhoto sequence.
                NavigationButtonWithoutHorizontalPaddings(
                    name = "ВЫБРАТЬ ФАЙЛ",
                    onLaunchCallback = {
                        isMenuOpen = true
                    }
                )
            }

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))

            WhiteContentBoxSmallTopPadding {
                Text(
                    text = "РАССКАЖИТЕ ИСТОРИЮ",
                    modifier = Modifier.fillMaxWidth(),
                    color = jalvelixColors.darkGray,
                    textAlign = TextAlign.Start,
                    style = typography.bastion20
                )
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
                // The fields are controlled: the text comes from the view model flow and each
                // keystroke goes to its setter. What is shown is always what the view model holds.
                InputTextField(
                    placeHolder = "ФИО родственника*",
                    enteredText = { value: String -> viewModel.setRelativeName(value) },
                    text = relativeName,
                    errorText = relativeNameError,
                )
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                // The year is shown through toString, and a tap toggles the list open or closed
                // rather than only opening it.
                InputButtonField(
                    placeHolder = "Год, когда было сделано фото",
                    value = year.toString(),
                    onClickField = {
                        isYearListOpen = !isYearListOpen
                    }
                )
                // The list and its spacer are composed only while the flag is true, and
                // AnimatedVisibility uses that same flag for visibility.
                if (isYearListOpen) {
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size4))
                    AnimatedVisibility(
                        visible = isYearListOpen,
                        enter = fadeIn(),
                        exit = fadeOut(animationSpec = tween(200)) + scaleOut()
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top
                        ) {
                            // Each entry closes the list first and then passes its year as a
                            // string to setYearPhoto. The field then shows the new value on the
                            // next emission of the year flow.
                            yearList.forEach { item ->
                                Text(
                                    text = item.toString(),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            isYearListOpen = false
                                            viewModel.setYearPhoto(item.toString())
                                        },
                                    color = jalvelixColors.darkGray,
                                    style = typography.heliosRegular18
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

                // No errorText is passed for place or history, and neither placeholder is starred.
                // Only the starred fields, plus the photo, show validation errors here.
                InputTextField(
                    placeHolder = "Место, где было сделано фото",
                    enteredText = { value: String -> viewModel.setPhotoPlace(value) },
                    text = place,
                )

                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

                // ImeAction.Default and the taller field suit a multi-line story, instead of the
                // keyboard action the other fields use.
                InputTextField(
                    placeHolder = "История, связанная с фото",
                    enteredText = { value: String -> viewModel.setHistory(value) },
                    text = history,
                    imeAction = ImeAction.Default,
                    height = JalvelixTheme.dimens.size162,
                )

                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

            }

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))

            WhiteContentBoxSmallTopPadding {
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                InputTextField(
                    placeHolder = "Ваше имя*",
                    enteredText = { value: String -> viewModel.setName(value) },
                    text = name,
                    errorText = nameError,
                )

                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

                // The e-mail value and its error come from separate flows, so a validation message
                // set by the view model shows under this field.
                InputTextField(
                    placeHolder = "E-mail*",
                    text = email,
                    errorText = emailError,
                    enteredText = { value: String -> viewModel.setEmail(value) },
                )

                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            }

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))

            WhiteContentBoxSmallTopPadding {
                // Receives the typography, the send error State holder and the view model. It is
                // the only part of the form given the send error message.
                HomePhotoUploadContentLambda(typography, sendErrorMessage, viewModel = viewModel)
            }

            // The same share block as on the thank-you view, with the same link and title, is
            // shown at the bottom of the form.
            ShareBlock(
                typography = typography,
                link = "https://photos.example/api/our-victory/home-photo-album/",
                shareTitle = "Расскажите о проекте друзьям",
                context = context
            )
        }

    }

}
