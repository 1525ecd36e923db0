/*
 * Carries one serializable coverage entry, where type, id, url and title are required.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Null defaults let optional keys be missing when decoding.
 */
@Serializable
data class CoverageItemDTO(
    val type: String,
    val id: String,
    val url: String,
    val media: CoverageMediaDTO? = null,
    val title: String,
    val subtitle: String? = null,
    val description: String? = null,
    val label: String? = null,
    val source: CoverageSourceDTO? = null,
)
