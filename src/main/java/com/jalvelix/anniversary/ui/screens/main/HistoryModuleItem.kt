/*
 * Places the history module as a lazy-list item, reading its section result and its refresh flag
 * from state owned by the caller. On error it writes false to shouldRequestHistoryData and adds
 * HISTORY to the main view model's unloaded list.
 */
package com.jalvelix.anniversary.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.MainScreenModule
import com.jalvelix.anniversary.domain.models.SectionItemShort
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

@Composable
internal fun LazyItemScope.HistoryModuleItem(
    viewModel: MainViewModel,
    typography: ExtendedTypography,
    onLaunchHistoryScreen: () -> Unit,
    section: State<ApiResult<List<SectionItemShort>>>,
    shouldRequestHistoryData: MutableState<Boolean>
) {
    // Reading section.value here ties this item to that state, so each new ApiResult recomposes it
    // with the fresh result.
    HistoryModule(
        viewModel = viewModel,
        typography = typography,
        sectionResult = section.value,
        isNeedRefresh = shouldRequestHistoryData.value,
        onLaunchHistoryScreen = onLaunchHistoryScreen,
        isGetError = {
            shouldRequestHistoryData.value = false
            viewModel.addScreenToUnloadedList(MainScreenModule.HISTORY)
        }
    )
}
