/*
 * One blocked source entry, whose mutable fields Gson fills from the JSON keys of the same names.
 */
package com.rennomex.source.remove.api.dto

import com.google.gson.annotations.SerializedName

data class BlockedSourceDTO(
    @SerializedName("id") var id: String,
    @SerializedName("name") var name: String,
    @SerializedName("icon") var icon: String,
    @SerializedName("sourceUserId") var sourceUserId: Int
)
