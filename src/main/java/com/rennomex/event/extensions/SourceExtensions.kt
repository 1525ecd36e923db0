/*
 * Measures how many lines source titles and descriptions take at a given pixel width. It uses
 * StaticLayout with paints built to 18sp semibold for titles and 14sp regular for body text. The
 * result caps the longest title and description, so callers can size views to the tallest entry. A
 * TextView helper sets maxLines from the laid-out height instead.
 */
package com.rennomex.event.extensions

import android.content.Context
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.OneShotPreDrawListener
import com.rennomex.multiplatform.ui.domain.source.Source
import timber.log.Timber
import vc.ucic.domain.SourceInfoDisplayParameters
import vc.ucic.uciccore.R
import vc.ucic.util.spToPixels

fun buildStaticLayout(
    content: CharSequence,
    textPaint: TextPaint,
    width: Int
): StaticLayout {
    // Lays out the whole content with default builder settings, so lineCount reflects wrapping at
    // width pixels with no line limit.
    return StaticLayout.Builder.obtain(content, 0, content.length, textPaint, width)
        .build()
}

fun createBodyTextPaint(
    context: Context
): TextPaint {
    val bodyTextPaint = Paint()
    bodyTextPaint.textSize = context.spToPixels(14f)
    bodyTextPaint.textAlign = Paint.Align.LEFT
    bodyTextPaint.isAntiAlias = true

    // If the font fails to load, the error is logged and the paint keeps its default typeface, so
    // the measured line counts may differ from the rendered text.
    try {
        // The font is loaded here and applied to the paint.
        val font = ResourcesCompat.getFont(context, R.font.sf_pro_regular)
        bodyTextPaint.typeface = font
    } catch (e: Throwable) {
        Timber.e(e, "getTextPaintDesc() can't get custom font")
    }

    // The TextPaint copy constructor copies size, alignment, anti-aliasing and typeface from the
    // Paint.
    return TextPaint(bodyTextPaint)
}

fun createTitleTextPaint(
    context: Context
): TextPaint {
    val bodyTextPaint = Paint()
    bodyTextPaint.textSize = context.spToPixels(18f)
    bodyTextPaint.textAlign = Paint.Align.LEFT
    bodyTextPaint.isAntiAlias = true

    try {
        val font = ResourcesCompat.getFont(context, R.font.sf_pro_semibold)
        bodyTextPaint.typeface = font
    } catch (e: Throwable) {
        Timber.e(e, "getTextPaintTitle() can't get custom font")
    }

    return TextPaint(bodyTextPaint)
}

fun calculateLineCount(text: String, paint: TextPaint, width: Int): Int =
    buildStaticLayout(text, paint, width).lineCount

fun List<Source>.getInfoParameters(
    context: Context,
    width: Int
): SourceInfoDisplayParameters {
    val maxTitle = this
        .map { it.title }
        .filter { it.isNotEmpty() }
        .map {
            // A new title paint, including a font lookup, is built for every non-empty title.
            calculateLineCount(it, createTitleTextPaint(context), width)
        }
        .maxOrNull()
        ?.coerceIn(0, 3) ?: 0

    // Null descriptions are dropped before the empty check. Example: 6 lines caps to 4.
    val maxBody = this
        .mapNotNull { it.description }
        .filter { it.isNotEmpty() }
        .map {
            calculateLineCount(it, createBodyTextPaint(context), width)
        }
        .maxOrNull()
        ?.coerceIn(0, 4)?:0

    return SourceInfoDisplayParameters(
        maxTitle,
        maxBody
    )
}

fun TextView.setMaxLinesToEllipsize(): OneShotPreDrawListener {
    // Limits the lines to what fits in the measured height once the view is laid out.
    return OneShotPreDrawListener.add(this) {
        // Runs once, before the next draw. Example: measuredHeight 200, paddings 10 and 10,
        // lineHeight 36 gives 180 / 36 = 5 lines. Integer division drops a partial line, and a
        // zero height sets maxLines to 0.
        val availableHeight = measuredHeight - paddingTop - paddingBottom
        val lines = availableHeight / lineHeight
        maxLines = lines
    }
}
