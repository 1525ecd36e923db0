/*
 * Gson-mapped pairing of a header string with one non-null nested StorySourceDTO.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class SampleSource(
    @SerializedName("header")
    val header: String,
    @SerializedName("source")
    val source: StorySourceDTO,
)
