/*
 * Shows the news list inside a scrolling column, with the bottom navigation bar, a button back to
 * the main screen and an error dialog. NewsScreen turns navigation actions into callbacks, and
 * NewsContent reads the items, pagination state, error flag and connectivity from NewsViewModel.
 * Loading starts when the list is empty on first composition or when the connection comes back,
 * and an ERROR pagination state raises the error flag. When a news item is tapped, its id is
 * stored in the view model before navigation starts.
 */
package com.jalvelix.anniversary.ui.screens.news

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.ui.components.NavigationButton
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.navigation.BottomNavigationBar
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun NewsScreen(
    navController: NavController,
    newsViewModel: NewsViewModel
) {
    NewsContent(
        navController = navController,
        viewModel = newsViewModel,
        onLaunchMainScreen = { navController.navigate(Destination.MainScreen()) },
        onLaunchBackStack = { navController.popBackStack() },
        // the selected news item is stored in the view model before navigating
        onLaunchSingleNewsScreen = { _ -> navController.navigate(Destination.SingleNewsScreen()) }
    )
}

@Composable
fun NewsContent(
    navController: NavController,
    viewModel: NewsViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
    onLaunchSingleNewsScreen: (Int) -> Unit,
) {
    val typography = LocalExtendedTypography.current
    val items = viewModel.items
    val listState = viewModel.listState
    val showError by viewModel.showErrorDialog.collectAsState()
    val hasNetworkConnection by viewModel.hasNetworkConnection.collectAsState()

    // Restarts every time the pagination state changes. Only ERROR raises the dialog flag, and
    // every other state is ignored.
    LaunchedEffect(key1 = listState) {
        when (listState) {
            PaginationState.ERROR -> viewModel.setShowError()

            else -> {}
        }
    }

    // Runs once per entry into composition. The empty check stops a reload when the view model
    // already holds items, for example after coming back from a single news item.
    LaunchedEffect(Unit) {
        if (items.isEmpty()) {
            viewModel.getNewsList()
        }
    }

    // Keyed on connectivity, so it also runs on first composition. With a connection and an empty
    // list it calls getNewsList next to the effect above.
    LaunchedEffect(hasNetworkConnection) {
        if (hasNetworkConnection) {
            // Сеть появилась
            if (items.isEmpty()) {
                viewModel.getNewsList() // Загружаем данные, если список пуст
            }
        } else {
            // Потеряли соединение
            Log.d("MyLog", "Нет подключения к сети")
        }
    }

    // The Scaffold padding is applied before verticalScroll, so the scrolling area stays clear of
    // the bottom bar.
    Scaffold(
        topBar = { },
        bottomBar = { BottomNavigationBar(navController) }
    ) { paddingValues ->
        val modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(jalvelixColors.lightGray)
            .verticalScroll(rememberScrollState())
            .padding(top = JalvelixTheme.dimens.size16)
        // The whole column scrolls, so NewsList is laid out inside a vertically scrolling parent.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WhiteContentBox {
                NewsList(
                    news = items,
                    viewModel = viewModel,
                    onClickErrorButton = { viewModel.getNewsList() },
                    onLaunchSingleNewsScreen = { newsId ->
                        viewModel.setCurrentNews(newsId)
                        onLaunchSingleNewsScreen(newsId)
                    }
                )
            }

            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size32))
            NavigationButton(
                name = stringResource(id = R.string.on_main),
                onLaunchCallback = { onLaunchMainScreen() }
            )
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
        }
        // The dialog is composed only while the flag is true. The remembered visibility state
        // starts as true and is dropped when the flag clears, so the next error gets a fresh
        // state.
        if (showError) {
            val errorState = remember { mutableStateOf(showError) }
            // Refresh starts a new load and then clears the error flag, which removes the dialog
            // from composition.
            ErrorDialog(
                onClickRefreshButton = {
                    viewModel.getNewsList()
                    viewModel.resetError()
                },
                isDialogVisible = errorState
            )
        }
    }
}
