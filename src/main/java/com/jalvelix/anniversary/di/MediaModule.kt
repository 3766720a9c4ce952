/*
 * Provides ExoPlayer instances with custom buffering. The provider is unscoped, so each injection
 * builds a new player.
 */
package com.jalvelix.anniversary.di

import android.content.Context
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.upstream.DefaultAllocator
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class MediaModule {
    @Provides
    fun provideExoPlayer(@ApplicationContext context: Context): ExoPlayer {
        // Buffers at least 20 s and at most 60 s, and needs 2 s of media to start or to resume
        // after a stall. It aims for 5 MiB, but the time thresholds take precedence over that byte
        // target.
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, 16))
            .setBufferDurationsMs(
                20000,
                60000,
                2000,
                2000
            )
            .setTargetBufferBytes(5242880)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
        return ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .build()
    }
}
