/*
 * Models player screen state: still loading, or a loaded list of songs.
 */
package com.jalvelix.anniversary.ui.audioPlayer

import com.jalvelix.anniversary.domain.models.SongItem

sealed interface PlayerUIState {

    data object Loading : PlayerUIState

    data class Tracks(
        val items: List<SongItem>
    ) : PlayerUIState

}
