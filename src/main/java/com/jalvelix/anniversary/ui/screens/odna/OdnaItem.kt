/*
 * Draws one clickable card for a single item: a thumbnail on top, then a fixed-height text block
 * with the slogan, the trimmed name, the description and a detail button. Tapping the card or the
 * button hands the item's id to onItemClick.
 */
package com.jalvelix.anniversary.ui.screens.odna

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.OdnaItem
import com.jalvelix.anniversary.ui.components.DetailButtonWithoutPadding
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun OdnaItem(odnaItem: OdnaItem, onItemClick: (Int) -> Unit) {
	val typography = LocalExtendedTypography.current

	// This runs on every recomposition, so the item is logged each time the card is redrawn, not
	// only when it first appears.
	Log.d("MyLog", "odnaItem = $odnaItem")

	// Modifier order matters here. The clip comes before background, so the white fill keeps the
	// rounded corners. Because clickable comes after clip, its ripple is also drawn inside the
	// rounded shape.
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
			.background(colorResource(R.color.white))
			.border(
				width = JalvelixTheme.dimens.size1,
				color = jalvelixColors.gray3,
				shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
			)
			.padding(JalvelixTheme.dimens.size0)
			.clickable { onItemClick(odnaItem.id) }
	) {
		// Only the medium thumbnail URL is used, and it is shown at a fixed height whatever the
		// image's own size.
		ImageWithPreloader(
			imageUrl = odnaItem.thumb.md,
			modifier = Modifier
				.height(JalvelixTheme.dimens.size200)
		)

		// The fixed height gives every card the same size, so cards placed side by side line up
		// however long their text is.
		Column(
			modifier = Modifier
				.height(JalvelixTheme.dimens.size240)
				.padding(
					start = JalvelixTheme.dimens.size16,
					top = JalvelixTheme.dimens.size16,
					end = JalvelixTheme.dimens.size16
				),
		) {
			Text(
				text = odnaItem.slogan,
				color = jalvelixColors.red,
				lineHeight = JalvelixTheme.dimens.fontSize16,
				style = typography.heliosRegular12
			)

			Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

			Text(
				text = odnaItem.name.trim(),
				color = jalvelixColors.darkGray,
				lineHeight = JalvelixTheme.dimens.fontSize28,
				style = typography.bastion24
			)

			Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

			// weight(1f) gives the description only the height left after the slogan, name,
			// spacers and button are measured. With Ellipsis, any text that doesn't fit is cut off
			// with "…". A long slogan or name therefore leaves less room for the description.
			Text(
				text = odnaItem.description,
				modifier = Modifier
					.padding(bottom = JalvelixTheme.dimens.size16)
					.weight(1f),
				color = jalvelixColors.darkGray,
				lineHeight = JalvelixTheme.dimens.fontSize18,
				overflow = TextOverflow.Ellipsis,
				style = typography.heliosRegular14
			)

			// The button repeats the card's own click target, so both call onItemClick with the
			// same id.
			DetailButtonWithoutPadding(
				typography = typography,
				name = stringResource(R.string.want_to_know_more),
				modifier = Modifier,
				onClick = { onItemClick(odnaItem.id) }
			)

			Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
		}
	}

}
