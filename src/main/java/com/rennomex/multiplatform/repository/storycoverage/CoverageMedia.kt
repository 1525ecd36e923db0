/*
 * Describes an image by URL, with an optional placeholder flag and size.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class CoverageMedia(
    val imageUrl: String,
    val isPlaceholder: Boolean?,
    val width: Double?,
    val height: Double?,
)
