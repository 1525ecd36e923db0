/*
 * Gson model that pairs a filter name with its list of values.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class FilterOptions(
        @SerializedName("name")
        val name: String,
        @SerializedName("values")
        val values: List<String>
)
