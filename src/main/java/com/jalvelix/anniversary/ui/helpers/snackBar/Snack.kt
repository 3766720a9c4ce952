// Written from its callers: short messages from view models, shown on screen by SnackObserver.
package com.jalvelix.anniversary.ui.helpers.snackBar

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

object SnackController {

    /**
     * Buffered, so Snack never suspends; messages wait here until SnackObserver collects them.
     */
    private val _message = Channel<String>(Channel.BUFFERED)
    val message: Flow<String> = _message.receiveAsFlow()

    fun sendMessage(message: String) {
        _message.trySend(message)
    }
}

/**
 * Shows the throwable's message; a throwable without one shows nothing.
 */
fun Snack(throwable: Throwable) {
    throwable.message?.let { SnackController.sendMessage(it) }
}

@Composable
fun SnackObserver(context: Context) {
    val owner = LocalLifecycleOwner.current
    LaunchedEffect(owner.lifecycle) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SnackController.message.collect { message ->
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
