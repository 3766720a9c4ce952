/*
 * Builds the quiz screen's collapsing header, titled from a string resource, with a notification
 * button in the header's content slot. Tapping the button sets the shared view model's modal state
 * to NOTIFICATION_MODAL, which StarsQuizModalContent draws as NotificationScreen, then shows the
 * bottom sheet. The scroll behavior and back-stack callback are passed straight through to
 * HeaderManager.
 */
package com.jalvelix.anniversary.ui.screens.quiz

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.screens.rating.NotificationButton
import com.jalvelix.anniversary.ui.utils.topbar.CollapsingToolbarScrollBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class StarsQuizTopBar(
    private val scrollBehavior: CollapsingToolbarScrollBehavior,
    private val onLaunchBackStack: () -> Unit,
    private val viewModel: StarsQuizViewModel,
    private val coroutineScope: CoroutineScope,
    private val modalSheetState: ModalBottomSheetState
) {

    @Composable
    operator fun invoke() {
        val header = Headers.HEADER_WITH_DYNAMIC_SCROLL_AND_BUTTONS
        val screenName = stringResource(id = R.string.historical_quiz)
        // The notification button fills the header's content slot.
        val notificationButton: @Composable RowScope.() -> Unit = {
            NotificationButton {
                // The state is set before show() so that the sheet opens with the notification
                // screen already chosen rather than with empty content.
                viewModel.setModalState(StarsQuizViewModel.ModalScreenState.NOTIFICATION_MODAL)

                // show() is a suspending call, so it runs in the passed-in scope rather than
                // directly in the click handler.
                coroutineScope.launch {
                    modalSheetState.show()
                }
            }
        }

        // The header's collapse follows scrollBehavior, and back presses go to the caller's
        // onLaunchBackStack.
        HeaderManager(
            title = screenName,
            content = notificationButton,
            type = header,
            behavior = scrollBehavior,
            onLaunchBackStack = { onLaunchBackStack() }
        )
    }
}
