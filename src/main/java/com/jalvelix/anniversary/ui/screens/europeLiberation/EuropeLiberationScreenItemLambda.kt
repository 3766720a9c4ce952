package com.jalvelix.anniversary.ui.screens.europeLiberation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.jalvelix.anniversary.ui.theme.JalvelixTheme

// List item that only adds vertical spacing
internal val EuropeLiberationScreenItemLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(JalvelixTheme.dimens.size16))
}
