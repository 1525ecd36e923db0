/*
 * Serializable local-news state: a manual flag plus an optional place that decodes to null when
 * omitted.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class LocalNewsDTO(
    val localIsManual: Boolean,
    val localPlace: LocalPlaceDTO? = null
)
