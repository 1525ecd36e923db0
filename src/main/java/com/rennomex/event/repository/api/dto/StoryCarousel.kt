/*
 * Gson maps a carousel's JSON type string and story bucket list here.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class StoryCarousel(
    @SerializedName("type")
    val type: String,
    @SerializedName("buckets")
    val buckets: List<CarouselStoryBucket>
)
