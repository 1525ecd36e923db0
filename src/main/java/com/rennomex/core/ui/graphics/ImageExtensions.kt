package com.rennomex.core.ui.graphics

import android.content.Context
import android.net.Uri
import androidx.exifinterface.media.ExifInterface

/**
 * How far (in degrees) a picked photo must be turned to stand upright, from its EXIF orientation;
 * 0 when it has none or can't be read.
 */
fun getRotationAngle(context: Context, uri: Uri): Float {
    val orientation = runCatching {
        context.contentResolver.openInputStream(uri)?.use { stream ->
            ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }
    }.getOrNull() ?: ExifInterface.ORIENTATION_NORMAL
    return when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> 0f
    }
}
