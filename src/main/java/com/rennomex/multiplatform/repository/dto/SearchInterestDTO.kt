package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One trending interest of the search screen.
 */
@Serializable
data class SearchInterestDTO(
    val id: String,
    val type: String,
    @SerialName("name")
    val title: String,
    val icon: String,
    val placeString: String? = null,
    val subType: String? = null,
    val followerCount: Int? = null,
    val youFollow: Boolean? = null,
    val sourceCount: Int? = null,
    @SerialName("splitPlaceName1")
    val locationName1: String? = null,
    @SerialName("splitPlaceName2")
    val locationName2: String? = null,
)
