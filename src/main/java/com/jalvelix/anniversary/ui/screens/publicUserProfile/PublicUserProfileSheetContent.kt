/*
 * Renders the body of a bottom sheet with another user's public profile: a close button, a round
 * photo, the name and email, and a button that removes the user from friends. The class is itself
 * a composable function of `ColumnScope`, so an instance can be passed wherever a composable
 * content lambda taking a `ColumnScope` is expected. Photo, name and email are read from `State`
 * holders during composition, so the sheet redraws when they change. Closing hides the sheet
 * through the supplied coroutine scope, and removal is handed to the view model.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.SquareGrayButton
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * In `userPhoto`, only the `Uri` in `second` is read below, to choose between the placeholder and
 * the loaded image; a null pair counts as no photo.
 */
internal class PublicUserProfileSheetContent(
    private val coroutineScope: CoroutineScope,
    private val modalSheetState: ModalBottomSheetState,
    private val userPhoto: State<Pair<Bitmap?, Uri>?>,
    private val typography: ExtendedTypography,
    private val userName: State<String>,
    private val userEmail: State<String>,
    private val viewModel: PublicUserProfileViewModel
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        with(columnScope) {
            // `RoundedCornerShape` takes topStart, topEnd, bottomEnd, bottomStart, so only the two
            // bottom corners are rounded. Clipping comes before `background` so the white fill
            // follows that shape, and padding comes last so the content is inset inside the fill.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        shape = RoundedCornerShape(
                            0.dp,
                            0.dp,
                            JalvelixTheme.dimens.size16,
                            JalvelixTheme.dimens.size16
                        )
                    )
                    .background(color = jalvelixColors.white)
                    .padding(all = JalvelixTheme.dimens.size16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // `hide()` is a suspend call, so it is launched in the given scope and the click
                // handler returns at once.
                SquareGrayButton(
                    iconDrawable = R.drawable.ic_close,
                    Arrangement.End,
                    onClick = {
                        coroutineScope.launch {
                            modalSheetState.hide()
                        }
                    }
                )
                Row(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = JalvelixTheme.dimens.size8,
                            end = 0.dp,
                            bottom = JalvelixTheme.dimens.size16
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(
                        modifier = Modifier.width(JalvelixTheme.dimens.size16)
                    )
                    // The placeholder is shown when there is no pair, or when the `Uri` prints as
                    // empty. For example, a null `userPhoto.value` gives null from the safe-call
                    // chain, and `isNullOrEmpty` is true.
                    if (userPhoto.value?.second?.toString().isNullOrEmpty()) {
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_user_placeholder),
                            modifier = Modifier
                                .size(size = JalvelixTheme.dimens.size120)
                                .clip(shape = CircleShape),
                            contentDescription = ""
                        )
                    } else {
                        // This branch is reached only when `second` is non-null with non-empty
                        // text, so `toString()` passes the real URI string. Both branches use the
                        // same 120 size and circle clip, so the layout does not shift between
                        // them.
                        ImageWithPreloader(
                            userPhoto.value?.second.toString(),
                            modifier = Modifier
                                .size(JalvelixTheme.dimens.size120)
                                .clip(CircleShape)
                        )
                    }
                    Spacer(
                        modifier = Modifier.width(JalvelixTheme.dimens.size16)
                    )
                    Column(
                        modifier = Modifier
                            .clickable { },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The explicit `fontSize` argument takes precedence over the font size in
                        // the `style`, so the two can differ without the style winning.
                        Text(
                            text = userName.value,
                            color = jalvelixColors.red,
                            fontSize = JalvelixTheme.dimens.fontSize24,
                            style = typography.bastion24
                        )
                        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
                        Text(
                            text = userEmail.value,
                            color = jalvelixColors.darkGray,
                            fontSize = JalvelixTheme.dimens.fontSize18,
                            style = typography.heliosRegular14
                        )
                        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
                    }
                }
                // Only the view model is called here; the sheet is not hidden by this button.
                NavigationButtonWithoutHorizontalPaddings(
                    name = "УДАЛИТЬ ИЗ ДРУЗЕЙ",
                    onLaunchCallback = {
                        viewModel.deleteFromFriends()
                    })
            }
        }
    }
}
