/*
 * JSON request body for the search POST, pairing the search text with optional type and
 * followed-first filters.
 */
package com.rennomex.core.preferences.body

import com.google.gson.annotations.SerializedName

data class SearchBody(
    @SerializedName("searchText") val searchText: String,
    @SerializedName("type") val type: String? = null,
    @SerializedName("followedFirst") val followedFirst: Boolean? = null,
)
