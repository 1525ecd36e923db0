/*
 * On Android, decodes encoded image bytes with BitmapFactory and wraps the result as a Compose
 * ImageBitmap.
 */
package org.jetbrains.compose.resources

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

@ExperimentalResourceApi
public actual fun ByteArray.toImageBitmap(): ImageBitmap {
    return decodeBitmap().asImageBitmap()
}

private fun ByteArray.decodeBitmap(): Bitmap {
    // Offset 0 and length size decode the whole array.
    return BitmapFactory.decodeByteArray(this, 0, size)
}
