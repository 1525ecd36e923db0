/*
 * Builds image URLs at a requested size and quality. For CDN-hosted thumbs, it appends resize and
 * crop query parameters to the decoded URL. All other thumbs become signed paths on an image
 * service, using an HMAC over the fit-in path. Width and height are clamped to 1024, and a
 * non-positive size falls back to 300.
 */
package com.rennomex.multiplatform.ui.thumbor

import io.ktor.http.decodeURLPart
import kotlin.math.min

private fun qualityFor(betterQuality: Boolean): Int {
    return if (betterQuality) 86 else 76
}

private fun clampHeight(height: Int, fallbackHeight: Int): Int {
    return if (height > 0) {
        (min(height.toDouble(), 1024.0)).toInt()
    } else {
        fallbackHeight
    }
}

private fun clampWidth(width: Int, fallbackHeight: Int): Int {
    return if (width > 0) {
        (min(width.toDouble(), 1024.0)).toInt()
    }
    else {
        // derive a 16:9 width from the fallback height
        val aspectRatio = 9
        // Infix shl binds looser than division, so a 300 fallback gives (300 / 9) shl 4 = 33 * 16
        // = 528.
        fallbackHeight / aspectRatio shl 4
    }
}

/**
 * Builds Bunny CDN width and crop parameters from the known original size of the image
 */
fun bunnySizingParamsWithOriginalSize(outputW: Int, outputH: Int, originalW: Int, originalH: Int): String {
    val dW = outputW.toFloat() / outputH
    val oW = originalW.toFloat()
    val oH = originalH.toFloat()

    var sW = originalW
    var sH = originalH
    var x = 0
    var y = 0
    // An original narrower than the target ratio keeps its full width and cuts its height, offset
    // 20% into the spare rows. Otherwise it keeps its full height and centres the width. For
    // example, 1000x1000 into 400x300 gives crop=1000,750,0,50.
    if (oW / oH < dW) {
        sH = Math.rint((oW / dW).toDouble()).toInt()
        y = Math.rint((0.2f * (originalH - sH)).toDouble()).toInt()
    } else {
        sW = Math.rint((oH * dW).toDouble()).toInt()
        x = Math.rint((0.5f * (originalW - sW)).toDouble()).toInt()
    }
    return "?width=${outputW}&crop=${sW},${sH},${x},${y}"
}

fun imageUrlWithSizeAndQuality(
    thumb: String?,
    thumbWidth: Int,
    thumbHeight: Int,
    width: Int,
    height: Int,
    smart: Boolean,
    betterQuality: Boolean
): String? {
    val clampedHeight = clampHeight(height, 300)
    val clampedWidth = clampWidth(width, 300)
    val quality = qualityFor(betterQuality)

    if (thumb != null && thumb.contains("b-cdn.net"))
    {
        // Uses the raw width and height, not the clamped values, for the output ratio.
        if (thumbWidth != 0 && thumbHeight != 0)
        {
            // Original size is known
            return thumb.decodeURLPart() + bunnySizingParamsWithOriginalSize(width, height, thumbWidth, thumbHeight) + "&quality=$quality"
        }
        else
        {
            // Original size is unknown: request the target aspect ratio, cropped around the center
            return thumb.decodeURLPart() + "?width=$clampedWidth&aspect_ratio=$clampedWidth:$clampedHeight&quality=$quality&crop_gravity=center"
        }
    }
    else
    {
        val sourceImage = "fit-in/${clampedWidth}x$clampedHeight" + (if (smart) "/smart/" else "/") + thumb
        val token = "THUMBOR_SIGNING_KEY"
        // The image service; the setting newsapp.thumbor (else NEWSAPP_THUMBOR) points it at another server.
        val thumbGenerator = System.getProperty("newsapp.thumbor")?.takeIf { it.isNotBlank() }
            ?: System.getenv("NEWSAPP_THUMBOR")?.takeIf { it.isNotBlank() } ?: "https://thumbor.example"
        // The signature is made URL-safe by swapping + and / for - and _. Any failure returns the
        // thumb unchanged.
        try {
            val signStr = sha1(token, sourceImage)
                .replace("\n", "")
                .replace("+", "-")
                .replace("/", "_")
            return "$thumbGenerator/$signStr/$sourceImage"
        } catch (e: Exception) {
            return thumb
        }
    }
}
