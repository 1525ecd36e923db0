package com.rennomex.interest.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * A feed carousel with its interests.
 */
data class InterestCarouselDetailsDTO(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("interests")
    val interests: List<CarouselInterestDTO>,
)
