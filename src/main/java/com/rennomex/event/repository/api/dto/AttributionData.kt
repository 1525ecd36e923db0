/*
 * Gson-mapped attribution fields (icon, author name, URL, caption, title), each a nullable string
 * so missing JSON keys stay null.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class AttributionData(
    @SerializedName("attributionIcon") val attributionIcon: String?,
    @SerializedName("authorName") val authorName: String?,
    @SerializedName("attributionUrl") val attributionUrl: String?,
    @SerializedName("caption") val caption: String?,
    @SerializedName("title") val title: String?
)
