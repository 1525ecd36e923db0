@file:JvmName("FeedbackHelperKt")

package com.rennomex.core.ui.device

import android.os.Build
import java.util.Locale

/**
 * The device as people name it, e.g. "Google Pixel 8"; the model alone when it already starts with
 * the maker.
 */
fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER.orEmpty()
    val model = Build.MODEL.orEmpty()
    val name = if (model.lowercase(Locale.US).startsWith(manufacturer.lowercase(Locale.US))) model else "$manufacturer $model"
    return name.replaceFirstChar { it.titlecase(Locale.US) }
}

/**
 * The user's top feed edition for the feedback mail, "Unknown" when none is set.
 */
fun getTopFeedEdition(topFeedEdition: String?): String =
    if (topFeedEdition.isNullOrEmpty()) "Unknown" else topFeedEdition
