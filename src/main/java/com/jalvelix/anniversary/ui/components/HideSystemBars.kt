/*
 * Hides the status and navigation bars while the composable stays in composition and shows them
 * again when it leaves. The window comes from the nearest Activity in the Context chain; without
 * one, nothing is changed.
 */
package com.jalvelix.anniversary.ui.components

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

@Composable
fun HideSystemBars() {
    val context = LocalContext.current
    Log.d("MyLog", "HideSystemBars")
    // With Unit as the key, the bars are hidden once on entry, not again on recomposition, and
    // restored only on disposal.
    DisposableEffect(Unit) {
        val activity = context.findActivity()
        val window = activity?.window
        if (window != null) {
            val decorView = window.decorView
            val insetsController = WindowCompat.getInsetsController(window, decorView)
            Log.d("MyLog", "insetsController = $insetsController")
            insetsController.hide(WindowInsetsCompat.Type.statusBars())
            insetsController.hide(WindowInsetsCompat.Type.navigationBars())
            // Hidden bars can still be revealed briefly with a swipe from the edge.
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

            onDispose {
                insetsController.show(WindowInsetsCompat.Type.statusBars())
                insetsController.show(WindowInsetsCompat.Type.navigationBars())
                insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            }
        } else {
            // DisposableEffect needs an onDispose result even when there was nothing to hide.
            onDispose {}
        }

    }
}
/**
 * Walks through nested ContextWrapper layers by baseContext until an Activity turns up. It returns
 * null once a context that is not a wrapper is reached, for example an application context.
 */
fun Context.findActivity(): Activity? {
    var currentContext = this
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}
