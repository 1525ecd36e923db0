/*
 * Top-level search reply, wrapping the searchResults array of SearchItemDTO entries.
 */
package com.rennomex.core.preferences.dto

import com.google.gson.annotations.SerializedName

data class SearchResponseDTO(
    @SerializedName("searchResults") val searchResults: List<SearchItemDTO>
)
