package com.rennomex.interest.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * An entry of the feed's carousel list; its interests are fetched by carouselId.
 */
data class InterestCarouselDTO(
    @SerializedName("carouselId")
    val carouselId: String,
)
