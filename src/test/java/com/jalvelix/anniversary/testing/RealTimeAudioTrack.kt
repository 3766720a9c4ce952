package com.jalvelix.anniversary.testing

import android.media.AudioTrack
import android.os.SystemClock
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * The sound output as a phone has it, for every test (robolectric.properties): a track takes no more than its
 * buffer holds and plays from it at its sample rate, on the device's clock, only while it plays. Robolectric's own
 * output takes a whole song at once and counts it played, so a song ended within moments of starting, however a
 * test moved the clock.
 */
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack

    /** Frames written since the last flush, and those played up to [playingSince] (-1 while not playing). */
    private var written = 0L
    private var playedBefore = 0L
    private var playingSince = -1L

    /** A track's format is fixed when it is made. */
    private val frameSize by lazy { track.format.frameSizeInBytes }

    private fun played(): Long {
        if (playingSince < 0) return playedBefore
        return minOf(written, playedBefore + (SystemClock.uptimeMillis() - playingSince) * track.sampleRate / 1000)
    }

    /** Counts what has played so far and goes on from now, playing or not. */
    private fun restart(playing: Boolean) {
        playedBefore = played()
        playingSince = if (playing) SystemClock.uptimeMillis() else -1L
    }

    /** How many of [size] bytes the buffer has room for. */
    private fun room(size: Int): Int {
        // A track that ran dry takes up again where it stopped.
        if (playingSince >= 0 && played() == written) restart(true)
        return minOf(size.toLong(), (track.bufferSizeInFrames - (written - played())) * frameSize).toInt().coerceAtLeast(0)
    }

    private fun wrote(bytes: Int): Int = bytes.also { if (it > 0) written += it / frameSize }

    @Implementation
    override fun native_write_byte(data: ByteArray, offset: Int, size: Int, format: Int, blocking: Boolean): Int =
        wrote(super.native_write_byte(data, offset, room(size), format, blocking))

    @Implementation
    override fun native_write_native_bytes(data: ByteBuffer, position: Int, size: Int, format: Int, blocking: Boolean): Int =
        wrote(super.native_write_native_bytes(data, position, room(size), format, blocking))

    @Implementation
    override fun getPlaybackHeadPosition(): Int = played().toInt()

    @Implementation
    override fun play() {
        super.play()
        restart(true)
    }

    @Implementation
    protected fun native_pause() = restart(false)

    @Implementation
    override fun flush() {
        super.flush()
        written = 0
        playedBefore = 0
        if (playingSince >= 0) playingSince = SystemClock.uptimeMillis()
    }
}
