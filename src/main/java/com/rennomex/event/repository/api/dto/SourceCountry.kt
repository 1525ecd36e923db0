/*
 * Gson-mapped country entry holding a code and a flag, both non-null.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class SourceCountry(
    @SerializedName("code") val code: String,
    @SerializedName("flag") val flag: String
)
