/*
 * Builds a map marker as a vertical LinearLayout holding a drawable icon above a text badge.
 * YandexMapView wraps the result in a ViewProvider for each star placemark.
 */
@file:JvmName("YandexMapViewKt")

package com.jalvelix.anniversary.ui.components.map

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun createCustomPlaceMarkView(
    context: Context,
    badgeText: String,
    @DrawableRes drawableResId: Int,
): LinearLayout {
    val layout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }

    val badge = TextView(context).apply {
        text = badgeText
    }

    val icon = ImageView(context).apply {
        setImageDrawable(ContextCompat.getDrawable(context, drawableResId))
    }

    // The icon is added first, so in the vertical layout it sits above the badge.
    layout.addView(icon)
    layout.addView(badge)

    return layout
}
