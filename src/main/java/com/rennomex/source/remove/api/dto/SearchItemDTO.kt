/*
 * One search result parsed by Gson. The id, type, title and icon fields are typed non-null, while
 * every later field is nullable because a result may leave it out.
 */
package com.rennomex.source.remove.api.dto

import com.google.gson.annotations.SerializedName

data class SearchItemDTO(
    @SerializedName("id") val id: String,
    @SerializedName("legacyId") val legacyId: String?,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("date") val date: String?,
    @SerializedName("placeString") val placeString: String?,
    @SerializedName("subType") val subType: String?,
    @SerializedName("followerCount") val followerCount: Int?,
    @SerializedName("youFollow") val youFollow: Boolean?,
    @SerializedName("sourceCount") val sourceCount: Int?
)
