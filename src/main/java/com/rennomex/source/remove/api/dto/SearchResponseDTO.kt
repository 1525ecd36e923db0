/*
 * Gson wrapper for a search reply, which holds its list of result items.
 */
package com.rennomex.source.remove.api.dto

import com.google.gson.annotations.SerializedName

data class SearchResponseDTO(
    @SerializedName("searchResults") val searchResults: List<SearchItemDTO>
)
