/*
 * Shows and hides a player's media notification. The PlayerNotificationManager is built once, at
 * construction, with the session token, the caller's listener and an inner adapter that supplies
 * the title, text and artwork. showNotificationForPlayer attaches a player to that manager, and
 * hideNotification detaches it. Artwork is fetched asynchronously through Coil's image loader. The
 * adapter keeps the last artwork URI and its bitmap between calls.
 */
package com.jalvelix.anniversary.ui.audioPlayer

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import androidx.media3.common.Player
import androidx.media3.ui.PlayerNotificationManager
import coil.imageLoader
import coil.request.ImageRequest
import com.jalvelix.anniversary.R

/**
 * Passed to Coil's size(), so the artwork is decoded at 144 px rather than at full size.
 */
const val NOTIFICATION_LARGE_ICON_SIZE = 144
const val NOW_PLAYING_NOTIFICATION_ID = 45881
const val NOW_PLAYING_CHANNEL_ID = "media.NOW_PLAYING"

/**
 * Written from its user AudioService: the media notification of the service's player, built by
 * media3's PlayerNotificationManager on NOW_PLAYING_CHANNEL_ID, which it creates on first use.
 */
class MediaNotificationManager(
    private val context: Context,
    sessionToken: android.media.session.MediaSession.Token,
    notificationListener: PlayerNotificationManager.NotificationListener,
) {
    /**
     * The session token is set after build() so the notification is tied to the caller's media
     * session.
     */
    private val notificationManager: PlayerNotificationManager =
        PlayerNotificationManager.Builder(context, NOW_PLAYING_NOTIFICATION_ID, NOW_PLAYING_CHANNEL_ID)
            .setChannelNameResourceId(R.string.media_notification_channel)
            .setChannelDescriptionResourceId(R.string.media_notification_channel_description)
            .setMediaDescriptionAdapter(DescriptionAdapter())
            .setNotificationListener(notificationListener)
            .setSmallIconResourceId(R.drawable.small_icon_media_not)
            .build()
            .apply { setMediaSessionToken(sessionToken) }

    fun showNotificationForPlayer(player: Player) {
        notificationManager.setPlayer(player)
    }

    /**
     * Passing null detaches the player, which makes the manager cancel its notification.
     */
    fun hideNotification() {
        notificationManager.setPlayer(null)
    }

    /**
     * Title and artist come from the media item's metadata. The artwork is loaded once per URI and
     * handed to the notification through the callback when it arrives.
     */
    private inner class DescriptionAdapter : PlayerNotificationManager.MediaDescriptionAdapter {
        /**
         * Stays null while a load for currentIconUri is still pending.
         */
        private var currentIconUri: Uri? = null
        private var currentBitmap: Bitmap? = null

        /**
         * A missing title becomes an empty string because this method must return non-null.
         */
        override fun getCurrentContentTitle(player: Player): CharSequence =
            player.mediaMetadata.title ?: ""

        override fun getCurrentContentText(player: Player): CharSequence? =
            player.mediaMetadata.albumArtist

        /**
         * Returning null means the notification has no tap action.
         */
        override fun createCurrentContentIntent(player: Player): PendingIntent? = null

        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            // With no artwork URI, no large icon is shown and the cached URI and bitmap are left
            // as they were.
            val iconUri = player.mediaMetadata.artworkUri ?: return null
            // For the same URI, no new request is made: this returns the cached bitmap, or null if
            // that load hasn't finished.
            if (iconUri == currentIconUri) return currentBitmap
            currentIconUri = iconUri
            // Drops the previous artwork so a stale bitmap is never returned for the new URI.
            currentBitmap = null
            val request = ImageRequest.Builder(context)
                .data(iconUri)
                .size(NOTIFICATION_LARGE_ICON_SIZE)
                .allowHardware(false)
                .target { drawable ->
                    val bitmap = drawable.toBitmap()
                    // Caching first lets later calls for this URI return the bitmap directly.
                    currentBitmap = bitmap
                    callback.onBitmap(bitmap)
                }
                .build()
            context.imageLoader.enqueue(request)
            // The notification shows no large icon until callback.onBitmap delivers the loaded
            // bitmap.
            return null
        }
    }
}
