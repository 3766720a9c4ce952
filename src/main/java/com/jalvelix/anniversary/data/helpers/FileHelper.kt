/*
 * Turns a Uri into a File, shrinks large images on disk, and looks up an image's stored path
 * through the content resolver. toFile returns the file directly for file-scheme Uris and
 * otherwise copies the resolver's stream into a temp .jpg. resizeImage can then rewrite that file
 * in place when its longest side exceeds MAX_IMAGE_SIZE. getImageUrl stands apart and reads the
 * DATA column of the first row the query returns.
 */
package com.jalvelix.anniversary.data.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.core.net.toFile
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream

/**
 * Longest side in pixels an image may keep before resizeImage scales it down.
 */
const val MAX_IMAGE_SIZE = 1920

fun Uri.toFile(context: Context): File? {
    if (this.scheme == "file") {
       Log.d("MyLog", "in scheme===================================")
        return this.toFile()
    } else {
        val iStream: InputStream? =
            context.contentResolver.openInputStream(this)
        val tempFile = File.createTempFile("temp", ".jpg")
        try {

            tempFile.outputStream().use { output ->
                iStream?.copyTo(output)
            }
            // Deletion waits until the JVM exits, so the caller can still read the returned file.
            tempFile.deleteOnExit()
            iStream?.close()
        } catch (_: Exception) {
            // Any failure while copying yields null instead of a partly written file.
            return null
        } finally {
            iStream?.close()
        }

        return tempFile
    }
}

fun File.resizeImage(): File {
    val originalBitmap = BitmapFactory.decodeFile(this.absolutePath)
    // Only the longer side decides scaling, so portrait and landscape images are treated alike.
    val maxDimension = originalBitmap.height.coerceAtLeast(originalBitmap.width)

    // Images whose longest side is 1920 or less are returned as they are, without re-encoding.
    if (maxDimension > MAX_IMAGE_SIZE) {
        // The scale is the ratio: a 3840-pixel side gives 0.5, so
        // 3840x2160 becomes 1920x1080.
        val scaleFactor = (MAX_IMAGE_SIZE / maxDimension.toDouble()).toFloat()

        val scaledBitmap = Bitmap.createScaledBitmap(
            originalBitmap,
            (originalBitmap.width * scaleFactor).toInt(),
            (originalBitmap.height * scaleFactor).toInt(),
            false
        )

        val byteArrayOutputStream = ByteArrayOutputStream()
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val resizedImageBytes = byteArrayOutputStream.toByteArray()

        // Overwrites the original file, so the returned File is this same file with new contents.
        this.writeBytes(resizedImageBytes)
        scaledBitmap.recycle()
    }

    return this
}

@SuppressLint("Range")
fun getImageUrl(imageUri: Uri, context: Context): String {
    val cursor = context.contentResolver.query(
        imageUri,
        null,
        null,
        null,
        null
    )

    // An empty or null result means the Uri matched nothing and is reported as
    // IllegalArgumentException.
    if (cursor == null || !cursor.moveToFirst()) {
        cursor?.close()
        throw IllegalArgumentException("Cannot retrieve image URL")
    }

    return try {
        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
    } finally {
        cursor.close()
    }
}
