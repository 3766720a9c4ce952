// Written from its caller (RecommendedSingleMovieScreen): the list's last item, a gap under the white box.
package com.jalvelix.anniversary.ui.screens.movies

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

@Composable
fun ListBottomSpacer() {
    Spacer(Modifier.height(JalvelixTheme.dimens.size32))
}
