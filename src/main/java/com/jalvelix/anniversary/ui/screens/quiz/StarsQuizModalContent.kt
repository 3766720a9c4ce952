/*
 * Chooses which body to draw inside a modal bottom sheet from the view model's modal state, and
 * wires each body's close or select action to reset that state to NO_MODAL and hide the sheet. The
 * view model, the state, the sheet and the coroutine scope all come in through the constructor.
 * StarsQuizTopBar uses the same state and sheet to open it. The notification body resets the state
 * before hiding, while the two result bodies hide first and reset afterwards.
 */
package com.jalvelix.anniversary.ui.screens.quiz

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.jalvelix.anniversary.domain.models.NotificationItem
import com.jalvelix.anniversary.ui.screens.notifications.NotificationScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
internal class StarsQuizModalContent(
    private val viewModel: StarsQuizViewModel,
    private val currentModalState: State<StarsQuizViewModel.ModalScreenState>,
    private val coroutineScope: CoroutineScope,
    private val modalSheetState: ModalBottomSheetState,
    private val onLaunchFromNotificationScreen: (NotificationItem) -> Unit
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // Reading currentModalState.value here makes this content recompose whenever the view
        // model changes the state, so setting NO_MODAL swaps the body.
        when (currentModalState.value) {
            // With NO_MODAL the sheet has no content at all.
            StarsQuizViewModel.ModalScreenState.NO_MODAL -> {}
            StarsQuizViewModel.ModalScreenState.NOTIFICATION_MODAL -> {
                // The item callback runs before the reset, and the state clears at once, so the
                // sheet empties while it animates closed.
                NotificationScreen(
                    onCloseClick = {
                        viewModel.setModalState(StarsQuizViewModel.ModalScreenState.NO_MODAL)

                        coroutineScope.launch { modalSheetState.hide() }
                    },
                    onClickNotificationItem = { notification ->
                        onLaunchFromNotificationScreen(notification)

                        viewModel.setModalState(StarsQuizViewModel.ModalScreenState.NO_MODAL)

                        coroutineScope.launch { modalSheetState.hide() }
                    }
                )
            }

            StarsQuizViewModel.ModalScreenState.MODAL_IN_TIME_RESULT -> {
                InTimeResultComponent(
                    viewModel = viewModel,
                    onClickClose = {
                        coroutineScope.launch {
                            // hide() suspends until the closing animation ends, so the result
                            // stays visible while the sheet closes and the state is reset only
                            // afterwards; if hide() is interrupted it throws, and the reset is
                            // skipped.
                            modalSheetState.hide()
                            viewModel.setModalState(StarsQuizViewModel.ModalScreenState.NO_MODAL)
                        }
                    }
                )
            }

            StarsQuizViewModel.ModalScreenState.MODAL_OUT_TIME_RESULT -> {
                OutTimeResultComponent(
                    viewModel = viewModel,
                    onClickClose = {
                        coroutineScope.launch {
                            // Same hide-then-reset order as the in-time result.
                            modalSheetState.hide()
                            viewModel.setModalState(StarsQuizViewModel.ModalScreenState.NO_MODAL)
                        }
                    }
                )
            }
        }
    }
}
