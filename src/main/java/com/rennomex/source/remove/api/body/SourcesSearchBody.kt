/*
 * Gson request body for a text search, whose type is source unless overridden.
 */
package com.rennomex.source.remove.api.body

import com.google.gson.annotations.SerializedName

data class SourcesSearchBody(
    @SerializedName("searchText") val searchText: String,
    @SerializedName("type") val type: String = "source"
)
