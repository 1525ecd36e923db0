/*
 * Gson model of one interest in search data; only id, type, name and icon are declared non-null,
 * while the counts, follow flag and place fields are optional.
 */
package com.rennomex.core.preferences.dto

import com.google.gson.annotations.SerializedName

data class SearchInterestDTO(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("name") val title: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("placeString") val placeString: String?,
    @SerializedName("subType") val subType: String?,
    @SerializedName("followerCount") val followerCount: Int?,
    @SerializedName("youFollow") val youFollow: Boolean?,
    @SerializedName("sourceCount") val sourceCount: Int?,
    @SerializedName("splitPlaceName1") val locationName1: String?,
    @SerializedName("splitPlaceName2") val locationName2: String?
)
