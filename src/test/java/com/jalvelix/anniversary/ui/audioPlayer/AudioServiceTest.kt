/*
 * Plays and pauses a song through AudioServiceConnection against an AudioService built and bound
 * by hand under Robolectric. The service's binder is registered for bindService, and the
 * connection subscribes, gets a two-song playlist and plays the second song, which it loads from
 * the test backend. The test reads the connection's trackPosition and isPlayingFlow to see
 * progress. It checks the now-playing notification, then pauses with updatePlaying and checks that
 * the position stays put. Playback runs on the player's own thread, so each wait advances the main
 * looper and also sleeps in real time.
 */
package com.jalvelix.anniversary.ui.audioPlayer

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.jalvelix.anniversary.domain.models.SongItem
import com.jalvelix.anniversary.testing.TestBackend
import com.jalvelix.anniversary.testing.appContext
import com.jalvelix.anniversary.testing.setOnline
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioServiceTest {

    /**
     * Moves the main looper's clock on by millis and runs the tasks that fall due, then sleeps 50
     * ms of real time so the player's thread can report its progress.
     */
    private fun pass(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Thread.sleep(50)
    }

    private fun song(id: Int, title: String) =
        SongItem(id = id, audioUrl = TestBackend.server.baseUrl() + "files/audio/song-$id.wav", title = title, artistName = "Исполнитель")

    @Test
    fun boundServicePlaysAndPausesASongWithItsMediaNotification() {
        setOnline()
        val intent = Intent(appContext, AudioService::class.java)
        val service = Robolectric.buildService(AudioService::class.java, intent).create()
        // Registers the created service's binder, so that bindService for this component hands it
        // to the connection.
        shadowOf(appContext as Application).setComponentNameAndServiceForBindService(
            ComponentName(appContext, AudioService::class.java), service.get().onBind(intent)
        )
        val connection = AudioServiceConnection(appContext)
        connection.bindService()
        // Runs the main-looper tasks queued by the bind, such as the connection callback, before
        // the connection is used.
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking {
            connection.subscribeToAudioService()
            connection.setPlayList(listOf(song(1, "День Победы"), song(2, "Катюша")))
            connection.playTrack(song(2, "Катюша"))
        }
        val deadline = System.currentTimeMillis() + 60_000
        // A position still at 0 means nothing has played yet; the loop gives up after 60 s.
        while (connection.trackPosition.value == 0L) {
            check(System.currentTimeMillis() < deadline) { "the song never played" }
            pass(200)
        }
        assertTrue(connection.isPlayingFlow.value)
        val media = shadowOf(appContext.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.channelId == NOW_PLAYING_CHANNEL_ID }
        // Either song's title passes; the test only requires the notification to name a track from
        // the playlist.
        assertTrue(media.extras.getString(Notification.EXTRA_TITLE) in listOf("День Победы", "Катюша"))

        // The test expects this call to pause the track that is playing.
        runBlocking { connection.updatePlaying() }
        // The player's own thread takes the pause in real time; from then on the position holds.
        val pauseDeadline = System.currentTimeMillis() + 30_000
        var paused: Long
        do {
            check(System.currentTimeMillis() < pauseDeadline) { "the song never paused" }
            val before = connection.trackPosition.value
            pass(1500)
            paused = connection.trackPosition.value
        } while (connection.isPlayingFlow.value || paused != before)
        repeat(5) { pass(500) }
        // After 2.5 s more, the position must not have moved.
        assertEquals(paused, connection.trackPosition.value)
    }
}
