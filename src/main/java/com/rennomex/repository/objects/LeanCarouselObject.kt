/*
 * Pairs a carousel's type string with its ordered list of bucket objects.
 */
package com.rennomex.repository.objects

data class LeanCarouselObject(
    val type: String,
    val buckets: List<LeanCarouselBucketObject>,
)
