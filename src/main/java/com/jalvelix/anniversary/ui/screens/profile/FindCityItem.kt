/*
 * Draws one row of a city search result list for a given index. The row shows the locality of the
 * UserAddress at that position above its full address. Tapping the row runs SelectCityAction,
 * which stores that address in the view model and then calls onClickClose. The items list is
 * passed in at construction, so each index refers to that list.
 */
package com.jalvelix.anniversary.ui.screens.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalvelix.anniversary.domain.models.UserAddress
import com.jalvelix.anniversary.ui.screens.onboarding.StarsOnboardingViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

private class FindCityItem(
    private val items: List<UserAddress>,
    private val viewModel: StarsOnboardingViewModel,
    private val onClickClose: () -> Unit,
    private val typography: ExtendedTypography,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Index lookup throws if the index is not below items.size, so callers must only pass
        // indexes inside the list.
        val item = items[index]
        // The whole column is the tap target, so a tap on either text line selects the same
        // address.
        Column(
            modifier = Modifier.clickable(
                onClick = SelectCityAction(
                    viewModel = viewModel,
                    address = item,
                    onClickClose = onClickClose,
                )
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The explicit fontSize takes precedence over the size carried by the style, so the
            // style supplies only its other text settings.
            Text(
                text = item.locality,
                color = jalvelixColors.darkGray,
                fontSize = JalvelixTheme.dimens.fontSize24,
                style = typography.heliosRegular16,
            )
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size4))
            // This line also sets an explicit fontSize, which takes precedence over the size in
            // its style.
            Text(
                text = item.address,
                color = jalvelixColors.darkGray2,
                fontSize = JalvelixTheme.dimens.fontSize16,
                style = typography.heliosRegular14,
            )
        }
    }
}
