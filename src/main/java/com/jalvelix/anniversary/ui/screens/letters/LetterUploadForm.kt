/*
 * Renders a form for uploading a letter with photos, and after a successful send it switches to a
 * thank-you view. LetterUploadScreen connects the navigation controller to two callbacks, and
 * LetterUploadContent draws everything else. Every form value, validation error and send result is
 * read from view model state flows, and every edit goes back through a view model setter. Only UI
 * flags live here, kept with rememberSaveable: the source dialog, the picker mode, the year list,
 * the loading state and the sent view. A photo goes from the select button to the source dialog,
 * then to the picker, then to addLetterPhoto. A letter goes from the send button to sendLetter,
 * and the sending flag and result then decide whether to show the loading dialog, an error text or
 * the thank-you view.
 */
package com.jalvelix.anniversary.ui.screens.letters

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.saveable.rememberSaveable
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SendFileRequest
import com.jalvelix.anniversary.ui.components.InputButtonField
import com.jalvelix.anniversary.ui.components.InputTextField
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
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
 * Takes the navigation controller from the composition local and turns it into two callbacks: back
 * pops the stack, and main screen navigates to Destination.MainScreen().
 */
@Composable
fun LetterUploadScreen(
    viewModel: LettersViewModel
) {
    val navController = LocalNavController.current
    LetterUploadContent(
        viewModel = viewModel,
        onLaunchBackStack = {
            navController.popBackStack()
        },
        onLaunchMainScreen = {
            navController.navigate(Destination.MainScreen())
        }
    )
}

/**
 * Navigation reaches this function only through the two callbacks, so it holds no navigation
 * controller. All form data comes from viewModel, and the local flags below decide which dialogs
 * and which of the two views appear.
 */
