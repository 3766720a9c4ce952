/*
 * Reads a media file's duration in milliseconds from its metadata, or returns null.
 */
package com.jalvelix.anniversary.ui.utils

import android.media.MediaMetadataRetriever

fun getDurationFromMp3Url(url: String): Long? {
    var duration: Long? = null
    val mediaMetadataRetriever = MediaMetadataRetriever()
    try {
        // Установка источника данных (URL)
        mediaMetadataRetriever.setDataSource(url, HashMap())
        // Извлечение длительности из метаданных
        val durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        if (durationStr != null) {
            duration = durationStr.toLong()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Освобождение ресурсов
        mediaMetadataRetriever.release()
    }
    return duration
}
