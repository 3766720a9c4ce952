/*
 * Builds an onboarding profile-editing screen in Compose: a white header with back and close
 * buttons, a scrolling form with an avatar, a photo icon and four text fields, and a footer button
 * whose label comes from a string resource. StarsEditProfileScreen takes the navigation controller
 * from the composition local and gives StarsEditProfileContent two callbacks, one navigating to
 * the enter-code destination and one popping the back stack. The form keeps its text in
 * rememberSaveable state, so typed values survive configuration changes, while the chosen bitmap
 * is held with plain remember and does not. Photo selection runs through a CAMERA permission
 * request into the crop activity, whose result is decoded into a Bitmap.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.InputTextField
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.RoundGrayButton
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.WhiteContentBoxSmallTopPadding
import com.jalvelix.anniversary.ui.components.WhiteContentBoxWithNotRoundBottomCorners
import com.jalvelix.anniversary.ui.components.camera.ImagePicker
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun StarsEditProfileScreen(viewModel: StarsOnboardingViewModel) {
    // The callbacks below capture this controller, so navigation acts on the host graph supplied
    // through the composition local.
    val navController = LocalNavController.current

    StarsEditProfileContent(
        viewModel = viewModel,
        onLaunchStarsEnterCodeScreen = { navController.navigate(Destination.StarsEnterCodeScreen()) },
        onLaunchBackStack = { navController.popBackStack()}
    )
}

@Composable
fun StarsEditProfileContent(
    viewModel: StarsOnboardingViewModel,
    onLaunchStarsEnterCodeScreen: () -> Unit,
    onLaunchBackStack: () -> Unit
) {
    val extendedTypography = LocalExtendedTypography.current

    val navController = rememberNavController()
    val navBackStackEntry = navController.currentBackStackEntryAsState().value
    val currentRoute = navBackStackEntry?.destination?.route

    // The Scaffold padding is applied before the background, so the inset area stays outside the
    // light-gray fill, and the scroll modifier comes last so the whole column scrolls inside that
    // padded area.
    Scaffold { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(jalvelixColors.lightGray)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // onLaunchBackStack is passed by position as the second parameter and reaches both
            // header buttons.
            TopModule(typography = extendedTypography, onLaunchBackStack)
            Spacer(Modifier.height(JalvelixTheme.dimens.size8))

            Box(modifier = Modifier.weight(1f)) {
                ProfileDetailModule()
            }

            Spacer(Modifier.height(JalvelixTheme.dimens.size8))

            BottomModule(typography = extendedTypography) {  }
        }
    }
}

@Composable
private fun TopModule(
    typography: ExtendedTypography,
    onLaunchBackStack: () -> Unit
) {
    // The header is a fixed-height white box with only its bottom corners rounded. Clip comes
    // before background so the white fill follows the rounded shape; if the order were reversed,
    // the corners would be painted square.
    Box(
        modifier = Modifier
            .height(JalvelixTheme.dimens.size120)
            .fillMaxWidth()
            .clip(RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = JalvelixTheme.dimens.size16,
                bottomStart = JalvelixTheme.dimens.size16
            ))
            .background(jalvelixColors.white)
    ) {
        // The title column is pinned to the bottom-start of the box and lifted by size16, the same
        // dimension used for the corner radius.
        Column(modifier = Modifier
            .padding(bottom = JalvelixTheme.dimens.size16)
            .align(Alignment.BottomStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = "ПРОФИЛЬ",
                modifier = Modifier.padding(start = JalvelixTheme.dimens.size16),
                color = jalvelixColors.darkGray,
                textAlign = TextAlign.Center,
                fontSize = JalvelixTheme.dimens.fontSize40,
                style = typography.bastion40
            )
        }
        // The two buttons differ only in icon and arrangement argument and share one callback, so
        // back and close both pop the back stack.
        RoundGrayButton(
            R.drawable.ic_arrow_back,
            horizontalArrangement = Arrangement.Start,
            onClick = onLaunchBackStack
        )
        RoundGrayButton(
            R.drawable.ic_close,
            horizontalArrangement = Arrangement.End,
            onClick = onLaunchBackStack
        )
    }
}

@Composable
private fun ProfileDetailModule() {
    // Each field's MutableState is handed to InputTextField, and rememberSaveable restores the
    // strings after recreation; every field starts as an empty string.
    val nameState = rememberSaveable { mutableStateOf("") }
    val surnameState = rememberSaveable { mutableStateOf("") }
    val dateOfBirthState = rememberSaveable { mutableStateOf("") }
    val cityState = rememberSaveable { mutableStateOf("") }
    // Held with remember rather than rememberSaveable, so a decoded bitmap is lost when the
    // activity is recreated.
    var image by remember { mutableStateOf<Bitmap?>(null) }
    // The cast requires the composable to be hosted with an Activity as its local context; any
    // other context type throws ClassCastException here.
    val activity = LocalContext.current as Activity

    // Handles the crop activity's result: on success with a non-null content URI the file is
    // decoded into a Bitmap and stored in image; a null URI leaves image unchanged, and a failed
    // crop only prints the error.
    val imageCropLauncher = rememberLauncherForActivityResult(
        contract = CropImageContract()
    ) { result ->
        if (result.isSuccessful) {
            // use the cropped image
            val uriContent = result.uriContent
            if (uriContent != null) {
                // ImageDecoder exists only from API 28 (P), so older devices use the deprecated
                // MediaStore call; both read the same content URI synchronously inside the result
                // callback.
                val bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    @Suppress("DEPRECATION")
                    MediaStore.Images.Media.getBitmap(activity.contentResolver, uriContent)
                } else {
                    val source = ImageDecoder.createSource(activity.contentResolver, uriContent)
                    ImageDecoder.decodeBitmap(source)
                }
                image = bitmap
            }
        } else {
            // an error occurred cropping
            println("ImageCropping error: ${result.error}")
        }
    }

    // When CAMERA is granted, this opens the cropper with no preset URI and the camera included as
    // an image source; a denial is only logged.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                Log.d("TAG", "permission camera is granted")
                val cropOptions = CropImageOptions(
                    imageSourceIncludeCamera = true
                )
                imageCropLauncher.launch(
                    CropImageContractOptions(
                        uri = null,
                        cropImageOptions = cropOptions
                    )
                )
            }
            else {
                Log.d("MyLog", "permission camera is not granted")
            }
        }
    )

    // Set once by the effect below after the first composition. Because the effect is keyed on
    // Unit, it does not run again if the permission changes while the screen stays composed.
    val cameraPermissionState = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        cameraPermissionState.value = ContextCompat.checkSelfPermission(
            activity, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }


    // On grant, this opens the same cropper as the launcher above. On denial, it logs and then
    // launches cameraPermissionLauncher, so a refusal leads to a second CAMERA request whose
    // result is handled there.
    val isCameraOpen = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            Log.d("MyLog", "permission camera is granted")
            val cropOptions = CropImageOptions(
                imageSourceIncludeCamera = true
            )
            imageCropLauncher.launch(
                CropImageContractOptions(
                    uri = null,
                    cropImageOptions = cropOptions
                )
            )
        }
        else {
            Log.d("MyLog", "permission camera is not granted")
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    // The photo icon sets this to true, which composes the ImagePicker. The picker's callback sets
    // it back to false, removing the picker on the next recomposition. Inside that callback the
    // parameter named image shadows the outer image state, so assigning to image there would not
    // update the stored bitmap.
    var showImagePicker by remember { mutableStateOf(false) }

    if (showImagePicker) {
        ImagePicker(
            ratioX = 1,
            ratioY = 1,
            showCropOverlay = true,
            onPickedImage = { image ->
                showImagePicker = false
                Log.d("MyLog", "image = $image")
            },
        )
    }

    // fillMaxHeight makes the white box fill the height its parent gives it.
    WhiteContentBoxSmallTopPadding(
        modifier = Modifier.fillMaxHeight(),
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the avatar to the start edge and the photo icon to the end, and
            // Top aligns both to the top of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The avatar is drawn at size120 and clipped to a circle after sizing, so the
                // loaded image shows as a round disc whatever its own aspect ratio.
                ImageWithPreloader(
                    link = "https://i.pinimg.com/736x/71/81/14/7181149979b9cc345415d3b6465b192b.jpg",
                    modifier = Modifier
                        .size(JalvelixTheme.dimens.size120)
                        .clip(CircleShape)
                )
                // Padding is applied after size, so it eats into the icon's fixed size40 bounds
                // instead of adding space around them. Because clickable comes after padding, only
                // the inner area that remains responds to taps.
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
                            showImagePicker = true
                        },
                    colorFilter = ColorFilter.tint(jalvelixColors.red)
                )
            }


            // Every field is preceded by a size16 spacer, and one more spacer closes the column so
            // the last field keeps the same gap from the bottom of the box.
            Spacer(Modifier.height(JalvelixTheme.dimens.size16))
            InputTextField(
                hintText = "Имя",
                textState = nameState,
            )

            Spacer(Modifier.height(JalvelixTheme.dimens.size16))
            InputTextField(
                hintText = "Фамилия",
                textState = surnameState,
            )

            Spacer(Modifier.height(JalvelixTheme.dimens.size16))
            InputTextField(
                hintText = "Дата рождения",
                textState = dateOfBirthState,
            )

            Spacer(Modifier.height(JalvelixTheme.dimens.size16))
            InputTextField(
                hintText = "Город",
                textState = cityState,
            )
            Spacer(Modifier.height(JalvelixTheme.dimens.size16))
        }
    }
}

/**
 * A public footer that places a navigation button labelled with the ready string inside a white
 * box whose bottom corners are not rounded, passing the click handler to the button unchanged.
 */
@Composable
fun BottomModule(
    typography: ExtendedTypography,
    onButtonClick: () -> Unit
) {
    WhiteContentBoxWithNotRoundBottomCorners {
        NavigationButtonWithoutHorizontalPaddings(
            text = stringResource(R.string.ready),
            typography = typography,
            onButtonClick = onButtonClick
        )
    }
}
