/*
 * Three player control buttons, Play, Next and Rewind, as enum constants.
 */
package com.jalvelix.anniversary.ui.audioPlayer

enum class ControlButtons {
    Play,
    Next,
    Rewind,
}
