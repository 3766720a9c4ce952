/*
 * Decodes a picture from a content Uri at reduced size, draws an overlay onto a mutable copy, and
 * writes the result back to the same Uri as JPEG on a background thread while returning the
 * in-memory bitmap at once. mixImages draws a drawable resource as a square in the bottom-left
 * corner, and overlayImage fetches an image by URL with Coil and stretches it over the whole
 * picture. Both decode in two passes: a bounds-only pass feeds calculateInSampleSize, then the Uri
 * is reopened for the real decode. saveBitmapToFile writes a bitmap into the app cache directory.
 */
package com.jalvelix.anniversary.ui.components.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.scale
import androidx.core.net.toUri
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun mixImages(imageUri: Uri, overlayResId: Int, context: Context): Pair<Uri, Bitmap> {
    val imageStream = context.contentResolver.openInputStream(imageUri)
        ?: throw IllegalArgumentException("Image URI is invalid or image not found") // Проверка на null

    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    // This pass only fills outWidth and outHeight without allocating pixels, and it consumes the
    // stream, so the real decode must open the Uri again.
    imageStream.use { BitmapFactory.decodeStream(it, null, options) }

    // Оптимизация: Рассчитайте значения для уменьшения размера изображения
    options.inSampleSize = calculateInSampleSize(options, 800, 800) // Уменьшить до 800x800
    // Without resetting this flag the second decode would return null and hit the exception below.
    options.inJustDecodeBounds = false

    val bitmap =
        context.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IllegalArgumentException("Failed to decode bitmap from imageUri") // Проверка на null
    Log.d("BitmapInfo", "Width: ${bitmap.width}, Height: ${bitmap.height}")

    // The overlay square's side is 20% of the decoded width, so a 2000-pixel-wide picture gets a
    // 400x400 overlay whatever the drawable's own size.
    val overlayDrawable = ContextCompat.getDrawable(context, overlayResId)
        ?: throw IllegalArgumentException("Overlay drawable cannot be null")

    // Оверлей — квадрат со стороной 20% ширины исходного изображения
    val overlayBitmap = createBitmap(
        (bitmap.width * 0.2).toInt(),
        (bitmap.width * 0.2).toInt()
    )

    val canvas = Canvas(overlayBitmap)
    overlayDrawable.setBounds(0, 0, canvas.width, canvas.height)
    overlayDrawable.draw(canvas)
    Log.d("OverlayInfo", "Overlay Width: ${overlayBitmap.width}, Height: ${overlayBitmap.height}")

    // A decoded bitmap may be immutable, and Canvas needs a mutable ARGB_8888 target to draw on.
    val mutableBitmap: Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

    val mutableCanvas = Canvas(mutableBitmap)

    // Padding is converted from 24dp using the screen density, not the picture size, so on a
    // density of 3 it is 72 pixels regardless of resolution.
    val leftPaddingInPx =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics)

    val bottomPaddingInPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        24f,
        context.resources.displayMetrics
    )

    mutableCanvas.drawBitmap(bitmap, 0f, 0f, null)

    val left = leftPaddingInPx
    // Places the overlay's bottom edge one padding above the bottom, e.g. 1500 - 400 - 72 = 1028.
    val top = mutableBitmap.height - overlayBitmap.height - bottomPaddingInPx
    mutableCanvas.drawBitmap(overlayBitmap, left, top, null)

    // Сохраняем итоговое изображение в отдельном потоке
    Thread {
        // The write runs after this function has returned, and if the resolver gives no stream
        // nothing is written and no error reaches the caller.
        context.contentResolver.openOutputStream(imageUri)?.use { outputStream ->
            mutableBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        }
    }.start()

    return Pair(imageUri, mutableBitmap)
}


suspend fun overlayImage(
    imageUri: Uri,
    overlayImageUrl: String,
    context: Context
): Pair<Uri, Bitmap> {
    // Открываем поток для основного изображения
    val imageStream = context.contentResolver.openInputStream(imageUri)
        ?: throw IllegalArgumentException("Image URI is invalid or image not found") // Проверка на null

    // Декодируем основное изображение с учетом bounds
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    imageStream.use { BitmapFactory.decodeStream(it, null, options) }

    // Оптимизация: рассчитываем inSampleSize для уменьшения размера изображения
    options.inSampleSize = calculateInSampleSize(options, 800, 800) // Уменьшить до 800x800
    options.inJustDecodeBounds = false

    // Загружаем основное изображение
    val bitmap =
        context.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IllegalArgumentException("Failed to decode bitmap from imageUri") // Проверка на null
    Log.d("BitmapInfo", "Width: ${bitmap.width}, Height: ${bitmap.height}")

    // Загружаем накладываемое изображение (например, из URL)
    val overlayBitmap = withContext(Dispatchers.IO) {
        val loader = ImageLoader(context)
        val overlayRequest = ImageRequest.Builder(context)
            .data(overlayImageUrl)
            .build()

        // Преобразуем SuccessResult
        val overlayResult = (loader.execute(overlayRequest) as? SuccessResult)
            ?: throw IllegalArgumentException("Failed to load overlay image from URL") // Проверка на null

        // Converts the loaded drawable to a bitmap and copies it as ARGB_8888 before scaling.
        overlayResult.drawable.toBitmap().copy(Bitmap.Config.ARGB_8888, true)
    }

    // Scaled to exactly the decoded picture's size, so the overlay's aspect ratio is not kept.
    val resizedOverlayBitmap = overlayBitmap.scale(bitmap.width, bitmap.height)

    // Создаем новый Bitmap для результата
    val resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    val canvas = Canvas(resultBitmap)

    // Рисуем основное изображение
    canvas.drawBitmap(bitmap, 0f, 0f, null)

    // Наложение: просто ставим накладываемое изображение на границы основного (растягиваем до тех же размеров)
    canvas.drawBitmap(resizedOverlayBitmap, 0f, 0f, null)

    // Сохраняем итоговое изображение в отдельном потоке с использованием extension-функции
    Thread {
        context.contentResolver.openOutputStream(imageUri)?.use { outputStream ->
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        }
    }.start()

    return Pair(imageUri, resultBitmap)
}


// функция расчета уменьшения размера изображения
fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
    // Reads the sizes left by a bounds-only decode, so options must have gone through that pass
    // first.
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    var inSampleSize = 1

    if (height > reqHeight || width > reqWidth) {
        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2

        // Doubles the factor while both halved sides still reach the target, so it stays a power
        // of two; for 4000x3000 with an 800x800 target, 2000x1500 passes at 1, 1000x750 fails at
        // 2, giving 2.
        while ((halfHeight / inSampleSize) >= reqHeight &&
            (halfWidth / inSampleSize) >= reqWidth
        ) {
            inSampleSize *= 2
        }
    }

    return inSampleSize
}


@Throws(FileNotFoundException::class)
fun saveBitmapToFile(bitmap: Bitmap, context: Context): Uri {
    val cacheDir = context.cacheDir
    // The fixed name means each call overwrites the previous file in the cache directory.
    val file = File(cacheDir, "modified_image.png")

    // Сохраняем Bitmap в файл
    FileOutputStream(file).use { outputStream ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
    }

    // Returns a file-scheme Uri pointing at the cache file.
    return file.toUri()
}
