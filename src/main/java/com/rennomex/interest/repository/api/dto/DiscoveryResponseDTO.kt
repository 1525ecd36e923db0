package com.rennomex.interest.repository.api.dto

import com.google.gson.annotations.SerializedName
import vc.ucic.data.dto.UserInterestDTO

/**
 * A discover carousel with its interests.
 */
data class DiscoveryResponseDTO(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("interests")
    val interests: List<UserInterestDTO>,
)
