/*
 * One carousel bucket in which only the label is required; the icon, percent, source count, source
 * reference and source icon list are nullable and may be absent.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class LeanCarouselBucketObject(
    val label: String,
    val labelIcon: String?,
    val percent: Int?,
    val sourceCount: Int?,
    val sourceRef : LeanSourceReferenceObject?,
    val sourcesIcons : List<String>?,
)
