package com.rennomex.interest.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * One interest of a feed carousel, as the carousel endpoints send it.
 */
data class CarouselInterestDTO(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("youFollow")
    val youFollow: Boolean,
    @SerializedName("youSubToPns")
    val enablePush: Boolean?,
)
