/*
 * Supplies the background drawable and text color for factuality labels, both taken from the
 * ground factuality theme colors converted to ARGB ints.
 */
package com.rennomex.source.utils

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.compose.ui.graphics.toArgb

import com.rennomex.core.ui.graphics.drawable.getFactualityBackground
import com.rennomex.multiplatform.ui.md_theme_ground_factuality_background
import com.rennomex.multiplatform.ui.md_theme_ground_factuality_content

/**
 * Wraps the theme background color, as an ARGB int, in a drawable built by
 * getFactualityBackground.
 */
fun getFactualityTextBackground(context: Context, label: String): Drawable =
    getFactualityBackground(md_theme_ground_factuality_background.toArgb())

/**
 * Returns the theme content color as an ARGB int.
 */
fun getFactualityTextColor(label: String, context: Context): Int =
    md_theme_ground_factuality_content.toArgb()
