/*
 * Exposes a Context and builds an image-load target for a URL; the event id defaults to null.
 */
package com.rennomex.recycler.utils

import android.content.Context
import com.rennomex.core.ui.picasso.PicassoTargetInterface

interface RecyclerTargetHolder {
    val context: Context
    fun createImageLoadTarget(url: String, eventId: String? = null): PicassoTargetInterface
}
