/*
 * Shows the history card on the main screen. When a refresh flag turns true, it asks the view
 * model to reload the section list, then draws according to the section result. Loading draws
 * nothing, and an error is reported through isGetError. Success draws a titled white box with the
 * "history" section's image and a navigation button, and all three open the history screen through
 * onLaunchHistoryScreen.
 */
package com.jalvelix.anniversary.ui.screens.main

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SectionItemShort
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.ModuleTitleWithTransition
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun HistoryModule(
    viewModel: MainViewModel,
    typography: ExtendedTypography,
    sectionResult: ApiResult<List<SectionItemShort>>,
    isNeedRefresh: Boolean,
    onLaunchHistoryScreen: () -> Unit,
    isGetError: () -> Unit,
) {

    // Keyed on isNeedRefresh, so it runs again only when the flag changes; a false value does
    // nothing, and a flag that stays true does not refetch on recomposition.
    LaunchedEffect(isNeedRefresh) {
        if (isNeedRefresh) {
            viewModel.getSectionList()
        }
    }

    // The error callback sits inside a LaunchedEffect keyed on the result, so it fires once for
    // each distinct error result rather than on every recomposition.
    when (sectionResult) {
        is ApiResult.Loading -> {}
        is ApiResult.Error -> LaunchedEffect(sectionResult) { isGetError() }
        is ApiResult.Success -> {
            // Takes the first section whose code is "history"; if there is no match, no thumb or
            // no md, the value is null.
            val historyImage =
                sectionResult.result.firstOrNull { it.code == "history" }?.thumb?.md
            Log.d("MyLog", "historyImage = $historyImage")
            WhiteContentBox {
                ModuleTitleWithTransition(
                    typography = typography,
                    title = stringResource(R.string.history_of_victory),
                    onClick = onLaunchHistoryScreen
                )
                // Clickable comes before padding, so the bottom padding area also responds to
                // taps; a null image is passed on as an empty string.
                ImageWithPreloader(
                    imageUrl = historyImage ?: "",
                    contentDescription = "изображение наша победа",
                    modifier = Modifier
                        .clickable(onClick = { onLaunchHistoryScreen() })
                        .padding(bottom = JalvelixTheme.dimens.size16)
                        .height(JalvelixTheme.dimens.size240)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(JalvelixTheme.dimens.size20))
                )
                NavigationButtonWithoutHorizontalPaddings(
                    name = stringResource(R.string.to_section),
                    onLaunchCallback = onLaunchHistoryScreen
                )
            }
        }
    }
}
