/*
 * Gson-mapped lean carousel that pairs a "type" string with its list of lean buckets.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class LeanCarousel(
    @SerializedName("type")
    val type: String,

    @SerializedName("buckets")
    val buckets: List<LeanCarouselBucket>
)
