/*
 * Adds a shared card style: full width, top spacing, rounded clipping and a white background, in
 * that order.
 */
package com.jalvelix.anniversary.ui.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * The padding comes before the clip, so the top spacing lies outside the rounded shape; the clip
 * comes before the background, so the white fill is rounded.
 */
@Composable
fun Modifier.mainItemModuleModifier(): Modifier = this
    .fillMaxWidth()
    .padding(top = JalvelixTheme.dimens.size20)
    .clip(RoundedCornerShape(JalvelixTheme.dimens.size20))
    .background(jalvelixColors.white)
