/*
 * Draws the bottom tab bar from a list of BottomNavItems, by default navItems, and highlights the
 * item whose route equals the route of the current back stack entry. The bar reads that entry as
 * Compose state, so each navigation recomposes it and moves the red highlight to the new tab.
 * Tapping an item navigates to its route with single-top and state restore. Each item has a white
 * background inside a bar of fixed height size60, and the item whose route is "interactive" gets a
 * wider share of the row.
 */
package com.jalvelix.anniversary.ui.navigation

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Items are drawn in list order, so the list order is the left-to-right tab order, and an empty
 * list gives an empty bar. Routes should be unique, because two items with the same route would
 * both be highlighted.
 */
@Composable
fun BottomNavigationBar(
    navController: NavController,
    items: List<BottomNavItems> = navItems,
) {
    // BottomNavigation comes from the older material library, while Icon and Text come from
    // material3. Its height is fixed at size60, so the icon Row (top padding size4) and the label
    // Row (height size28) must fit inside it.
    BottomNavigation(
        backgroundColor =  jalvelixColors.backgroundBottomMenu,
        modifier = Modifier.height(JalvelixTheme.dimens.size60)
    ) {
        // Reading the back stack entry as state recomposes the bar whenever the destination
        // changes, which keeps the highlighted item current.
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        // This is null before the first destination is set, so no item is selected then.
        val currentRoute = navBackStackEntry?.destination?.route
        // Read once outside the loop; every label uses its heliosRegular12 style.
        val typography = LocalExtendedTypography.current
        // Each pass compares the item's route with currentRoute, so exactly the matching item is
        // selected, or none while currentRoute is null.
        items.forEach { item ->
            val isSelected = currentRoute == item.route

            // weight can be used here because BottomNavigationItem runs inside BottomNavigation's
            // RowScope. The white background covers the bar's backgroundBottomMenu colour behind
            // each item.
            BottomNavigationItem(
                modifier = Modifier
                    .background(jalvelixColors.white)
                    .weight(
                        if (item.route == "interactive") {
                            // With four items, one of them "interactive", the width splits 1.3 : 1
                            // : 1 : 1. That item gets 1.3/4.3, about 30%, and each of the others
                            // gets 1/4.3, about 23%. The match is on the literal route string, so
                            // renaming that route silently drops the extra width.
                            1.3f
                        } else {
                            // Every other route gets the base weight, so the remaining items share
                            // the rest of the width equally.
                            1f
                        }
                    ),
                icon = {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = JalvelixTheme.dimens.size0,
                                end = JalvelixTheme.dimens.size0,
                                top = JalvelixTheme.dimens.size4
                            )
                    ) {
                        // The tint repeats the isSelected test; keep it and the label colour in
                        // step.
                        Icon(
                            painter = painterResource(id = item.icon),
                            contentDescription = item.name,
                            tint = if (currentRoute == item.route) jalvelixColors.red else jalvelixColors.inactiveMenuItem
                        )
                    }
                },
                label = {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(JalvelixTheme.dimens.size28)
                    ) {
                        // The label is always shown, because alwaysShowLabel is true. Its colour
                        // comes from the same route test as the icon tint, red when selected and
                        // inactiveMenuItem otherwise.
                        Text(
                            text = item.name,
                            color =  if (currentRoute == item.route) jalvelixColors.red else jalvelixColors.inactiveMenuItem,
                            style = typography.heliosRegular12,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(JalvelixTheme.dimens.size0)
                        )
                    }
                },
                selected = isSelected,
                onClick = {
                    Log.d("MyLog", "HistoryScreen route: ${item.route}")
                    navController.navigate(item.route) {
                        // Tapping the tab already on top does not push a second copy of it.
                        launchSingleTop = true
                        // This only restores state saved earlier for this route through a popUpTo
                        // with saveState.
                        restoreState = true
                    }},
                alwaysShowLabel = true
            )
        }
    }
}
