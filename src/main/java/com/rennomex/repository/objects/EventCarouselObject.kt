/*
 * Groups a list of BucketObject entries under one type string.
 */
package com.rennomex.repository.objects

data class EventCarouselObject(
    val type: String,
    val buckets: List<BucketObject>
)
