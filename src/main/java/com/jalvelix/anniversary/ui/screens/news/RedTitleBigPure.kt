// Written from its caller (SingleNewsScreen): the screen's red title over the list background, RedTitleBig without a typography argument.
package com.jalvelix.anniversary.ui.screens.news

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvelix.anniversary.ui.components.RedTitleBig
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography

/**
 * Takes the typography from LocalExtendedTypography; the side padding lines the title up with the
 * content of the white boxes below it.
 */
@Composable
fun RedTitleBigPure(name: String) {
    RedTitleBig(
        typography = LocalExtendedTypography.current,
        name = name,
        modifier = Modifier.padding(
            start = JalvelixTheme.dimens.size16,
            top = JalvelixTheme.dimens.size16,
            end = JalvelixTheme.dimens.size16
        )
    )
}
