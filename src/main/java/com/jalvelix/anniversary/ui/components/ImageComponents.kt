/*
 * Shows remote or resource images at their own width-to-height ratio, with variants that add a
 * blurred backdrop, a pulsing placeholder background, or pinch zoom. Each URL variant passes a
 * Coil ImageRequest with Size.ORIGINAL to rememberAsyncImagePainter and reads the drawable's
 * intrinsic size once the painter state becomes Success. Until that happens, the ratio stays at 1
 * and a progress indicator is shown. The blur variant also fetches a software Bitmap with its own
 * ImageLoader. It draws that bitmap behind the sharp image, blurring it with Modifier.blur from
 * API 31 and with RenderScript below that.
 */
package com.jalvelix.anniversary.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import androidx.compose.animation.animateColor
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Size
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.BLUR_RADIUS
import com.jalvelix.anniversary.ui.utils.HEIGHT_PHOTO_PHONE
import com.jalvelix.anniversary.ui.utils.HEIGHT_PHOTO_TABLET
import com.jalvelix.anniversary.ui.utils.isTablet

/**
 * Shows a URL image at its native ratio, optionally capped by height. Because remember is keyed on
 * imageUrl, imageSize resets to zero when the URL changes. Example: a 1200x800 image gives a ratio
 * of 1.5, and with height 200dp it is at most 200dp tall and 300dp wide.
 */
