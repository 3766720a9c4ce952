/*
 * Builds the scrollable body of a profile-editing screen as a composable that takes content
 * padding. A top module, the profile detail form and a bottom button are stacked in a column. The
 * form opens a bottom sheet through the shared coroutine scope, and opens a date picker through
 * the shared openDialog flag. The picked date goes to the view model's birthday text.
 */
package com.jalvelix.anniversary.ui.screens.profile

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalvelix.anniversary.ui.screens.onboarding.StarsOnboardingViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementing the composable function type lets an instance be passed wherever a composable
 * content lambda taking PaddingValues is expected.
 */
internal class StarsEditProfileBody(
    private val openDialog: MutableState<Boolean>,
    private val typography: ExtendedTypography,
    private val onLaunchBackStack: () -> Unit,
    private val viewModel: StarsOnboardingViewModel,
    private val coroutineScope: CoroutineScope,
    private val modalSheetState: ModalBottomSheetState
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(paddingValues: PaddingValues) {
        // Padding comes before background and scroll, so the gray fill and the scroll area both
        // sit inside the given insets.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = paddingValues)
                .background(jalvelixColors.lightGray)
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopModule(typography = typography, onLaunchBackStack = onLaunchBackStack)

            Spacer(modifier = Modifier.height(height = JalvelixTheme.dimens.size8))
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                ProfileDetailModule(
                    model = viewModel,
                    onClickOpenCitiList = {
                        coroutineScope.launch {
                            // show() is a suspend call, so it runs in a coroutine launched on the
                            // captured scope rather than in the click handler.
                            modalSheetState.show()
                        }
                    },
                    onClickOpenCalendar = { openDialog.value = true },
                    onLaunchBackStack = onLaunchBackStack
                )
            }
            Spacer(modifier = Modifier.height(height = JalvelixTheme.dimens.size8))
            // updateProfile takes no arguments, so it works on whatever state the form has already
            // stored in the view model.
            BottomModule(typography = typography, onButtonClick = { viewModel.updateProfile() })
        }
        // Reading openDialog during composition makes a change to it recompose this body. Setting
        // it to true shows the picker, and either callback sets it back to false to remove it.
        if (openDialog.value) {
            DataPicker(
                onGetDate = {
                    Log.d("MyLog", "date = $it")
                    viewModel.setEnteredBirthdayText(date = it ?: 0L)
                    openDialog.value = false
                },
                onClickClose = { openDialog.value = false }
            )
        }
    }
}
