/*
 * Wraps each modal screen of the stars flow in a thin composable that hands the shared
 * StarsViewModel and the caller's callbacks to the matching screen. Most wrappers pass the
 * callbacks through directly or inside a lambda. ModalContentInfo turns the screen's selfie
 * request into showImagePicker(true). ModalContentSelfieResult is the only wrapper that changes
 * view model state itself: retrying switches the modal back to the info state, and closing clears
 * the current URI, each before the caller's callback runs.
 */
package com.jalvelix.anniversary.ui.screens.stars

import android.content.Context
import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun ModalContentAbout(
    viewModel: StarsViewModel,
    onClickClose: () -> Unit,
    onOkClick: () -> Unit
) {
    StarsAboutScreen(
        viewModel = viewModel,
        onClickClose = onClickClose,
        onOkClick = onOkClick
    )
}

@Composable
fun ModalContentInfo(
    viewModel: StarsViewModel,
    onClickClose: () -> Unit,
    showImagePicker: (value: Boolean) -> Unit,
    onClickLaunchOnboardingScreen: () -> Unit,
    onLaunchPublicUserProfile: (userLegacyId: Int) -> Unit
) {
    val scope = rememberCoroutineScope()

    StarInfoScreen(
        viewModel = viewModel,
        onMakeSelfie = { showImagePicker(true) },
        onClickClose = { onClickClose() },
        onClickLaunchOnboardingScreen = onClickLaunchOnboardingScreen,
        onLaunchPublicUserProfile = onLaunchPublicUserProfile
    )
}

@Composable
fun ModalContentAwardInfo(
    viewModel: StarsViewModel,
    onClickClose: () -> Unit
) {
    AwardCongratulationScreen(
        viewModel = viewModel,
        onClickClose = { onClickClose() }
    )
}

@Composable
fun ModalContentSilverQuestion(
    viewModel: StarsViewModel,
    onClickClose: () -> Unit
) {
    SilverStarQuestionComponent(
        viewModel = viewModel,
        onClickClose = { onClickClose() }
    )
}

@Composable
fun ModalContentSelfieResult(
    viewModel: StarsViewModel,
    context: Context,
    onClickTryElse: () -> Unit,
    onClickConfirm: () -> Unit,
    onClickClose: () -> Unit
) {
    viewModel.currentSelfieImage.collectAsState()

    SelfieResultScreen(
        viewModel = viewModel,
        onClickConfirm = { onClickConfirm() },
        onClickTryElse = {
            viewModel.setModalState(StarsViewModel.ModalScreenState.MODAL_INFO)
            onClickTryElse()
        },
        onClickClose = {
            viewModel.setCurrentUri(null)
            onClickClose()
        }
    )
}

@Composable
fun ModalContentSelfieAccept(
    onClickClose: () -> Unit
) {
    Log.d("MyLog", "ModalContentSelfieAccept")
    AcceptSelfieScreen(onClickClose = { onClickClose() })
}
