/*
 * Gson fills searchResults from the JSON "interests" array of SearchInterestDTO entries.
 */
package com.rennomex.core.preferences.dto

import com.google.gson.annotations.SerializedName

data class SearchTrendingResponseDTO(
    @SerializedName("interests")
    val searchResults: List<SearchInterestDTO>
)
