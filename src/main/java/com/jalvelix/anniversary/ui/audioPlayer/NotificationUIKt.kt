/*
 * Four row-scoped composable lambdas, each drawing one Text label that names a notification style.
 * Because they are vals of an object, each lambda is created once and shared by every caller that
 * uses it as row content.
 */
package com.jalvelix.anniversary.ui.audioPlayer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$NotificationUIKt` {
    internal val lambda_1: @Composable RowScope.() -> Unit =
        { Text(text = "Simple Notification") }

    internal val lambda_2: @Composable RowScope.() -> Unit =
        { Text(text = "Message Style Notification") }

    internal val lambda_3: @Composable RowScope.() -> Unit =
        { Text(text = "Big Picture Style Notification") }

    internal val lambda_4: @Composable RowScope.() -> Unit =
        { Text(text = "Media Style Notification") }
}
