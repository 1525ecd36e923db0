/*
 * Gson model of one search result; it mirrors SearchInterestDTO's fields but reads title from a
 * title key and adds an optional date string.
 */
package com.rennomex.core.preferences.dto

import com.google.gson.annotations.SerializedName

data class SearchItemDTO(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("date") val date: String?,
    @SerializedName("placeString") val placeString: String?,
    @SerializedName("subType") val subType: String?,
    @SerializedName("followerCount") val followerCount: Int?,
    @SerializedName("youFollow") val youFollow: Boolean?,
    @SerializedName("sourceCount") val sourceCount: Int?,
    @SerializedName("splitPlaceName1") val locationName1: String?,
    @SerializedName("splitPlaceName2") val locationName2: String?
)
