/*
 * An interaction source that never emits anything, so indications that observe it see no press or
 * hover states.
 */
package com.jalvelix.anniversary.ui.utils

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class NoRippleInteractionSource : MutableInteractionSource {

    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) {}

    /**
     * Reports success while discarding the interaction.
     */
    override fun tryEmit(interaction: Interaction) = true

}
