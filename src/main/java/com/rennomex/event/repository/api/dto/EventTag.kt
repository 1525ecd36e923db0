/*
 * Pairs a tag id with a name, both non-null Strings that Gson reads.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class EventTag(
    @SerializedName("tagId") var tagId: String,
    @SerializedName("name") var name: String,
)
