/*
 * Builds the app's bottom navigation bar from a list of menu items and the user's login state.
 * BottomStarNavigationBar gets its view model through Hilt and collects the login flag. When the
 * user is logged in, it replaces the onboarding item with a profile copy and passes the list to
 * CustomBottomNavigation. CustomBottomNavigation watches the nav controller's back stack for the
 * current route. It draws one icon-and-label column per item, highlights the matching one and
 * navigates on tap.
 */
package com.jalvelix.anniversary.ui.navigation

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun BottomStarNavigationBar(
    navController: NavController,
    list: List<BottomStarsNavItems> = navStarItems,
) {
    // hiltViewModel ties the instance to the current ViewModelStoreOwner, so recompositions reuse
    // it instead of creating a new one.
    val viewModel = hiltViewModel<BottomStarNavigationBarViewModel>()
    // This reads false until the use case first emits, so the first frames show the logged-out
    // list; each new value remaps the items.
    val isUserLogIn by viewModel.isUserLogIn.collectAsState()
    // These log calls run on every recomposition, not only when the values change.
    Log.d("MyLog", "isUserLogIn = $isUserLogIn")
    Log.d("MyLog", "menu Items = $list")
    // A logged-in user sees the onboarding item as the profile entry
    val navigationList = list.map { item ->
        if (item is BottomStarsNavItems.Onboarding && isUserLogIn) {
            // Only the Onboarding entry is replaced, and only while logged in; the other items and
            // their order pass through, so the list keeps the input's length.
            item.copy(
                routName = "stars_onboarding",
                menuName = "Профиль",
            )
        } else {
            item
        }
    }
    Log.d("MyLog", "modifiedItems = $navigationList")
    CustomBottomNavigation(
        navController = navController,
        items = navigationList,
    )
}

@Composable
fun CustomBottomNavigation(
    navController: NavController,
    items: List<BottomStarsNavItems>,
) {
    androidx.compose.foundation.layout.Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(JalvelixTheme.dimens.size60)
            .background(jalvelixColors.white),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top,
    ) {
        // Reading the back stack entry as state recomposes the bar after each navigation; a null
        // route leaves every item unhighlighted.
        val currentRoute = navController
            .currentBackStackEntryAsState()
            .value
            ?.destination
            ?.route
        val typography = LocalExtendedTypography.current
        // Every column has weight 1, so with three items each takes a third of the width.
        items.forEach { item ->
            androidx.compose.foundation.layout.Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = JalvelixTheme.dimens.size2,
                        top = JalvelixTheme.dimens.size8,
                        end = JalvelixTheme.dimens.size2,
                    )
                    .clickable {
                        // launchSingleTop stops a repeated tap from stacking a second copy of the
                        // destination, and restoreState brings back any state saved for it
                        // earlier.
                        navController.navigate(item.route) {
                            launchSingleTop = true
                            restoreState = true
                        }
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Icon(
                    painter = painterResource(item.icon),
                    contentDescription = item.name,
                    tint =
                        if (currentRoute == item.route) {
                            jalvelixColors.red
                        } else {
                            jalvelixColors.inactiveMenuItem
                        },
                )
                androidx.compose.material3.Text(
                    text = item.name,
                    modifier =
                        Modifier.padding(top = JalvelixTheme.dimens.size4),
                    color =
                        if (currentRoute == item.route) {
                            jalvelixColors.red
                        } else {
                            jalvelixColors.inactiveMenuItem
                        },
                    style = typography.heliosRegular12,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
