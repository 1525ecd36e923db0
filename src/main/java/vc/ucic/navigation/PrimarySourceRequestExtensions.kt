/*
 * Packs the eight string fields of a primary source request into a Bundle, each under a key that
 * matches the property name, so the receiver must read the same keys.
 */
@file:JvmName("PrimarySourceRequestExtensionsKt")

package vc.ucic.navigation

import android.os.Bundle

import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceRequest

fun PrimarySourceRequest.toPrimarySourceBundle(): Bundle = Bundle().apply {
    putString("storyId", storyId)
    putString("primarySourceId", primarySourceId)
    putString("url", url)
    putString("title", title)
    putString("sourceName", sourceName)
    putString("sourceIcon", sourceIcon)
    putString("publisherId", publisherId)
    putString("language", language)
}
