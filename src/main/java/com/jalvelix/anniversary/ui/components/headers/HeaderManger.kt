package com.jalvelix.anniversary.ui.components.headers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.theme.jalvelixColors

// Content of the back button: a red arrow icon
val backButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_back),
        contentDescription = stringResource(R.string.back),
        tint = jalvelixColors.red
    )
}
