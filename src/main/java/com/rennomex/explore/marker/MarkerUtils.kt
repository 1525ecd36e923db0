/*
 * Builds the bitmap passed to setSelected as the cone drawn under a selected marker's circle, by
 * converting the ground_map_cone drawable from the given context into a bitmap.
 */
package com.rennomex.explore.marker

import android.content.Context
import android.graphics.Bitmap

import androidx.core.content.ContextCompat

import com.rennomex.explore.core.R

import vc.ucic.helper.BitmapHelper

fun getConeBitmap(marker: EventAnnotationMarker, context: Context): Bitmap {
    val coneBitmap: Bitmap
    coneBitmap = if (marker.isMedia) {
        BitmapHelper.getBitmapFromDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ground_map_cone
            )
        )
    } else {
        BitmapHelper.getBitmapFromDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ground_map_cone
            )
        )
    }
    return coneBitmap
}
