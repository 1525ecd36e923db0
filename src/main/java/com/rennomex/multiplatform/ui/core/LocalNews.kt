/*
 * Serializable local-news setting: a manual flag and an optional place, null by default.
 */
package com.rennomex.multiplatform.ui.core

import kotlinx.serialization.Serializable

@Serializable
data class LocalNews(
    val localIsManual: Boolean,
    val localPlace: LocalPlace? = null
)
