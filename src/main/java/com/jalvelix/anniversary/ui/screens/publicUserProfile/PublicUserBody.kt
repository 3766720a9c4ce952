/*
 * Lays out the public user profile as the body of a screen that hands in its padding: a scrollable
 * light-gray column stacks the top, ratings and activity modules, plus the extracted-stars module
 * when the stars list has entries, with a spacer after each. The class holds the view model,
 * typography, navigation callbacks and sheet controls, so one object can stand where a
 * padding-taking content lambda is expected. The top module's last callback opens the modal bottom
 * sheet.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.jalvelix.anniversary.domain.models.UserCompleted
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PublicUserBody(
    private val viewModel: PublicUserProfileViewModel,
    private val typography: ExtendedTypography,
    private val onLaunchBackStack: () -> Unit,
    private val onLaunchStarsEditScreen: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val modalSheetState: ModalBottomSheetState,
    private val stars: State<List<UserCompleted>>,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        with(paddingValues) {
            // Padding comes before background, so the inset area is not painted light gray, and
            // scrolling happens inside the padded region.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(jalvelixColors.lightGray)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PublicUserTopModule(
                    viewModel,
                    typography,
                    onLaunchBackStack,
                    onLaunchStarsEditScreen,
                    {
                        // show() suspends while the sheet animates, so the click callback launches
                        // it in the caller's scope rather than calling it directly.
                        coroutineScope.launch {
                            modalSheetState.show()
                        }
                    }
                )
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
                PublicUserRatingsModule(viewModel)
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
                ActivityModule(viewModel)
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
                // Reading stars.value here makes this body recompose when the list changes; an
                // empty list drops both the module and its spacer.
                if (stars.value.isNotEmpty()) {
                    ExtractedStarsModule(viewModel)
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
                }
            }
        }
    }
}
