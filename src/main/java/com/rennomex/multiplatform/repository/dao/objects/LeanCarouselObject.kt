/*
 * Groups a list of carousel buckets under a single type string.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class LeanCarouselObject(
    val type: String,
    val buckets: List<LeanCarouselBucketObject>
)
