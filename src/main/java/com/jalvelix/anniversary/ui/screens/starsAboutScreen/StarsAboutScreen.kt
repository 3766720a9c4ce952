/*
 * Shows a scrollable "about" page whose body comes from PageContent, under a header with a back
 * arrow that pops the root navigation stack. Sections that fail to load are recorded in the view
 * model's unloaded-parts list through PageContent's onError callback. When network connectivity
 * returns, a LaunchedEffect turns each recorded part name into a local reload flag and then calls
 * resetError on the view model. Only the page-info flag is passed on to PageContent, through
 * isNeedRefresh.
 */
package com.jalvelix.anniversary.ui.screens.starsAboutScreen

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.domain.models.JalvelixPage
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.ui.components.PageContent
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun StarsAboutScreen() {

    // The composition local can only be read in composable scope, so the controller is captured
    // here for the local function below.
    val rootNavController = LocalNavController.current

    // Passed down as a function reference, so the header's back arrow removes one destination from
    // the root back stack.
    fun onLaunchBackStack() {
        rootNavController.popBackStack()
    }

    StarsAboutContent(
        ::onLaunchBackStack
    )
}

@Composable
fun StarsAboutContent(
    onLaunchBackStack: () -> Unit,
) {

    // Resolved through Hilt from the current ViewModelStoreOwner, so recompositions reuse the same
    // instance and its lists and flows.
    val viewModel = hiltViewModel<StarsAboutViewModel>()

    val extendedTypography = LocalExtendedTypography.current

    viewModel.getShowErrorDialog().collectAsState()
    // Holds part names, not ScreenPart values, so the effect below matches entries against each
    // part's partName.
    val unLoadedParts = viewModel.unloadedParts.collectAsState()

    // Plain remember, so these flags start false again after a configuration change, unlike the
    // progress flag below.
    val isPageInfoNeedsLoading = remember { mutableStateOf(false) }
    val isContentNeedsLoading = remember { mutableStateOf(false) }
    val isProgressBarVisible = rememberSaveable { mutableStateOf(false) }

    val hasConnection = viewModel.getHasNetworkConnection().collectAsState()

    // Once the connection is back, mark the parts that failed to load for reloading
    LaunchedEffect(hasConnection.value) {
        // The effect restarts on every change of the connection value; a false-to-true change with
        // the single page-info name listed sets isPageInfoNeedsLoading to true.
        if (hasConnection.value) {
            if (unLoadedParts.value.isNotEmpty()) {
                unLoadedParts.value.forEach { part ->
                    if (part == ScreenPart.PAGE_INFO.partName) {
                        isPageInfoNeedsLoading.value = true
                    } else if (part == ScreenPart.CONTENT.partName) {
                        isContentNeedsLoading.value = true
                    }
                }
                // Reached only when at least one part was listed, and only after the reload flags
                // are raised.
                viewModel.resetError()
            }
        } else {
            Log.d("MyLog", "Нет подключения к сети")
        }
    }

    Scaffold(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.statusBars),
        topBar = {
            HeaderManager(
                type = Headers.HEADER_BACK_ARROW,
                onLaunchBackStack = { onLaunchBackStack() }
            )
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .background(jalvelixColors.lightGray)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
            WhiteContentBox {
                RedTitleBig(
                    extendedTypography,
                    "О ПРОЕКТЕ"
                )
                Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
                // On error the flag is set back to false before the part is recorded, so a later
                // reconnect sets it from false to true and PageContent receives a changed
                // isNeedRefresh value.
                PageContent(
                    pageName = JalvelixPage.STAR_ABOUT.pageName,
                    typography = extendedTypography,
                    isNeedRefresh = isPageInfoNeedsLoading.value,
                    showBigTitle = false,
                    onError = {
                        isPageInfoNeedsLoading.value = false
                        viewModel.addPartToUnloadedList(ScreenPart.PAGE_INFO)
                    },
                )
            }
        }
    }
}
