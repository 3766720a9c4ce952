/*
 * Builds the stars map screen. StarsScreen turns an optional star id from navigation into an
 * opened star sheet and passes navigation callbacks to StarsContent. StarsContent collects the
 * view model's flows and hosts the Yandex map view, the camera flow that puts a gold star over a
 * photo and sends it, and one modal bottom sheet whose content follows the view model's modal
 * state. Buttons inside the sheet change that state, and an effect then shows or hides the sheet.
 * SetUserLocation reads which kind of location the view model asks for and writes the fetched
 * position back into it.
 */
package com.jalvelix.anniversary.ui.screens.stars

import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.google.android.gms.location.LocationServices
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.NotificationItem
import com.jalvelix.anniversary.domain.models.StarOnMap
import com.jalvelix.anniversary.domain.models.UserLocation
import com.jalvelix.anniversary.ui.components.camera.CameraScreen
import com.jalvelix.anniversary.ui.components.camera.mixImages
import com.jalvelix.anniversary.ui.components.map.YandexMapView
import com.jalvelix.anniversary.ui.dialogs.GoldStarInstructionDialog
import com.jalvelix.anniversary.ui.dialogs.LoadingDialog
import com.jalvelix.anniversary.ui.location.RequestLocationPermission
import com.jalvelix.anniversary.ui.location.getCurrentUserLocation
import com.jalvelix.anniversary.ui.location.getLastUserLocation
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.screens.notifications.NotificationScreen
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.topbar.ToolbarSettings
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior
import com.yandex.mapkit.Animation
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import kotlinx.coroutines.launch

/**
 * Maps every outward navigation to a callback for StarsContent. Notification types other than
 * "quiz" and "friend" cause no navigation from here.
 */
@Composable
fun StarsScreen (
    viewModal: StarsViewModel,
    navController: NavController,
    starId: String? = null
) {
    Log.d("MyLog", "StarsScreen ==== starId")
    // Keyed on whether starId is present, not on its value, so a later change from one id to
    // another does not reopen the sheet. "-1" means no star to open; a value that is not an Int is
    // ignored.
    LaunchedEffect(starId != null) {
        if (starId != null && starId != "-1") {
            val newStarId = starId.toIntOrNull() ?: return@LaunchedEffect
            viewModal.openCheckedStar(newStarId)
            viewModal.setModalState(StarsViewModel.ModalScreenState.MODAL_INFO)
        }
    }
    // The callbacks navigate through the composition-local controller. The navController parameter
    // is passed on only to read the current route and to drive the bottom bar.
    val navControllerLocal = LocalNavController.current
    StarsContent(
        viewModel = viewModal,
        navController = navController,
        onLaunchStarsAboutScreen = { navControllerLocal.navigate(Destination.StarsAboutScreen()) },
        onLaunchBackStack = { navControllerLocal.popBackStack() },
        onClickLaunchOnboardingScreen = { navControllerLocal.navigate(Destination.StarsOnboardingScreen()) },
        onLaunchPublicUserProfile = {
            navControllerLocal.navigate(Destination.PublicProfileScreen(it.toString()))
        },
        onLaunchFromNotificationScreen = { notification ->
            when (notification.type) {
                "quiz" -> { navControllerLocal.navigate(Destination.StarsQuizScreen()) }
                "friend" -> { navControllerLocal.navigate(Destination.PublicProfileScreen(notification.id.toString())) }
            }
        }
    )
}

/**
 * Screen body. The view model holds the shared state, and local remembered flags control the
 * loading dialog, the instruction dialog and the camera.
 */
