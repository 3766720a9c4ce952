/*
 * Builds a collapsing header titled with the rating string, holding a notification button that
 * opens the modal bottom sheet. The header tracks scrollBehavior for its dynamic scroll, and its
 * back action forwards to onLaunchBackStack.
 */
package com.jalvelix.anniversary.ui.screens.rating

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.utils.topbar.CollapsingToolbarScrollBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun StarsRatingHeader(
    scrollBehavior: CollapsingToolbarScrollBehavior,
    onLaunchBackStack: () -> Unit,
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
) {
    HeaderManager(
        title = stringResource(R.string.rating),
        content = {
            NotificationButton(
                onButtonClick = {
                    coroutineScope.launch {
                        // show() suspends while the sheet animates, so the click handler launches
                        // it in coroutineScope instead of calling it directly.
                        modalSheetState.show()
                    }
                }
            )
        },
        type = Headers.HEADER_WITH_DYNAMIC_SCROLL_AND_BUTTONS,
        elevated = false,
        behavior = scrollBehavior,
        onLaunchBackStack = { onLaunchBackStack() },
    )
}
