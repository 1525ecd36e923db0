package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Individual place item from search results.
 * Serialized fields: id, name, type, uri, icon, youFollow, splitPlaceName1, splitPlaceName2
 */
@Serializable
data class SearchPlaceV7ItemDTO(
    val id: String,
    val name: String,
    val type: String,
    val uri: String,
    val icon: String? = null,
    val youFollow: Boolean = false,
    @SerialName("splitPlaceName1") val locationName1: String = "",
    @SerialName("splitPlaceName2") val locationName2: String = ""
)