@Composable
fun StarsContent(
    viewModel: StarsViewModel,
    navController: NavController,
    onLaunchStarsAboutScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
    onClickLaunchOnboardingScreen: () -> Unit,
    onLaunchPublicUserProfile: (Int) -> Unit,
    onLaunchFromNotificationScreen: (NotificationItem) -> Unit,
) {
    val typography = LocalExtendedTypography.current
    val context = LocalContext.current
    val toolbarSettings = rememberSaveable { mutableStateOf(ToolbarSettings()) }
    val behavior = rememberToolbarScrollBehavior()

    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    val currentSelfieImage = viewModel.currentSelfieImage.collectAsState()
    val currentModalState = viewModel.currentModalState.collectAsState()
    val starList = viewModel.starList.collectAsState()
    var mapObjects: Map<StarOnMap, Pair<PlacemarkMapObject, MapObjectTapListener>> = mutableMapOf()
    // Starts as true, so the loading dialog shows until the map view calls stopLoading or the view
    // model raises isStopLoading.
    var isLoading = rememberSaveable { mutableStateOf(true) }
    // Set when the camera is requested before the instruction has been shown. It is cleared by the
    // dialog's OK button.
    val isVisibleInstructionDialog = rememberSaveable { mutableStateOf(false) }
    val isStopLoading = viewModel.isStopLoading.collectAsState()
    val isReadRules = viewModel.isUserReadRule.collectAsState()

    val isShowInstruction = viewModel.isShowInstruction.collectAsState()

    // Only this state is attached to ModalBottomSheetLayout below, so it alone decides whether the
    // sheet is visible. skipHalfExpanded makes show() open the sheet fully.
    val modalSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // These six states are passed only to the hide helpers and the isVisible check. They are never
    // given to a layout, so hiding them does not change the visible sheet.
    val modalInfoBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val modalAboutBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val modalSelfieInfoBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val modalSelfieResultSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val modalSelfieAcceptSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val modalSelfieErrorSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    val hasAskedForPermission = remember {
        mutableStateOf<Boolean>(true)
    }

    val scope = rememberCoroutineScope()
    // remember keeps one map view across recompositions. The two callbacks below are assigned
    // again on every composition, so they always capture the current scope and state.
    val yandexMapView = remember { YandexMapView(context) }
    yandexMapView.stopLoading = {
        isLoading.value = false
    }
    // A marker tap opens that star's info in the screen's coroutine scope.
    yandexMapView.onMarkerClick = {
        scope.launch {
            openCheckedStarInfo(viewModel, it)
        }
    }

    //region launched effects
    LaunchedEffect(isStopLoading.value) {
        // The view model flag is consumed. Loading is cleared and the flag is reset to false, so
        // the next true value is a new key and runs the effect again.
        if (isStopLoading.value) {
            isLoading.value = false
            viewModel.setStopLoading(false)
        }
    }
    // The single sheet follows the modal state. NO_MODAL hides it, and any other value shows it. A
    // change from one non-empty state to another calls show() on a sheet that is already open, and
    // only the content switches.
    LaunchedEffect(currentModalState.value) {
        when (currentModalState.value) {
            StarsViewModel.ModalScreenState.NO_MODAL -> { modalSheetState.hide() }
            else -> { modalSheetState.show() }
        }
    }
    // Runs again each time the read-rules value changes. Whenever it is false, the about sheet is
    // opened so the rules are shown first.
    LaunchedEffect(isReadRules.value) {
        Log.d("MyLog", "isReadRules =+=+= ${isReadRules.value}")
        if (!isReadRules.value){
            viewModel.setModalState(StarsViewModel.ModalScreenState.MODAL_ABOUT)
        }
    }
    LaunchedEffect(Unit) {
        // Runs once, when the screen first enters composition.
        viewModel.getStarList()
    }

    LaunchedEffect(starList.value) {
        // Placemarks are redrawn for every new star list emission. The returned marker map
        // replaces mapObjects.
        mapObjects = yandexMapView.addStarsIconsToScreen(starList.value)
    }

    // Ties the map view's lifecycle to this composable. onStart runs when the screen enters and
    // onStop when it leaves. On entry the camera moves to fixed coordinates with a smooth 1f
    // animation.
    DisposableEffect(Unit) {
        yandexMapView.onStart()
        yandexMapView.moveAnimatedTo(
            55.755864,
            37.617698,
            animation = Animation(Animation.Type.SMOOTH, 1f)
        )

        onDispose {
            yandexMapView.onStop()
        }
    }


    val showImagePicker = rememberSaveable {
        mutableStateOf(false)
    }

    // While the flag is set, the camera UI replaces nothing and is composed alongside the screen.
    // Success and cancel both clear the flag. An error leaves it set.
    if (showImagePicker.value) {
        // On success, a null uri produces no mixed image, so nothing is sent. The state still
        // moves to MODAL_SELFIE_RESULT. A non-null uri is mixed and passed to sendMixedPhoto
        // before the state changes.
        CameraScreen(
            onGetPhotoSuccess = { imageUri ->
                isLoading.value = true
                showImagePicker.value = false
                Log.d("MyLog", "imageUri = $imageUri")
                val mixedImage = imageUri?.let {
                    // Draws the ic_star_gold drawable over the captured photo, using the screen's
                    // context to load it.
                    mixImages(
                        imageUri = it,
                        overlayResId = R.drawable.ic_star_gold,
                        context = context
                    )
                }
                Log.d("MyLog", "mixedImage = $mixedImage")
                isLoading.value = false
                mixedImage?.let {
                    viewModel.sendMixedPhoto(photo = mixedImage)
                }
                if (modalInfoBottomSheetState.isVisible) {
                    scope.launch { hideInfoSheet(modalInfoBottomSheetState) }
                }
                viewModel.setModalState(StarsViewModel.ModalScreenState.MODAL_SELFIE_RESULT)
            },
            onGetPhotoError = {
            },
            onPhotoActionCancel = {
                showImagePicker.value = false
            }
        )
    }

    // When permission is granted the camera flag is set. A denial only prints to stdout and opens
    // nothing.
    val requestCameraPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            showImagePicker.value = true
        }else {
            println("permission camera is not granted")
        }
    }

    val permissionCameraGranted = remember {
        mutableStateOf(false)
    }

    LaunchedEffect(Unit) {
        permissionCameraGranted.value = ContextCompat.checkSelfPermission(
            context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    // android stuff
    SetUserLocation(viewModel)
    // Only a granted result does anything. It notifies the view model. Revoked and denied results
    // are ignored.
    RequestLocationPermission(
        onPermissionGranted = {
            viewModel.setPermissionGranted()
        },
        onPermissionsRevoked = {
        },
        onPermissionDenied = {
        }
    )

    // The dialog gets its own remembered copy of the flag. That copy is created again each time
    // this block enters composition. OK hides the dialog, asks for camera permission and records
    // the instruction as shown, so later camera requests skip the dialog.
    if (isVisibleInstructionDialog.value) {
        val isVisibleInstructionDialogMutable = remember { mutableStateOf(isVisibleInstructionDialog.value) }
        GoldStarInstructionDialog(
            onClickOkButton = {
                isVisibleInstructionDialog.value = false
                requestCameraPermission.launch(android.Manifest.permission.CAMERA)
                viewModel.setInstructionShown()
            },
            state = isVisibleInstructionDialogMutable
        )
    }

    if (isLoading.value) {
        // Created with true whenever the loading block enters composition. The block leaves
        // composition when isLoading becomes false, so the next loading phase starts a fresh
        // dialog state.
        val showLoadingDialog = remember { mutableStateOf(isLoading.value) }
        LoadingDialog(isLoading = showLoadingDialog)
    }

    // Sheet gestures are disabled, so the sheet closes only when a button moves the modal state to
    // NO_MODAL.
    ModalBottomSheetLayout(
        sheetContent = {
            when (currentModalState.value) {
                StarsViewModel.ModalScreenState.NO_MODAL -> {
                }
                StarsViewModel.ModalScreenState.MODAL_NOTIFICATIONS -> {
                    NotificationScreen(
                        onCloseClick = {
                            scope.launch {
                                // Closing both hides the sheet and clears the modal state. Without
                                // the state change, the effect above would show the sheet again on
                                // the next state update.
                                hideSheet(modalSheetState)
                            }
                            viewModel.setModalState(StarsViewModel.ModalScreenState.NO_MODAL)
                        },
                        onClickNotificationItem = { notification ->
                            // The sheet is closed first, so a star opened below is not closed
                            // again however the launch is dispatched.
                            viewModel.setModalState(StarsViewModel.ModalScreenState.NO_MODAL)
                            when (notification.type) {
                                "star",
                                "selfie" -> {
                                    scope.launch {
                                        // Star and selfie notifications open the star info sheet
                                        // on this screen. Any other type goes to the outer
                                        // navigation callback.
                                        openStarInfo(viewModel, notification)
                                    }
                                }

                                else -> {
                                    onLaunchFromNotificationScreen(notification)
                                }
                            }
                        }
                    )
                }
                StarsViewModel.ModalScreenState.MODAL_ABOUT -> {
                    // Both buttons clear the modal state. Only OK records the rules as read, so
                    // closing leaves them unread for the effect that reopens this sheet.
                    ModalContentAbout(
                        viewModel = viewModel,
                        onClickClose = {
                            scope.launch { hideAboutSheet(modalAboutBottomSheetState) }
                            viewModel.setModalState(StarsViewModel.ModalScreenState.NO_MODAL)
                        },
                        onOkClick = {
                            viewModel.setReadState()
                            scope.launch {
                                hideAboutSheet(modalAboutBottomSheetState)
                            }
                            viewModel.setModalState(StarsViewModel.ModalScreenState.NO_MODAL)
                        }
                    )
                }
                StarsViewModel.ModalScreenState.MODAL_INFO -> {
                    // The camera button requests permission directly only when isShowInstruction
                    // is true. Otherwise it shows the instruction dialog first.
                    ModalContentInfo(
                        viewModel = viewModel,
                        onClickClose = {
                            scope.launch { hideInfoSheet(modalInfoBottomSheetState) }
                            viewModel.setModalState(StarsViewModel.ModalScreenState.NO_MODAL)
                        },
                        showImagePicker = {
                            if (isShowInstruction.value == true) {
                                requestCameraPermission.launch(android.Manifest.permission.CAMERA)
                            } else {
                                isVisibleInstructionDialog.value = true
                            }
                        },
                        onClickLaunchOnboardingScreen = onClickLaunchOnboardingScreen,
                        onLaunchPublicUserProfile = onLaunchPublicUserProfile
                    )
                }
                StarsViewModel.ModalScreenState.MODAL_SELFIE_RESULT -> {
                    // Try again uses the same instruction or permission path as the info sheet.
                    // Confirm sends the selfie and turns on loading without changing the modal
                    // state, so the sheet stays open until the view model changes the state.
                    ModalContentSelfieResult(
                        viewModel = viewModel,
                        context = context,
                        onClickTryElse = {
                            if (isShowInstruction.value == true) {
                                requestCameraPermission.launch(android.Manifest.permission.CAMERA)
                            } else {
                                isVisibleInstructionDialog.value = true
                            }
                        },
                        onClickConfirm = {
                            scope.launch { hideSelfieResultSheet(modalSelfieResultSheetState) }
                            viewModel.sendSelfie()
                            isLoading.value = true
                        },
                        onClickClose = {
                            scope.launch { hideSelfieResultSheet(modalSelfieResultSheetState) }
                            viewModel.setModalState(StarsViewModel.ModalScreenState.NO_MODAL)
                        }
                    )
                }
                StarsViewModel.ModalScreenState.MODAL_SELFIE_ACCEPT -> {
                    // Assigned during composition of the accept content. Once the view model moves
                    // to this state after a sent selfie, the loading dialog goes away.
                    isLoading.value = false
                    ModalContentSelfieAccept(
                        onClickClose = {
                            scope.launch { hideSelfieAcceptSheet(modalSelfieAcceptSheetState) }
                            viewModel.setModalState(StarsViewModel.ModalScreenState.NO_MODAL)
                        }
                    )
                }
                StarsViewModel.ModalScreenState.MODAL_AWARD_INFO -> {
                    ModalContentAwardInfo(
                        viewModel = viewModel,
                        onClickClose = {
                            scope.launch { hideSelfieInfoSheet(modalSelfieInfoBottomSheetState) }
                            viewModel.setModalState(StarsViewModel.ModalScreenState.NO_MODAL)
                        }
                    )
                }
                StarsViewModel.ModalScreenState.MODAL_SILVER_QUESTION -> {
                    // Closing returns to MODAL_INFO, not NO_MODAL. The sheet therefore stays open
                    // and switches back to the star info.
                    ModalContentSilverQuestion(
                        viewModel = viewModel,
                        onClickClose = {
                            scope.launch { hideSelfieInfoSheet(modalSelfieInfoBottomSheetState) }
                            viewModel.setModalState(StarsViewModel.ModalScreenState.MODAL_INFO)
                        }
                    )
                }
            }
        },
        sheetState = modalSheetState,
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(
            topStart = JalvelixTheme.dimens.size20,
            topEnd = JalvelixTheme.dimens.size20,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        ),
        sheetBackgroundColor = jalvelixColors.white,
        content = {
            Scaffold(
                modifier = Modifier.nestedScroll(behavior.nestedScrollConnection),
                bottomBar = { StarsBottomBar(navController = navController) },
                content = {
                    StarsContentOverlay(
                        paddingValues = it,
                        viewModel = viewModel,
                        onLaunchBackStack = onLaunchBackStack,
                        onLaunchStarsAboutScreen = onLaunchStarsAboutScreen,
                        yandexMapView = yandexMapView
                    )
                }
            )
        }
    )
}

/**
 * Picks a location source from the view model's haveUserLocation value. A fresh fix is requested
 * for HaveCurrentUserLocation, the last known fix for HaveLastUserLocation, and nothing is done
 * for any other value. Each success is stored through setCurrentLocation.
 */
@Composable
internal fun SetUserLocation(
    model: StarsViewModel
) {
    val context = LocalContext.current
    // A new client is obtained on each composition of this function.
    val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    val tempLocation = model.haveUserLocation.collectAsState().value
    // The request is started again on every recomposition while the state matches, not only when
    // the value changes. The failure callbacks only read the error message, so a failed request
    // leaves the stored location unchanged.
    when(tempLocation) {
        is StarsViewModel.LocationResult.HaveCurrentUserLocation -> {
            getCurrentUserLocation(
                fusedLocationProviderClient = fusedLocationProviderClient,
                onGetCurrentLocationSuccess = {
                    model.setCurrentLocation(UserLocation(it.first, it.second))
                },
                onGetCurrentLocationFailed = {
                    it.localizedMessage
                }
            )
        }
        is StarsViewModel.LocationResult.HaveLastUserLocation -> {
            // With no last fix, the view model's stored location is kept.
            getLastUserLocation(
                fusedLocationProviderClient = fusedLocationProviderClient,
                onGetLastLocationSuccess = {
                    model.setCurrentLocation(UserLocation(it.first, it.second))
                },
                onGetLastLocationFailed = {
                    it.localizedMessage
                },
                onGetLastLocationIsNull = {
                    model.currentLocation
                }
            )
        }
        else -> {}
    }
}
