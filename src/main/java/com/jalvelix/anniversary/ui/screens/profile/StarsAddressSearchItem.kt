// Written from its caller (FindCityModule) and the row FindCityItem draws: one city search result.
package com.jalvelix.anniversary.ui.screens.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalvelix.anniversary.domain.models.UserAddress
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * The locality over its full address; a tap anywhere on the row calls onClick.
 */
@Composable
fun StarsAddressSearchItem(
    address: UserAddress,
    onClick: () -> Unit
) {
    // The typography is read from a composition local, so the row uses whatever extended
    // typography the enclosing theme provides.
    val typography = LocalExtendedTypography.current
    // The clickable modifier covers the whole Column, so both texts and the gap between them form
    // one tap target.
    Column(
        modifier = Modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The explicit fontSize overrides the size inside the style, so only the style's other
        // properties apply and the locality is drawn at fontSize24.
        Text(
            text = address.locality,
            color = jalvelixColors.darkGray,
            fontSize = JalvelixTheme.dimens.fontSize24,
            style = typography.heliosRegular16,
        )
        // A fixed size4 gap separates the locality from the address line.
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size4))
        // The second line is drawn in darkGray2 at fontSize16, which again replaces the style's
        // own size.
        Text(
            text = address.address,
            color = jalvelixColors.darkGray2,
            fontSize = JalvelixTheme.dimens.fontSize16,
            style = typography.heliosRegular14,
        )
    }
}
