/*
 * Gson body for reporting a data error on a story. Every field is a non-null string, errorData
 * included.
 */
package com.rennomex.interest.repository.api.body

import com.google.gson.annotations.SerializedName

data class ReportContentBody(
    @SerializedName("storyId")
    val storyId: String,
    @SerializedName("errorType")
    val errorType: String,
    @SerializedName("notes")
    val notes: String,
    @SerializedName("errorData")
    val errorData: String,
    @SerializedName("platform")
    val platform: String
)
