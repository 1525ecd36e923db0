/*
 * Gson-mapped carousel payload that pairs a "type" string with its list of buckets.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class FeedCarousel(
    @SerializedName("type")
    val type: String,

    @SerializedName("buckets")
    val buckets: List<CarouselBucket>
)
