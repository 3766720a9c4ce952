/*
 * Shows a white, near-full-height notification panel whose list comes from a Hilt-provided
 * NotificationViewModel. Its notificationList is collected as Compose state, so each new list it
 * emits recomposes the screen. A header row holds the title and a close button that calls
 * onCloseClick. Below it, one NotificationItem composable is drawn per entry, and taps are passed
 * to onClickNotificationItem.
 */
package com.jalvelix.anniversary.ui.screens.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvelix.anniversary.domain.models.NotificationItem
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun NotificationScreen(
    onCloseClick: () -> Unit,
    onClickNotificationItem: (NotificationItem) -> Unit
) {
    val typography = LocalExtendedTypography.current
    // hiltViewModel is scoped to the nearest ViewModelStoreOwner, so recompositions reuse the same
    // instance rather than creating a new one.
    val model = hiltViewModel<NotificationViewModel>()
    // Calling collectAsState without an initial value requires a StateFlow, whose current value is
    // shown on the first frame.
    val state = model.notificationList.collectAsState()

    // fillMaxHeight(0.99f) takes 99% of the height the parent offers, not the whole of it.
    Box(
        modifier = Modifier
            .fillMaxHeight(0.99f)
            .background(jalvelixColors.white),
        contentAlignment = Alignment.TopStart
    ) {

        // Padding is applied before verticalScroll, so it stays fixed around the scrolling area.
        // The zero bottom padding lets content reach the lower edge.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(
                    start = JalvelixTheme.dimens.size16,
                    top = JalvelixTheme.dimens.size16,
                    end = JalvelixTheme.dimens.size16,
                    bottom = 0.dp
                ).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so the
            // title and button share one height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
            ) {
                // weight(1f) gives the title the width left after the 40dp button and 8dp gap, so
                // a long title wraps instead of pushing the button out.
                Text(
                    text = "УВЕДОМЛЕНИЯ",
                    modifier = Modifier.weight(1f),
                    color = jalvelixColors.red,
                    style = typography.bastion32
                )
                // Zero contentPadding keeps the icon centred in the 40dp square instead of being
                // squeezed by the default button padding.
                Button(
                    onClick = { onCloseClick() },
                    modifier = Modifier.size(JalvelixTheme.dimens.size40),
                    shape = RoundedCornerShape(JalvelixTheme.dimens.size8),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = jalvelixColors.lightGray,
                        contentColor = jalvelixColors.darkGray
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            }
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size32))
            Column(
                verticalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8),
            ) {
                // Every entry is composed at once inside the scrolling Column, in list order. An
                // empty list leaves only the header.
                state.value.forEach {
                    NotificationItem(it) { item -> onClickNotificationItem(item) }
                }
            }
        }
    }
}
