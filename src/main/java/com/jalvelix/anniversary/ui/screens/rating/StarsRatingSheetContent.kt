/*
 * Fills the modal bottom sheet with the notification screen and closes the sheet when the user
 * closes it or picks a notification. Picking one also passes that notification to
 * onLaunchFromNotificationScreen.
 */
package com.jalvelix.anniversary.ui.screens.rating

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.jalvelix.anniversary.domain.models.NotificationItem
import com.jalvelix.anniversary.ui.screens.notifications.NotificationScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ColumnScope.StarsRatingSheetContent(
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    onLaunchFromNotificationScreen: (NotificationItem) -> Unit
) {
    // hide() is launched, not awaited, so onLaunchFromNotificationScreen runs at once while the
    // sheet may still be closing.
    NotificationScreen(
        onCloseClick = {
            coroutineScope.launch { modalSheetState.hide() }
        },
        onClickNotificationItem = { notification ->
            coroutineScope.launch { modalSheetState.hide() }
            onLaunchFromNotificationScreen(notification)
        }
    )
}
