/*
 * Builds and launches Android intents that send text, links and images to other apps or open URLs,
 * with store-page fallbacks when a target app does not resolve. downloadImage and saveTempImage
 * form a pipeline: Coil loads the URL into a bitmap, which is written as a JPEG into the cache
 * directory. shareContent runs that pipeline on the IO dispatcher, then switches to Main to wrap
 * the file in a FileProvider URI and open a chooser. Every function starts activities from the
 * Context it is given.
 */
package com.jalvelix.anniversary.ui.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sends url as plain text only to the app with appPackageName. If no activity in that package
 * resolves, or launching it throws ActivityNotFoundException, it opens that package's store page
 * instead, and does nothing if no app can handle the market URI.
 */
fun shareUrlViaApp(context: Context, appPackageName: String, url: String) {
    val sendIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, url)
        // setPackage limits resolution to the named app, so resolveActivity returns null when that
        // app is not installed or cannot take text/plain.
        setPackage(appPackageName)
    }

    Log.d("MyLog", "intent = $sendIntent")

    if (sendIntent.resolveActivity(context.packageManager) != null) {
        Log.d("MyLog", "intent = $sendIntent")
        try {
            context.startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            val store = "market://details?id=$appPackageName"
            val goToMarket = Intent(Intent.ACTION_VIEW, Uri.parse(store))
            if (goToMarket.resolveActivity(context.packageManager) != null) {
                context.startActivity(goToMarket)
            }
        }
    } else {
        val store = "market://details?id=$appPackageName"
        val goToMarket = Intent(Intent.ACTION_VIEW, Uri.parse(store))
        if (goToMarket.resolveActivity(context.packageManager) != null) {
            context.startActivity(goToMarket)
        }
    }
}


/**
 * Shares url as plain text through the system chooser. The null title gives the default heading,
 * and nothing checks for a receiver before starting.
 */
fun shareLink(context: Context, url: String) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, url)
        type = "text/plain"
    }

    val shareIntent = Intent.createChooser(sendIntent, null)
    context.startActivity(shareIntent)
}

/**
 * Because LaunchedEffect is keyed on url, the browser opens once when this enters composition and
 * again only when url changes, not on every recomposition.
 */
@Composable
fun OpenBrowser(url: String) {
    val context = LocalContext.current
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    LaunchedEffect(url) {
        context.startActivity(intent)
    }
}

/**
 * imageUri goes as EXTRA_STREAM and comment as accompanying text. Unlike shareContent, no URI
 * read-permission flag is added.
 */
fun shareImageWithComment(context: Context, imageUri: Uri, comment: String) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_STREAM, imageUri)
        putExtra(Intent.EXTRA_TEXT, comment)
        type = "image/jpeg"
    }

    val shareIntent = Intent.createChooser(sendIntent, "Поделиться изображением через")
    context.startActivity(shareIntent)
}

/**
 * Returns a cache file holding the image at url as a JPEG. It returns null when the request is not
 * a SuccessResult, has no drawable, or anything throws, including while saving. A new ImageLoader
 * is created on each call.
 */
suspend fun downloadImage(context: Context, url: String): File? {
    return try {
        val loader = ImageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .build()

        val result = (loader.execute(request) as? SuccessResult)?.drawable?.toBitmap()
        result?.let { bitmap ->
            saveTempImage(context, bitmap)
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Writes bitmap at JPEG quality 100 to a uniquely named shared_image_*.jpg in cacheDir; use closes
 * the stream even if compress throws.
 */
private fun saveTempImage(context: Context, bitmap: android.graphics.Bitmap): File {
    val file = File.createTempFile("shared_image_", ".jpg", context.cacheDir)
    FileOutputStream(file).use { outputStream ->
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, outputStream)
    }
    return file
}

/**
 * Downloads imageUrl on IO in a new scope, then shares the file plus pageUrl on Main. If the
 * download yields null, nothing is shown.
 */
fun shareContent(context: Context, imageUrl: String, pageUrl: String) {
    CoroutineScope(Dispatchers.IO).launch {
        val imageFile = downloadImage(context, imageUrl)

        withContext(Dispatchers.Main) {
            if (imageFile != null) {
                // Если изображение успешно загружено → отправляем файл + ссылку
                val fileUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", imageFile)
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "image/*"
                    putExtra(Intent.EXTRA_TEXT, pageUrl)
                    putExtra(Intent.EXTRA_STREAM, fileUri)
                    // Gives the chosen receiver temporary read access to the content URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                context.startActivity(Intent.createChooser(shareIntent, "Поделиться через"))
            }
        }
    }
}

/**
 * Opens stickerPackUrl with any app that can view it, falls back to the messenger's store page,
 * and does nothing if neither resolves.
 */
fun openTelegramStickerPack(context: Context, stickerPackUrl: String) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(stickerPackUrl)
    }
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    } else {
        // Если Telegram не установлен, открываем страницу в Google Play
        val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.telegram.messenger"))
        if (playStoreIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(playStoreIntent)
        }
    }
}