@Composable
fun LetterUploadContent(
    viewModel: LettersViewModel,
    onLaunchBackStack: () -> Unit,
    onLaunchMainScreen: () -> Unit
) {

    val context = LocalContext.current
    val typography = LocalExtendedTypography.current

    // Each field shows what the view model's flow holds. A keystroke goes to a setter and comes
    // back here through the flow, so whatever the setter stores is what the field displays.
    val fromWhom by viewModel.fromWhom.collectAsState()
    val fromWhere by viewModel.fromWhere.collectAsState()
    val toWhom by viewModel.toWhom.collectAsState()
    val where by viewModel.where.collectAsState()
    val history by viewModel.history.collectAsState()
    val letterText by viewModel.letterText.collectAsState()
    val year by viewModel.year.collectAsState()
    val name by viewModel.name.collectAsState()
    val email by viewModel.email.collectAsState()
    // The year list flag is kept as a MutableState object rather than a delegate, because both the
    // field click and the list items read and write its value directly.
    val isYearListOpen = rememberSaveable { mutableStateOf(false) }
    val yearList by viewModel.years.collectAsState()
    val photoList by viewModel.photoList.collectAsState()
    val sendLetterResult by viewModel.sendLetterResult.collectAsState()
    // This is a shared MutableState object. SelectImageSourceDialog receives the object itself,
    // and showSelectDialog delegates to the same object, so a close made inside the dialog and a
    // change made here act on one value.
    val selectDialogState = rememberSaveable { mutableStateOf(false) }
    var showSelectDialog by selectDialogState
    // "" hides the picker, "camera" or "gallery" selects the image source
    var showImagePicker by rememberSaveable { mutableStateOf("") }
    // letterSending is set again on every composition from isLetterSending and sendLetterResult.
    // Its only job is to decide whether LoadingDialog is shown.
    var letterSending by rememberSaveable { mutableStateOf(false) }
    val isLetterSending by viewModel.isLetterSending.collectAsState()
    // When letterSent is true, the whole screen shows the thank-you view instead of the form. This
    // code never sets it back to false, and the user leaves that view only through
    // onLaunchBackStack. rememberSaveable keeps the flag across configuration changes.
    var letterSent by rememberSaveable { mutableStateOf(false) }
    // The form shows photoListError and sendErrorMessage only when they are not empty. The other
    // three errors are passed to their input fields unchanged.
    val toWhomError by viewModel.toWhomError.collectAsState()
    val letterTextError by viewModel.letterTextError.collectAsState()
    val nameError by viewModel.nameError.collectAsState()
    val emailError by viewModel.emailError.collectAsState()
    val photoListError by viewModel.photoListError.collectAsState()
    val sendErrorMessage by viewModel.sendErrorMessage.collectAsState()


    // The gallery button picks the gallery, and the camera button picks the camera. Both paths
    // close the dialog before opening the picker, so the two never show together.
    if (showSelectDialog) {
        SelectImageSourceDialog(
            state = selectDialogState,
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

    // The picker mode string turns into two booleans. For example, "camera" gives camera=true and
    // gallery=false. Both callbacks set the mode back to "", which removes the picker from
    // composition. onPickImage adds nothing. onImagePicked hands only the uri to the view model
    // and writes the bitmap to the log.
    if (showImagePicker.isNotEmpty()) {
        val camera = showImagePicker == "camera"
        val gallery = showImagePicker == "gallery"
        ImagePicker(
            isImageSourceIncludeCamera = camera,
            isImageSourceIncludeGallery = gallery,
            onPickImage = {
                showImagePicker = ""
            },
            onImagePicked = { bitmap, uri ->
                showImagePicker = ""
                viewModel.addLetterPhoto(uri)
                Log.d("MyLog", "image = $bitmap")
            }
        )
    }

    // Each Loading, Error or Success result sets the loading flag. A Success whose body has
    // success=true switches to the thank-you view. A Success with success=false passes
    // result.error to the view model, and it comes back as sendErrorMessage above the send button.
    // An Error result only ends the loading dialog, and the form stays open.
    if (isLetterSending) {
        when (sendLetterResult) {
            is ApiResult.Loading -> {
                letterSending = true
            }

            is ApiResult.Error -> {
                letterSending = false
            }

            is ApiResult.Success -> {
                letterSending = false
                // The cast is written out because sendLetterResult is a delegated property, and
                // Kotlin does not smart-cast delegated properties even inside the is branch.
                val result = (sendLetterResult as ApiResult.Success<SendFileRequest>).result
                if (result.success) {
                    letterSent = true
                } else {
                    viewModel.setErrorMessage(result.error)
                }
            }
        }
    } else {
        // The view model drops the sending flag when the request fails without an answer; the
        // wait ends, so the letter can be sent again.
        letterSending = false
    }

    // remember creates the dialog's state once, with letterSending (true at that point), and keeps
    // that object while the dialog stays composed. The dialog goes away when letterSending turns
    // false and this if drops it from composition.
    if (letterSending) {
        LoadingDialog(
            remember {
                mutableStateOf(letterSending)
            }
        )
    }

    // Both branches use the same skeleton: a scrolling gray column, a white top box with a close
    // button, and a ShareBlock at the bottom.
    if (letterSent) {
        Column(
            modifier = Modifier.fillMaxSize()
                .background(jalvelixColors.lightGray)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WhiteContentBoxWithNotRoundTopCornersWithoutTopPaddings {
                // The close button pops the back stack and then calls resetData. The form values
                // live in the view model, so leaving the screen does not change them unless
                // resetData does.
                SquareGrayButton(
                    R.drawable.ic_close,
                    Arrangement.End,
                    {
                        onLaunchBackStack.invoke()
                        viewModel.resetData()
                    }
                )
                // Thank-you heading, followed by a note that the letter will be published once it
                // passes a check.
                Text(
                    text = "СПАСИБО!\nПИСЬМО ЗАГРУЖЕНО",
                    modifier = Modifier.fillMaxWidth(),
                    color = jalvelixColors.red,
                    textAlign = TextAlign.Center,
                    lineHeight = JalvelixTheme.dimens.fontSize40,
                    style = typography.bastion40
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size24))
                Text(
                    text = "Оно будет опубликовано, как только пройдёт проверку",
                    modifier = Modifier.fillMaxWidth(),
                    color = jalvelixColors.darkGray,
                    textAlign = TextAlign.Center,
                    lineHeight = JalvelixTheme.dimens.fontSize24,
                    style = typography.heliosRegular18
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size24))
                // The return button runs the same two steps as the close button above, in the same
                // order: pop first, then resetData.
                NavigationButton(
                    name = "ВЕРНУТЬСЯ",
                    onLaunchCallback = {
                        onLaunchBackStack.invoke()
                        viewModel.resetData()
                    }
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
            }
            // The project share block, also shown at the end of the form view.
            ShareBlock(typography, "https://victory-portal.example/api/our-victory/letters/", "Расскажите о проекте друзьям", context)
        }
    }
    else {
        Column(
            modifier = Modifier.fillMaxSize()
                .background(jalvelixColors.lightGray)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WhiteContentBoxWithNotRoundTopCornersWithoutTopPaddings {
                // In the form view, the close button runs the same pop-then-resetData pair, so the
                // user can leave without sending.
                SquareGrayButton(
                    R.drawable.ic_close,
                    Arrangement.End,
                    {
                        onLaunchBackStack.invoke()
                        viewModel.resetData()
                    }
                )
                Text(
                    text = "СОХРАНИТЕ ПИСЬМО\nВ ОНЛАЙН-АРХИВЕ",
                    modifier = Modifier.fillMaxWidth(),
                    color = jalvelixColors.red,
                    textAlign = TextAlign.Center,
                    lineHeight = JalvelixTheme.dimens.fontSize40,
                    style = typography.bastion40
                )
            }
            Spacer(Modifier.height(JalvelixTheme.dimens.size8))
            WhiteContentBoxSmallTopPadding {
                Text(
                    text = "ДОБАВЬТЕ ФОТО",
                    modifier = Modifier.fillMaxWidth(),
                    color = jalvelixColors.darkGray,
                    textAlign = TextAlign.Start,
                    style = typography.bastion20
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size24))
                // The photo row appears only when photoList has items. Each LetterPhoto removes
                // its own uri through removeLetterPhoto. No key is given to items, so Compose
                // identifies the row entries by their position.
                if (photoList.isNotEmpty()) {
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
                    ) {
                        items(photoList) { uri ->
                            LetterPhoto(
                                uri = uri,
                                onDelete = {
                                    viewModel.removeLetterPhoto(uri)
                                }
                            )
                        }
                    }
                    Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                }
                // photoListError appears between the photo row and the select button, and only
                // when it is not empty.
                if (photoListError.isNotEmpty()) {
                    Text(
                        photoListError,
                        color = jalvelixColors.red,
                        textAlign = TextAlign.Center,
                        style = typography.heliosBold18
                    )
                    Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                }
                // This button only opens SelectImageSourceDialog. The choice made there sets the
                // picker mode handled at the top of this function.
                NavigationButtonWithoutHorizontalPaddings(
                    "ВЫБРАТЬ ФАЙЛЫ",
                    onLaunchCallback = {
                        showSelectDialog = true
                    }
                )
            }
            Spacer(Modifier.height(JalvelixTheme.dimens.size8))
            WhiteContentBoxSmallTopPadding {
                Text(
                    text = "РАССКАЖИТЕ О ПИСЬМЕ",
                    modifier = Modifier.fillMaxWidth(),
                    color = jalvelixColors.darkGray,
                    textAlign = TextAlign.Start,
                    style = typography.bastion20
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size24))
                // Only the starred fields (Кому*, Текст письма*, Ваше имя*, E-mail*) receive an
                // errorText. The unstarred fields have no error flow.
                InputTextField(
                    placeHolder = "От кого",
                    text = fromWhom,
                    enteredText = {
                        viewModel.setFromWhom(it)
                    },
                    imeAction = ImeAction.Next
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                InputTextField(
                    placeHolder = "Кому*",
                    text = toWhom,
                    enteredText = {
                        viewModel.setToWhom(it)
                    },
                    imeAction = ImeAction.Next,
                    errorText = toWhomError
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                InputTextField(
                    placeHolder = "Откуда",
                    text = fromWhere,
                    enteredText = {
                        viewModel.setFromWhere(it)
                    },
                    imeAction = ImeAction.Next
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                InputTextField(
                    placeHolder = "Куда",
                    text = where,
                    enteredText = {
                        viewModel.setWhere(it)
                    },
                    imeAction = ImeAction.Next
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                // The history and letter-text fields are multi-line, use the fixed height size162,
                // and use ImeAction.Default, while the single-line fields use Next.
                InputTextField(
                    placeHolder = "История письма",
                    text = history,
                    enteredText = {
                        viewModel.setHistory(it)
                    },
                    singleLine = false,
                    height = JalvelixTheme.dimens.size162,
                    imeAction = ImeAction.Default
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                InputTextField(
                    placeHolder = "Текст письма*",
                    text = letterText,
                    enteredText = {
                        viewModel.setLetterText(it)
                    },
                    singleLine = false,
                    height = JalvelixTheme.dimens.size162,
                    imeAction = ImeAction.Default,
                    errorText = letterTextError
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                // The year field shows year.toString() and toggles the list below it instead of
                // accepting typed input.
                InputButtonField(
                    placeHolder = "Год",
                    value = year.toString(),
                    onClickField = {
                        isYearListOpen.value = !isYearListOpen.value
                    }
                )
                // Tapping a year passes its text to setYear and closes the list. For example, an
                // entry 1944 calls setYear("1944").
                if (isYearListOpen.value) {
                    Spacer(Modifier.height(JalvelixTheme.dimens.size4))
                    AnimatedVisibility(
                        visible = isYearListOpen.value,
                        enter = fadeIn(),
                        exit = fadeOut(
                            animationSpec = tween(200)
                        ) + scaleOut()
                    ) {
                        Column {
                            yearList.forEach { item ->
                                Text(
                                    text = item.toString(),
                                    modifier = Modifier.clickable {
                                        viewModel.setYear(item.toString())
                                        isYearListOpen.value = false
                                    },
                                    color = jalvelixColors.darkGray,
                                    style = typography.bastion20
                                )
                            }
                        }
                    }
                }
            }

            Spacer(Modifier.height(JalvelixTheme.dimens.size8))
            WhiteContentBoxSmallTopPadding {
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                InputTextField(
                    placeHolder = "Ваше имя*",
                    text = name,
                    enteredText = {
                        viewModel.setName(it)
                    },
                    imeAction = ImeAction.Next,
                    errorText = nameError
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                // The e-mail field passes no imeAction, so it uses InputTextField's default for
                // that parameter.
                InputTextField(
                    placeHolder = "E-mail*",
                    text = email,
                    enteredText = {
                        viewModel.setEmail(it)
                    },
                    errorText = emailError
                )
                Spacer(Modifier.height(JalvelixTheme.dimens.size16))
            }

            Spacer(Modifier.height(JalvelixTheme.dimens.size8))
            WhiteContentBoxSmallTopPadding {
                // sendErrorMessage is filled when a Success result carries success=false, and it
                // is shown right above the send button.
                if (sendErrorMessage.isNotEmpty()) {
                    Text(
                        text = sendErrorMessage,
                        color = jalvelixColors.red,
                        style = typography.heliosRegular18
                    )
                    Spacer(Modifier.height(JalvelixTheme.dimens.size16))
                }
                // sendLetter only starts the send. The outcome returns through isLetterSending and
                // sendLetterResult and is handled by the when block near the top of this function.
                NavigationButtonWithoutHorizontalPaddings(
                    "ОТПРАВИТЬ",
                    onLaunchCallback = {
                        viewModel.sendLetter()
                    }
                )
            }

            // The same share block that ends the thank-you view.
            ShareBlock(typography, "https://victory-portal.example/api/our-victory/letters/", "Расскажите о проекте друзьям", context)
        }
    }
}
