/*
 * Building blocks for Glance home-screen widgets: a fixed-size clickable tile with a faint rounded
 * background, and a story thumbnail that loads in the background. BackgroundCompat gets its fill
 * from cornerRadiusCompat. On Android 12 and up, cornerRadiusCompat uses Glance's native corner
 * radius. On older versions it paints a rounded rectangle into a bitmap instead. WidgetStoryImage
 * runs getImageFromUrl through a Coil ImageLoader once per url and shows a progress spinner until
 * a bitmap arrives.
 */
package vc.ucic.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider
import coil3.ImageLoader
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import io.ktor.http.encodeURLPath
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fill opacity for tiles; on the bitmap path 0.08 × 255 = 20.4, which truncates to an alpha of 20.
 */
const val backgroundAlpha = 0.08f

/**
 * Read as dp on Android 12+, but used directly as bitmap pixel radii on older versions.
 */
const val cornerRadius = 12

@Composable
fun BackgroundCompat(
    modifier: GlanceModifier = GlanceModifier,
    action: Action,
    provider: ColorProvider,
    content: @Composable () -> Unit
) {
    // Background comes before padding, so the fill covers the whole 150×75 dp tile while the
    // content sits 12 dp inside.
    Box(
        modifier = modifier
            .cornerRadiusCompat(cornerRadius, provider, backgroundAlpha)
            .padding(12.dp)
            .clickable(action)
            .width(150.dp)
            .height(75.dp),
        content = content
    )
}

@Composable
fun WidgetStoryImage(
    url: String,
    imageLoader: ImageLoader?
) {
    val context = LocalContext.current
    // Keyed on url, so a new url resets the state to null and brings back the spinner until its
    // image loads.
    var randomImage by remember(url) {
        mutableStateOf<Bitmap?>(null)
    }

    // Reloads only when url changes; a load error leaves the spinner shown.
    LaunchedEffect(key1 = url) {
        // Returns null when imageLoader is null, so the spinner stays.
        try {
            randomImage = getImageFromUrl(
                context = context,
                url = url,
                imageLoader = imageLoader
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the effect can stop when url changes or the composable
            // leaves.
            throw e
        } catch (e: Exception) {
            randomImage = null
        }
    }

    // Local copy lets the null check smart-cast the delegated state.
    val bitmap = randomImage
    if (bitmap != null) {
        Box(
            modifier = GlanceModifier
                .size(70.dp)
                .cornerRadius(6.dp)
                .background(GlanceTheme.colors.primaryContainer),
            content = {
                Image(
                    provider = ImageProvider(bitmap),
                    contentDescription = "Story image",
                    modifier = GlanceModifier
                        .width(70.dp)
                        .height(70.dp)
                        .cornerRadius(6.dp)
                        .background(GlanceTheme.colors.background),
                    contentScale = ContentScale.Crop
                )
            }
        )
    } else {
        CircularProgressIndicator(
            modifier = GlanceModifier.size(35.dp),
            color = GlanceTheme.colors.onBackground
        )
    }
}

/**
 * Rounded background; below Android 12 it is drawn into a bitmap instead of using cornerRadius.
 */
@Composable
fun GlanceModifier.cornerRadiusCompat(
    radius: Int,
    colorProvider: ColorProvider,
    alphaValue: Float = 1f
): GlanceModifier {
    val context = LocalContext.current

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        this.background(colorProvider).cornerRadius(radius.dp)
    } else {
        val drawable = ShapeDrawable(
            RoundRectShape(
                /* outerRadii = */ FloatArray(8) { radius.toFloat() },
                /* inset = */ null,
                /* innerRadii = */ null
            )
        )
        // With alphaValue 0.08 the alpha becomes 20; with the default 1 it becomes 255.
        drawable.paint.color =
            ColorUtils.setAlphaComponent(
                colorProvider.getColor(context).toArgb(),
                (255f * alphaValue).toInt()
            )

        // The bitmap is 150×75 pixels, the same numbers as the dp size BackgroundCompat sets.
        this.background(ImageProvider(drawable.toBitmap(width = 150, height = 75)))
    }
}

private suspend fun getImageFromUrl(
    context: Context,
    url: String,
    disableCache: Boolean = false,
    imageLoader: ImageLoader?
): Bitmap? {
    // Hardware bitmaps are disabled so the result becomes a software Bitmap the widget
    // ImageProvider can take.
    val request = ImageRequest.Builder(context)
        .allowHardware(false)
        .data(
            imageUrlWithSizeAndQuality(
                url.encodeURLPath(),
                0,
                0,
                dPToPX(35),
                dPToPX(35),
                true,
                true
            )
        )
        .apply {
            // WidgetStoryImage never sets disableCache, so both memory and disk caches stay active
            // there.
            if (disableCache) {
                memoryCachePolicy(CachePolicy.DISABLED)
                diskCachePolicy(CachePolicy.DISABLED)
            }
        }
        .build()

    // With no loader, result is null and the function returns null.
    val result = imageLoader?.execute(request)
    // Errors propagate as exceptions; WidgetStoryImage catches them and keeps showing the spinner.
    return if (result is ErrorResult) {
        throw result.throwable
    } else if (result is SuccessResult) {
        result.image.toBitmap()
    } else result?.let {
        TODO()
    }
}
