/*
 * Shows a bottom-sheet list of year periods with one highlighted choice, and sends that choice to
 * the view model when the confirm button is tapped. The selection is kept in saveable local state.
 * It is reset to the first entry whenever the list changes, and tapping a row changes it; the red
 * colour and the check icon follow it. The confirm box passes the selection to setCurrentPeriod,
 * then toggles the sheet on the given coroutine scope, since hiding and showing the sheet are
 * suspend calls.
 */
package com.jalvelix.anniversary.ui.screens.letters

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun LetterDatePicker(
    years: State<List<String>>,
    typography: ExtendedTypography,
    viewModel: LettersViewModel,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // rememberSaveable keeps the choice across configuration changes; the empty starting value
    // matches no period, so no row is highlighted until a list arrives.
    var selectedOption by rememberSaveable { mutableStateOf("") }

    // Keyed on the list value, so this effect reruns whenever a new list arrives and overrides any
    // restored or tapped choice with the first item; for example, ["2023", "2022"] selects "2023".
    // An empty list leaves the previous selection as it was.
    LaunchedEffect(years.value) {
        if (years.value.isNotEmpty()) {
            selectedOption = years.value[0]
        }
    }
    Column(
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    topStart = JalvelixTheme.dimens.size20,
                    topEnd = JalvelixTheme.dimens.size20
                )
            )
            .background(jalvelixColors.white)
            .padding(JalvelixTheme.dimens.size16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Runs on every recomposition of the column, so the current selection is logged each time
        // it changes.
        Log.d("MyLog", "selectedOption = $selectedOption")
        years.value.forEach { period ->
            Row(
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size36)
                    .padding(horizontal = 0.dp, vertical = JalvelixTheme.dimens.size8)
                    .clickable {
                        // Writing this state recomposes the column, which moves the red text and
                        // check icon to the tapped row.
                        selectedOption = period
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // weight(1f) gives the text all remaining row width, which pushes the check icon
                // to the row's right end.
                Text(
                    modifier = Modifier
                        .height(JalvelixTheme.dimens.size40)
                        .weight(1f)
                        .padding(start = JalvelixTheme.dimens.size16),
                    text = period,
                    color = if (selectedOption == period) jalvelixColors.red else jalvelixColors.darkGray,
                    lineHeight = JalvelixTheme.dimens.fontSize24,
                    style = typography.heliosRegular16,
                )
                // Selection is matched by string equality, so duplicate period strings would all
                // show as selected.
                if (selectedOption == period) {
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_ok_red),
                        contentDescription = "",
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = JalvelixTheme.dimens.size16)
                .fillMaxWidth()
                .border(
                    width = JalvelixTheme.dimens.size1,
                    color = jalvelixColors.red,
                    shape = RoundedCornerShape(JalvelixTheme.dimens.size12)
                )
                .clickable {
                    // Runs before the sheet animation starts; if the list was empty and no row was
                    // tapped, the empty string is passed.
                    viewModel.setCurrentPeriod(selectedOption)
                    coroutineScope.launch {
                        // Toggles instead of always hiding: a visible sheet is hidden, otherwise
                        // it is shown.
                        if (sheetState.isVisible) sheetState.hide() else sheetState.show()
                    }
                },
            contentAlignment = Alignment.Center

        ) {
            Text(
                modifier = Modifier.padding(
                    horizontal = JalvelixTheme.dimens.size16,
                    vertical = JalvelixTheme.dimens.size16
                ),
                text = stringResource(R.string.ready),
                color = jalvelixColors.red,
                style = typography.bastion18,
            )
        }
    }
}