@Composable
fun ImageWithAspectRatio(
    imageUrl: String,
    modifier: Modifier = Modifier,
    height: Dp = Dp.Unspecified,
    onShowFullScreen: () -> Unit
) {
    // Состояние для хранения пропорций изображения
    var imageSize by remember(imageUrl) { mutableStateOf(IntSize.Zero) }

    var context = LocalContext.current
    // The request is rebuilt on each composition. Size.ORIGINAL makes Coil decode at the source
    // size, so the drawable's intrinsic width and height are the picture's real dimensions rather
    // than a size fitted to the layout.
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .size(Size.ORIGINAL) // Получение исходного размера изображения
        .build()

    val painter = rememberAsyncImagePainter(request)

    // The effect restarts on every painter state change, so it sees Success when that state
    // arrives. Until then imageSize stays zero, which leaves the ratio at 1.
    LaunchedEffect(painter.state) {
        // Обновляем состояние загрузки, когда изображение загрузится
        painter.state?.let {
            if (it is AsyncImagePainter.State.Success) {
                // Получаем размеры изображения
                val drawable = it.result.drawable
                // A drawable with no intrinsic size reports -1 for both dimensions. The
                // positive-size checks below treat that like zero and keep the ratio at 1.
                imageSize = IntSize(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight
                )
            }
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Only Loading shows the spinner. Empty, Success and Error all reach the image branch, so
        // after a failed load the painter is still composed, with ratio 1 because imageSize never
        // left zero.
        when (painter.state) {
            is AsyncImagePainter.State.Loading -> {
                // Отображение индикатора загрузки
                RoundProgressBar(
                    color = jalvelixColors.gray3
                )
            }

            else -> {
                // Вычисляем соотношение сторон
                val aspectRatio = if (imageSize.width > 0 && imageSize.height > 0) {
                    imageSize.width.toFloat() / imageSize.height
                } else {
                    1f // Значение по умолчанию
                }

                // Отображение изображения с ограниченной высотой
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { onShowFullScreen() }
                        .run {
                            // With a height cap, the width is capped at height times the ratio, so
                            // the aspectRatio modifier below can meet both limits. With
                            // Dp.Unspecified, the size comes only from the ratio and the incoming
                            // constraints. Example: a 240dp cap and a ratio of 0.75 allow at most
                            // 180dp of width.
                            if (height != Dp.Unspecified)
                            // Ограничиваем высоту
                                heightIn(max = height)
                                    .widthIn(max = height * aspectRatio)
                            else this
                        }
                        .aspectRatio(aspectRatio), // Учитываем оригинальное соотношение
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * Like ImageWithAspectRatio, but it fills the available width and uses its own isLoading flag. The
 * spinner therefore stays up through Empty as well as Loading, and it gives way only on Success or
 * Error.
 */
@Composable
fun FullWidthImageWithAspectRatio(
    imageUrl: String,
    modifier: Modifier = Modifier,
    height: Dp = Dp.Unspecified,
    onShowFullScreen: () -> Unit,
) {
    // Состояние для хранения пропорций изображения
    var imageSize by remember(imageUrl) { mutableStateOf(IntSize.Zero) }
    var isLoading by remember { mutableStateOf(true) }

    var context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .size(Size.ORIGINAL)
        .build()

    val painter = rememberAsyncImagePainter(model = request)
    // The state is read once per composition and used as the effect key, so the effect relaunches
    // on each Coil state transition.
    val painterState = painter.state
    LaunchedEffect(painterState) {
        // Обновляем состояние загрузки, когда изображение загрузится
        if (painter.state is AsyncImagePainter.State.Success) {
            // Получаем размеры изображения
            val drawable = (painter.state as AsyncImagePainter.State.Success).result.drawable
            imageSize = IntSize(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
            // Written after imageSize in the same effect, so the first composition that drops the
            // spinner already has the real ratio rather than the fallback of 1.
            isLoading = false
        }
        // A failed load also clears isLoading, so the progress bar gives way. isLoading is not
        // keyed on imageUrl.
        if (painter.state is AsyncImagePainter.State.Error) isLoading = false
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // When the default height is Dp.Unspecified, heightIn leaves the maximum open, so the
        // height follows the full width divided by the ratio. Example: 360dp wide with a ratio of
        // 1.8 gives 200dp tall.
        if (isLoading) {
            RoundProgressBar(
                color = jalvelixColors.gray3
            )
        } else {
            // Вычисляем соотношение сторон
            val aspectRatio = if (imageSize.width > 0 && imageSize.height > 0) {
                imageSize.width.toFloat() / imageSize.height
            } else {
                1f // Значение по умолчанию
            }

            // Отображение изображения с ограниченной высотой
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = height)
                    .clickable { onShowFullScreen() }
                    .aspectRatio(aspectRatio)
                    .padding(0.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Decodes the resource into an ImageBitmap during composition, so the size is known at once and
 * there is no loading state. The ratio is the bitmap's width over its height, with the same
 * full-width and height-cap layout as the URL variant.
 */
@Composable
fun ResourceImageWithAspectRatio(
    imageRes: Int,
    modifier: Modifier = Modifier,
    height: Dp = Dp.Unspecified,
    onShowFullScreen: () -> Unit,
) {

    val bitmap = ImageBitmap.imageResource(
        id = imageRes,
    )
    val imageSize = IntSize(bitmap.width, bitmap.height)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Image(
            bitmap = bitmap,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = height)
                .clickable { onShowFullScreen() }
                .aspectRatio(imageSize.width.toFloat() / imageSize.height)
                .padding(0.dp),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Shows the photo centred in a box whose height is a share of the screen height, over a blurred
 * copy of the same picture stretched to fill that box. Two loads run. The painter supplies the
 * sharp image and its intrinsic size, and a one-off ImageLoader call supplies the Bitmap used as
 * the backdrop.
 */
@Composable
fun ImageWithAspectRatioWithBlur(
    imageUrl: String,
    modifier: Modifier = Modifier,
    onShowFullScreen: () -> Unit,
) {
    // This value scales the screen height; it is not a width-to-height ratio. Example: a value of
    // 0.4 on an 800dp-tall screen would make the box 320dp high.
    val ratio = if (isTablet()) HEIGHT_PHOTO_TABLET else HEIGHT_PHOTO_PHONE

    // Состояние для хранения пропорций изображения
    var imageSize by remember(imageUrl) { mutableStateOf(IntSize.Zero) }
    // Starts at 1 and is only replaced when the painter reaches Success. It is not keyed on
    // imageUrl.
    var aspectRatio by remember { mutableStateOf(1f) }

    var context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    val screenWidth = configuration.screenWidthDp.dp
    val height = screenHeight * ratio

    var bitmap by remember { mutableStateOf<Bitmap?>(null) }
    var blurredBitmap by remember { mutableStateOf<Bitmap?>(null) }

    val request = ImageRequest.Builder(LocalContext.current)
        .data(imageUrl)
        .size(Size.ORIGINAL) // Получение исходного размера изображения
        .build()

    val painter = rememberAsyncImagePainter(request)
    val painterState = painter.state

    LaunchedEffect(painterState) {
        // Обновляем состояние загрузки, когда изображение загрузится
        painter.state.let {
            if (it is AsyncImagePainter.State.Success) {
                // Получаем размеры изображения
                val drawable = it.result.drawable
                // The ratio is computed once here, so both image branches read the same stored
                // value. A drawable with no intrinsic size gives -1 / -1, which is 1.0.
                imageSize = IntSize(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight
                )

                // Вычисляем соотношение сторон
                aspectRatio = imageSize.width.toFloat() / imageSize.height
                Log.d("MyLog", "aspectRatio 2 = $aspectRatio")
            }
        }
    }

    // Keyed on Unit, so this runs once while the composable stays in composition and does not
    // rerun when imageUrl changes. allowHardware(false) makes Coil return a software bitmap, whose
    // pixels toBitmap and RenderScript can read.
    LaunchedEffect(Unit) {
        val loader = ImageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .allowHardware(false) // Важно! Для RenderScript нужен программный Bitmap
            .build()

        // execute suspends until the load ends. An error result is not a SuccessResult, so bitmap
        // stays null and neither backdrop branch draws anything.
        bitmap = (loader.execute(request) as? SuccessResult)?.drawable?.toBitmap()

        blurredBitmap = bitmap?.let { applyBlur(it, context, 6f) }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        when (painter.state) {
            is AsyncImagePainter.State.Loading -> {
                // Отображение индикатора загрузки
                RoundProgressBar(
                    color = jalvelixColors.gray3
                )
            }

            else -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Compares the image's ratio with the box's ratio, screen width over box
                    // height; Dp divided by Dp gives a plain Float. Example: a 1600x900 image
                    // (about 1.78) in a 411dp by 320dp box (about 1.28) counts as wide.
                    val isWide = imageSize.width.toFloat() / imageSize.height >= screenWidth / height
                    // Below API 31 the backdrop is blurred in pixels by LegacyBlurImage. From API
                    // 31 Modifier.blur blurs at draw time instead, since that modifier has no
                    // effect on older versions.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        bitmap?.let {
                            LegacyBlurImage(
                                bitmap = it,
                                radius = 24f
                            )
                        }
                    } else {
                        bitmap?.let {
                            BlurImage(
                                bitmap = it,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .blur(BLUR_RADIUS.dp, BLUR_RADIUS.dp)
                            )
                        }
                    }

                    // Wide images sit in a full-width box and narrow ones in a full-height box.
                    // Both apply the same limits: at most the box height tall and height times
                    // aspectRatio wide, then aspectRatio, with Fit scaling inside.
                    if (isWide) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(height)
                                .align(Alignment.Center),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painter,
                                contentDescription = null,
                                modifier = Modifier
                                    .clickable { onShowFullScreen() }
                                    .run {
                                        if (height != Dp.Unspecified)
                                        // Ограничиваем высоту
                                            heightIn(max = height)
                                                .widthIn(max = height * aspectRatio)
                                        else this
                                    }
                                    .aspectRatio(aspectRatio), // Учитываем оригинальное соотношение
                                contentScale = ContentScale.Fit
                            )
                        }
                    } else {
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .height(height)
                                .align(Alignment.Center),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painter,
                                contentDescription = null,
                                modifier = Modifier
                                    .clickable { onShowFullScreen() }
                                    .run {
                                        if (height != Dp.Unspecified)
                                        // Ограничиваем высоту
                                            heightIn(max = height)
                                                .widthIn(max = height * aspectRatio)
                                        else this
                                    }
                                    .aspectRatio(aspectRatio), // Учитываем оригинальное соотношение
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns a new bitmap with the input's size and config and leaves the input unchanged. On API 31
 * and up, it runs the RenderScript intrinsic blur with a fresh context that is destroyed after the
 * copy. Below API 31, it returns the new bitmap cleared to transparent. The !! throws for a bitmap
 * whose config is null. The blur path expects a 4-byte RGBA bitmap to match Element.U8_4.
 */
fun applyBlur(bitmap: Bitmap, context: Context, radius: Float): Bitmap {
    val outputBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config!!)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val rs = RenderScript.create(context)
        val input = Allocation.createFromBitmap(rs, bitmap)
        val output = Allocation.createTyped(rs, input.type)
        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

        // The intrinsic throws if the radius falls outside zero (exclusive) to 25 (inclusive), so
        // callers must stay within that range.
        script.setRadius(radius) // Радиус от 0 до 25
        script.setInput(input)
        script.forEach(output)
        // forEach writes the blurred pixels into the output allocation, and copyTo moves them into
        // outputBitmap.
        output.copyTo(outputBitmap)

        rs.destroy()
    } else {
        // Для старых устройств - прозрачный Bitmap
        outputBitmap.eraseColor(0)
    }

    return outputBitmap
}

/**
 * Blurs the bitmap with RenderScript inside composition and shows the result through BlurImage.
 * The caller passes radius 24, which is within the intrinsic's limit of 25.
 */
@Composable
private fun LegacyBlurImage(bitmap: Bitmap, radius: Float, modifier: Modifier = Modifier.fillMaxSize()) {
    val context = LocalContext.current
    val rs = RenderScript.create(context)

    val input = Allocation.createFromBitmap(rs, bitmap)
    val output = Allocation.createTyped(rs, input.type)
    // Building the script from input.element keeps its element matching whatever format
    // createFromBitmap chose for this bitmap. A fixed element could mismatch, as it can in
    // applyBlur.
    val script = ScriptIntrinsicBlur.create(rs, input.element)

    script.setRadius(radius)
    script.setInput(input)
    // The blur writes into its own output allocation and a new Bitmap, so the caller's bitmap stays
    // sharp and each recomposition blurs it once. Each run creates and destroys its own
    // RenderScript context.
    script.forEach(output)

    // Same size and config as the source, so copyTo fits exactly. The !! throws if the source
    // bitmap has no config.
    val blurredBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config!!)
    output.copyTo(blurredBitmap)
    rs.destroy()

    BlurImage(blurredBitmap, modifier)
}

/**
 * FillBounds stretches the bitmap to the modifier's size and ignores its ratio, which lets the
 * backdrop cover the whole box. The default modifier fills all available space.
 */
@Composable
fun BlurImage(bitmap: Bitmap, modifier: Modifier = Modifier.fillMaxSize()) {
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
        modifier = modifier
    )
}

/**
 * Draws an image over a background that pulses between startColor and endColor until the painter
 * reaches Success, then eases to successColor. imageUrl wins when both sources are given, and
 * passing neither throws during composition.
 */
@Composable
fun ImageWithPreloader(
    imageUrl: String? = null,
    localImageRes: Int? = null,
    contentDescription: String? = null,
    scale: ContentScale = ContentScale.Crop,
    modifier: Modifier = Modifier,
    startColor: Color = jalvelixColors.lightGray,
    endColor: Color = jalvelixColors.gray3,
    successColor: Color = jalvelixColors.white
) {
    // Создаем painter в зависимости от входных параметров
    val painter = when {
        imageUrl != null -> rememberAsyncImagePainter(imageUrl)
        localImageRes != null -> rememberAsyncImagePainter(localImageRes)
        else -> throw IllegalArgumentException("Provide either imageUrl or localImageRes.")
    }

    // Определяем состояние загрузки
    val isSuccess = painter.state is AsyncImagePainter.State.Success

    // Анимация для фона при загрузке
    val infiniteTransition = rememberInfiniteTransition()
    // The transition keeps running whatever the load state; animateColorAsState below simply stops
    // targeting it. A 1000 ms tween with Reverse repeat makes one start-to-end-to-start cycle take
    // 2 seconds.
    val animatedColor by infiniteTransition.animateColor(
        initialValue = startColor,
        targetValue = endColor,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Цвет фона в зависимости от состояния
    val backgroundColor by animateColorAsState(
        targetValue = if (isSuccess) successColor else animatedColor
    )

    // Error is not Success, so after a failed load the pulsing background stays behind whatever
    // the painter draws.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // Изображение поверх анимированного фона
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            contentScale = scale
        )
    }
}

/**
 * Chooses its source like ImageWithPreloader but adds no placeholder, sizing or click handling.
 * The painter draws whatever state it is in within the given modifier.
 */
@Composable
fun SimpleImageLoader(
    imageUrl: String? = null,
    localImageRes: Int? = null,
    contentDescription: String? = null,
    modifier: Modifier = Modifier
) {
    val painter = when {
        imageUrl != null -> rememberAsyncImagePainter(model = imageUrl)
        localImageRes != null -> rememberAsyncImagePainter(model = localImageRes)
        else -> throw IllegalArgumentException("Provide either imageUrl or localImageRes.")
    }

    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
    )
}

/**
 * Full-screen black viewer with pinch zoom and pan. The request listener records the intrinsic
 * size on success, and the effect keyed on that size sets minScale and the starting scale. The
 * gesture handler clamps scale between minScale and maxScale and adds each pan to offset, and
 * graphicsLayer applies both at draw time.
 */
@Composable
fun ImageWithZoom(
    imageUrl: String,
    modifier: Modifier = Modifier,
) {
    var scale by remember { mutableStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    var imageSize by remember { mutableStateOf(IntSize.Zero) }
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Вычисляем начальный масштаб для заполнения ширины
    var imageWidth by remember { mutableStateOf(0f) }
    var imageHeight by remember { mutableStateOf(0f) }
    var context = LocalContext.current
    // Remembered, as in ImageWithAspectRatioWithBlur: a new request each recomposition reloads
    // without end.
    val request = remember(imageUrl) { ImageRequest.Builder(context)
        .data(imageUrl)
        .size(Size.ORIGINAL)
        .listener(object : ImageRequest.Listener {
            // Writing imageSize here changes the key of the LaunchedEffect below, which then
            // recomputes minScale and resets scale.
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                val drawable = result.drawable
                imageSize = IntSize(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight
                )
            }

            // These callbacks do nothing, so after an error imageSize stays zero and the effect
            // leaves minScale and scale at 1.
            override fun onError(request: ImageRequest, result: ErrorResult) {}
            override fun onStart(request: ImageRequest) {}
            override fun onCancel(request: ImageRequest) {}
        })
        .build() }

    val painter = rememberAsyncImagePainter(request)

    var minScale by remember { mutableStateOf(1f) }
    // Nothing in this composable changes it, so zoom tops out at ten times.
    var maxScale by remember { mutableStateOf(10f) }

    // Обновляем масштаб после загрузки изображения
    LaunchedEffect(imageSize) {
        if (imageSize.width > 0 && imageSize.height > 0) {
            imageWidth = imageSize.width.toFloat()
            imageHeight = imageSize.height.toFloat()
            // This converts the screen width to pixels and scales the image so it fills that
            // width. ContentScale.Fit already shrinks a wider image to the screen, so only a
            // narrower one is scaled up. Example: 411dp at density 2.625 is about 1079px; a
            // 2158px-wide image keeps minScale 1, and a 540px-wide one gets about 2.
            val screenWidthPx = with(density) { configuration.screenWidthDp.dp.toPx() }
            minScale = screenWidthPx / minOf(imageWidth, screenWidthPx)
            // Every new imageSize resets the zoom to the fill-width scale, while offset keeps its
            // previous value.
            scale = minScale
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .pointerInput(Unit) {
                // centroid and rotation are ignored, so zoom centres on the layer's default centre
                // origin and the image never rotates. Example: scale 2 with minScale 1 and a pinch
                // zoom of 0.4 gives 0.8, which is clamped to 1.
                detectTransformGestures { centroid, pan, zoom, rotation ->
                    scale = (scale * zoom).coerceIn(minScale, maxScale)

                    // Обновляем смещение
                    offset += pan
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // The gesture detector sits on the outer Box, so gestures are handled in every state but
        // only the Success branch applies the transform. Empty draws nothing, and Error shows a
        // message on the black background.
        when (painter.state) {
            is AsyncImagePainter.State.Loading -> {
                CircularProgressIndicator(color = Color.Gray)
            }

            is AsyncImagePainter.State.Success -> {
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .graphicsLayer(
                            scaleX = scale,
                            scaleY = scale,
                            translationX = offset.x,
                            translationY = offset.y
                        ),
                    contentScale = ContentScale.Fit
                )
            }

            is AsyncImagePainter.State.Error -> {
                Text("Ошибка загрузки изображения", color = Color.Red)
            }

            AsyncImagePainter.State.Empty -> {}
        }
    }
}
