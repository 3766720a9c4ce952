/*
 * Shows a modal dialog that asks the user to pick an image source, gallery or camera, and reports
 * the choice through two callbacks. Visibility is held in a saved local flag seeded from the
 * caller's MutableState. Dismissal and the option taps write false back to that shared state, so
 * the caller can see that the dialog closed. Each option clears the caller's state before invoking
 * its callback.
 */
package com.jalvelix.anniversary.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog

import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun SelectImageSourceDialog(
	state: MutableState<Boolean> = mutableStateOf(true),
	onSelectGallery: () -> Unit,
	onSelectCamera: () -> Unit,
) {

	// The lambda runs only on first composition, so the flag takes state.value once; while this
	// call stays in the composition, later caller writes to state do not change it, and
	// rememberSaveable keeps it across activity recreation such as rotation.
	var isVisible by rememberSaveable { mutableStateOf(state.value) }

	val typography = LocalExtendedTypography.current

	if (isVisible) {
		// Back press or a tap outside clears the local flag and the caller's state, so no source
		// callback runs and a caller that passes its state can open the dialog again.
		Dialog(
			onDismissRequest = {
				isVisible = false
				state.value = false
			},
		) {
			Column(
				modifier = Modifier
					.width(JalvelixTheme.dimens.size280)
					.clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
					.background(jalvelixColors.white)
					.padding(horizontal = JalvelixTheme.dimens.size16),
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				// The explicit fontSize takes precedence over the size inside
				// typography.bastion24, so the style supplies only the remaining text attributes.
				Text(
					text = "Выберьте источник изображения",
					modifier = Modifier.padding(
						top = JalvelixTheme.dimens.size40,
						bottom = JalvelixTheme.dimens.size16
					),
					color = jalvelixColors.darkGray,
					fontSize = JalvelixTheme.dimens.fontSize28,
					textAlign = TextAlign.Center,
					style = typography.bastion24
				)
				// The tap writes false to the caller's state first and only then calls
				// onSelectGallery.
				Box(
					modifier = Modifier
						.fillMaxWidth()
						.clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
						.background(jalvelixColors.lightGray)
						.height(JalvelixTheme.dimens.size56)
						.clickable { state.value = false; onSelectGallery() },
					contentAlignment = Alignment.TopStart
				) {
					// Modifier.align(Alignment.Center) overrides the Box's TopStart
					// contentAlignment for this child, which centers the label in the 56-high
					// button.
					Text(
						text = "Галерея",
						modifier = Modifier.align(Alignment.Center),
						color = jalvelixColors.black,
						fontSize = JalvelixTheme.dimens.fontSize24,
						style = typography.bastion18
					)
				}
				Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
				// Hides through the local flag and clears the caller's state before onSelectCamera
				// runs.
				Box(
					modifier = Modifier
						.fillMaxWidth()
						.clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
						.background(jalvelixColors.lightGray)
						.height(JalvelixTheme.dimens.size56)
						.clickable { isVisible = false; state.value = false; onSelectCamera() },
					contentAlignment = Alignment.TopStart
				) {
					Text(
						text = "Камера",
						modifier = Modifier.align(Alignment.Center),
						color = jalvelixColors.black,
						fontSize = JalvelixTheme.dimens.fontSize24,
						style = typography.bastion18
					)
				}
				// The Column pads only horizontally, so this spacer gives the bottom margin under
				// the camera option, matching the title's top padding at the other end.
				Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
			}
		}
	}
}
