/*
 * Holds one ordering's index, optional label and flag, and unlike a data class it compares by
 * reference.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

class SortParams(
    @SerializedName("index") var index: Int,
    @SerializedName("labelData") var labelData: String?,
    @SerializedName("flag") var flag: String,
)
