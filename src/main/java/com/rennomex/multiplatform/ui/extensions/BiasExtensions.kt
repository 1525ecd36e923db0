/*
 * Picks colors for bias-labelled UI: the side code chooses one of three color strings, which
 * getSafeColor turns into an ARGB int; other helpers give text color, the viewed bar color and a
 * bar minimum.
 */
package com.rennomex.multiplatform.ui.extensions

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.rennomex.multiplatform.ui.md_theme_light_inverseOnSurface

/**
 * Any side outside the six left and right codes, null included, uses centerColor.
 */
fun getBackgroundColorResource(
    side: String?, leftColor: String?, rightColor: String?,
    centerColor: String?, ): Int {
    val colorInput = when (side) {
        "left", "farLeft", "leanLeft" -> leftColor
        "right", "farRight", "leanRight" -> rightColor
        else -> centerColor
    }
    return getSafeColor(colorInput)
}

@Composable
fun getBiasTextColor(side: String?, darkMode: Boolean): Color {
    return when (side) {
        "left", "farLeft", "leanLeft",
        "right", "farRight", "leanRight" ->
            if (darkMode) return MaterialTheme.colorScheme.onSurfaceVariant
            else md_theme_light_inverseOnSurface

        else -> Color.Black
    }
}

fun getSafeColor(colorString: String?): Int {
    return try {
        // Accepts only "#RRGGBB" and "#AARRGGBB"; six digits get full alpha, so "#FF0000" becomes
        // 0xFFFF0000, while empty, non-hex or other lengths are caught and give transparent.
        if (colorString == null || colorString[0] != '#') {
            throw IllegalArgumentException("Unknown color")
        }
        val color = colorString.substring(1).toLong(16)
        val newColor = when (colorString.length) {
            7 -> color or 0x00000000ff000000L
            9 -> color
            else -> throw IllegalArgumentException("Unknown color")
        }
        newColor.toInt()
    } catch (e: Throwable) {
        Color.Transparent.toArgb()
    }

}

fun biasBarColor(viewed: Boolean, color: String, viewedColor: String): String {
    return if (viewed) viewedColor else color
}

/**
 * Zero stays 0; any other value below 20, negatives included, becomes 20, e.g. 5 gives 20.
 */
fun getMindPercent(percentage: Float): Float {
    return if(percentage == 0f){
        0f
    }
    else if (percentage < 20) {
        20f
    }
    else{
        percentage
    }
}
