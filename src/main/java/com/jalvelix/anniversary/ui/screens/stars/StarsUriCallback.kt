/*
 * Wraps a view model, sheet state, scope, two mutable states and a context into a single (Uri) ->
 * Any? function object.
 */
package com.jalvelix.anniversary.ui.screens.stars

import android.content.Context
import android.net.Uri
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class StarsUriCallback(
    private val viewModel: StarsViewModel,
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val context: Context
) : (Uri) -> Any? {
    /**
     * Each call passes the stored objects, in constructor order, plus the incoming uri to
     * handleStarsUri and returns its result.
     */
    override operator fun invoke(uri: Uri): Any? = handleStarsUri(viewModel, sheetState, scope, firstState, secondState, context, uri)
}
