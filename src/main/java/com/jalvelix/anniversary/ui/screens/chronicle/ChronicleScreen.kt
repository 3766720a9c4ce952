/*
 * Shows one dated chronicle entry with its audio track, a date-picker bottom sheet and
 * previous/next date buttons. ChronicleScreen turns navigation actions into plain lambdas for
 * ChronicleContent. ChronicleContent collects state from ChronicleViewModel and a Hilt-provided
 * SingleTrackViewModel, starts loading, and wraps a Scaffold in a modal bottom sheet. One
 * ModalBottomSheetState and one coroutine scope are created there and passed down, so the sheet
 * body and TopChronicleButtons control the same sheet. Changing the date goes only through the
 * view model, and the screen redraws from its flows.
 */
package com.jalvelix.anniversary.ui.screens.chronicle

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.ChronicleItem
import com.jalvelix.anniversary.domain.models.DateCalendarItem
import com.jalvelix.anniversary.ui.audioPlayer.SingleTrackViewModel
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.formatDateFromString
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ChronicleScreen(viewModel: ChronicleViewModel) {
    // The navigator is read from the composition local and captured by the three lambdas, so
    // ChronicleContent never touches navigation itself.
    val navigator = LocalNavController.current
    // Back pops the current entry, while the main and single-event actions each push a newly built
    // Destination instance.
    ChronicleContent(
        viewModel = viewModel,
        onLaunchBackStack = {
            navigator.popBackStack()
        },
        onLaunchMainScreen = {
            navigator.navigate(Destination.MainScreen())
        },
        onLaunchSingleEventScreen = {
            navigator.navigate(Destination.SingleEventScreen())
        }
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChronicleContent(
    viewModel: ChronicleViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
    onLaunchSingleEventScreen: () -> Unit
) {
    // Some flows are kept as State objects and passed down, so children read them at their own
    // recomposition; trackUiState and isMute are unwrapped with .value, so this function
    // recomposes when they change.
    val currentUiState = viewModel.currentDate.collectAsState()
    // hiltViewModel takes the instance from the ViewModelStoreOwner in scope, so the track state
    // is held apart from ChronicleViewModel.
    val trackViewModel = hiltViewModel<SingleTrackViewModel>()
    val trackUiState = trackViewModel.song.collectAsState().value
    val isMute = trackViewModel.isMute.collectAsState().value
    val totalDuration = trackViewModel.currentTrackDuration.collectAsState()
    val currentPosition = trackViewModel.currentPosition.collectAsState()
    val isPlaying = trackViewModel.isPlaying.collectAsState()
    val chronicleUiState = viewModel.chronicle.collectAsState()
    // The audio value is read from the current chronicle and also keys the effect below, so
    // loading a new entry with a different audio value restarts the player setup.
    val audio = chronicleUiState.value.audio

    // Metadata is fetched before the player is prepared, both for the same audio value. The name
    // is read when the effect runs, so an entry whose audio value has not changed does not refresh
    // the track title.
    LaunchedEffect(key1 = audio) {
        trackViewModel.getDataFromMp3Url(audio, chronicleUiState.value.name)
        trackViewModel.preparePlayer(audio)
    }
    val typography = LocalExtendedTypography.current
    val loadingUiState = viewModel.isLoading.collectAsState()
    val context = LocalContext.current
    val errorDialogUiState = viewModel.showErrorDialog.collectAsState()
    val hasConnectionUiState = viewModel.hasNetworkConnection.collectAsState()
    val scrollBehavior = rememberToolbarScrollBehavior()
    val scope = rememberCoroutineScope()
    // The sheet starts hidden and only opens when show() is called, for example from the date
    // field in TopChronicleButtons.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    // The Unit key runs the initial load once when this content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getChronicleDateList()
    }
    // Reload once the connection is back if nothing has been loaded yet
    LaunchedEffect(key1 = hasConnectionUiState.value) {
        // This effect also runs on first composition with whatever value the connectivity flow
        // starts with, not only when the connection changes.
        if (hasConnectionUiState.value) {
            if (chronicleUiState.value.id == 0)
                viewModel.getChronicleDateList()
        } else {
            // A lost connection only writes a debug log under the tag "MyLog"; the loaded data is
            // neither reloaded nor cleared here.
            Log.d("MyLog", "Нет подключения к сети")
        }
    }

    // The sheet layout wraps the whole Scaffold, so the open sheet covers the top bar too.
    // `with(...) { Content() }` calls Content on the ChronicleSheetContent instance built on each
    // recomposition.
    ModalBottomSheetLayout(
        sheetContent = {
            with(ChronicleSheetContent(viewModel, typography, scope, sheetState)) { Content() }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(JalvelixTheme.dimens.size20),
        sheetBackgroundColor = jalvelixColors.white
    ) {
        // The nestedScroll modifier passes the body's scroll events to the toolbar scroll
        // behavior, which is also given to the header, so the top bar can react to scrolling.
        Scaffold(
            topBar = {
                ChronicleHeaderContent(scrollBehavior, onLaunchBackStack).Content()
            },
            modifier = Modifier
                .nestedScroll(scrollBehavior.nestedScrollConnection)
        ) { innerPadding ->
            ChronicleContentLambda(
                paddingValues = innerPadding,
                onLaunchMainScreen = onLaunchMainScreen,
                showError = errorDialogUiState,
                isLoading = loadingUiState,
                chronicleItem = chronicleUiState,
                songViewModel = trackViewModel,
                coroutineScope = scope,
                modalBottomSheetState = sheetState,
                typography = typography,
                viewModel = viewModel,
                currentDate = currentUiState,
                context = context,
                songItem = trackUiState,
                isMute = isMute,
                currentPosition = currentPosition,
                isPlaying = isPlaying,
                trackDuration = totalDuration
            )
        }
    }
}

/**
 * Draws the header row: a bordered date field on the left that opens the date sheet, and two round
 * buttons on the right that step the view model's date back or forward.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun TopChronicleButtons(
    scope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState,
    currentDateUiState: DateCalendarItem,
    typography: ExtendedTypography,
    viewModel: ChronicleViewModel,
    chronicleUiState: ChronicleItem
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The clickable modifier comes after padding, so the tap area is the inner padded region,
        // not the whole bordered box.
        Row(
            modifier = Modifier
                .width(JalvelixTheme.dimens.size162)
                .height(JalvelixTheme.dimens.size40)
                .border(
                    JalvelixTheme.dimens.size1, jalvelixColors.red,
                    RoundedCornerShape(JalvelixTheme.dimens.size8)
                )
                .padding(
                    horizontal = JalvelixTheme.dimens.size16,
                    vertical = JalvelixTheme.dimens.size8
                )
                .clickable {
                    // show() is a suspend call that animates the sheet, so it is launched in the
                    // scope passed in from ChronicleContent instead of running in the click
                    // handler.
                    scope.launch {
                        bottomSheetState.show()
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // An empty date shows empty text instead of calling formatDateFromString, so before
            // data loads the field shows only the calendar icon. The weight of 1f pushes that icon
            // to the right edge.
            Text(
                text = if (chronicleUiState.date.isNotEmpty()) formatDateFromString(
                    chronicleUiState.date
                ) else "",
                color = jalvelixColors.red,
                modifier = Modifier.weight(1f),
                style = typography.bastion18
            )
            Image(imageVector = ImageVector.vectorResource(id = R.drawable.ic_calendar), contentDescription = "")
        }
        // The date-stepping buttons only call the view model; the new entry reaches this row
        // through chronicleUiState on a later recomposition.
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // contentPadding is set to 0 so the icon is centred in the 40-size circle instead of
            // being squeezed by the button's default padding.
            Button(
                onClick = {
                    viewModel.togglePreviousDate()
                },
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size40),
                shape = CircleShape,
                contentPadding = PaddingValues(0.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = jalvelixColors.lightGray,
                    contentColor = jalvelixColors.darkGray
                ),
            ) {
                PreviousEventIcon()
            }
            // This button mirrors the previous one, with toggleNextDate as its action and the same
            // size, shape and colours.
            Button(
                onClick = {
                    viewModel.toggleNextDate()
                },
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size40),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = jalvelixColors.lightGray,
                    contentColor = jalvelixColors.darkGray
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                NextEventIcon()
            }
        }
    }
}
