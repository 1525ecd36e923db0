package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One search result: a story, source, topic or place.
 */
@Serializable
data class SearchItemDTO(
    val id: String,
    val legacyId: String? = null,
    val type: String,
    val title: String,
    val icon: String,
    val date: String? = null,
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
