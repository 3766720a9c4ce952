/*
 * Writes a Bitmap to external storage, either as PNG in a "MyImages" folder or as JPEG in the
 * public Pictures folder followed by a media scan.
 */
package com.jalvelix.anniversary.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@Throws(IOException::class)
fun saveBitmapToStorage(context: Context, bitmap: Bitmap, fileName: String) {
    val state = android.os.Environment.getExternalStorageState()
    // If storage is not mounted, the function returns without writing or throwing anything.
    if (android.os.Environment.MEDIA_MOUNTED == state) {
        val dir = File(android.os.Environment.getExternalStorageDirectory(), "MyImages")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, "$fileName.png")
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        } finally {
            // The stream is closed even when compress or flush throws.
            fos?.close()
        }
    }
}

fun saveBitmapToGallery(context: Context, bitmap: Bitmap, fileName: String): Boolean {
    val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    // FileOutputStream truncates an existing file with the same name, so it is overwritten.
    val file = File(directory, "$fileName.jpg")

    return try {
        val fos = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.flush()
        fos.close()
        // The scan lets gallery apps index the new file; the call does not wait for the scan to
        // finish.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(file.toString()),
            null,
            null
        )
        true
    } catch (e: IOException) {
        e.printStackTrace()
        false
    }
}
