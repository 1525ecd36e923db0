/*
 * Describes one labelled carousel bucket, where every field except the label may be null.
 */
package com.rennomex.repository.objects

data class LeanCarouselBucketObject(
    val label: String,
    val labelIcon: String?,
    val percent: Int?,
    val sourceCount: Int?,
    val sourceRef: LeanSourceReferenceObject?,
    val sourcesIcons: List<String>?,
)
