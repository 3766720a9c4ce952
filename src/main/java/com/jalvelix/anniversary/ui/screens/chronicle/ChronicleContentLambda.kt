/*
 * Lays out the chronicle screen body as a scrollable column on a light gray background. The column
 * holds a white box with the chronicle content, a button back to the main screen and, while an
 * error is flagged, a retry dialog. Nearly every parameter passes straight through to
 * ChronicleContentBoxContent, so the caller and the view models own the loading, current item,
 * date and playback state. This composable only arranges those pieces and wires the retry action
 * to the view model.
 */
package com.jalvelix.anniversary.ui.screens.chronicle

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.ChronicleItem
import com.jalvelix.anniversary.domain.models.DateCalendarItem
import com.jalvelix.anniversary.domain.models.SongItem
import com.jalvelix.anniversary.ui.audioPlayer.SingleTrackViewModel
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ChronicleContentLambda(
    paddingValues: PaddingValues,
    onLaunchMainScreen: () -> Unit,
    showError: State<Boolean>,
    isLoading: State<Boolean>,
    chronicleItem: State<ChronicleItem>,
    songViewModel: SingleTrackViewModel,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    typography: ExtendedTypography,
    viewModel: ChronicleViewModel,
    currentDate: State<DateCalendarItem>,
    context:  Context,
    songItem: SongItem,
    isMute: Boolean,
    currentPosition: State<Long>,
    isPlaying: State<Boolean>,
    trackDuration:  State<Long>
){
    // Modifier order matters here. The scaffold padding comes before the background, so the gray
    // fills only the inner area. The extra top padding comes before verticalScroll, so that gap
    // stays fixed at the top instead of scrolling away with the content.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(jalvelixColors.lightGray)
            .padding(top = JalvelixTheme.dimens.size16)
            .verticalScroll(rememberScrollState())
    ) {
        WhiteContentBox {
            ChronicleContentBoxContent(
                isLoading = isLoading,
                chronicleItem = chronicleItem,
                songViewModel = songViewModel,
                coroutineScope = coroutineScope,
                modalBottomSheetState = modalBottomSheetState,
                typography = typography,
                viewModel = viewModel,
                currentDate = currentDate,
                context = context,
                songItem = songItem,
                isMute = isMute,
                currentPosition = currentPosition,
                isPlaying = isPlaying,
                trackDuration = trackDuration
            )
        }
        // Vertical gaps of size24 above and size16 below separate the navigation button from the
        // content box and from the bottom of the scroll area.
        Spacer(Modifier.height(JalvelixTheme.dimens.size24))
        NavigationButton(
            name = stringResource(R.string.on_main),
            onLaunchCallback = { onLaunchMainScreen() }
        )
        Spacer(Modifier.height(JalvelixTheme.dimens.size16))
        // The dialog is composed only while showError is true. When the flag turns false, the
        // branch leaves composition and its remembered state is dropped, so a later error starts
        // with a fresh dialog state.
        if (showError.value) {
            // This state is seeded from showError when the branch enters composition, so it starts
            // as true. It is handed to ErrorDialog as a mutable state, which lets the dialog's
            // visibility change without writing to showError. Later changes to showError do not
            // update it while the branch stays composed.
            val showDialogError = remember { mutableStateOf(showError.value) }
            ErrorDialog(
                onClickRefreshButton = {
                    // Reload the chronicle dates and clear the error state
                    viewModel.getChronicleDateList()
                    viewModel.resetError()
                },
                isDialogVisible = showDialogError
            )
        }
    }
}
