/*
 * Identifies one item by id and type for the report and hide requests.
 */
package com.rennomex.event.comments.api.body

import com.google.gson.annotations.SerializedName

data class ReportEventBody(
    @SerializedName("itemId")
    val itemId: String,
    @SerializedName("itemType")
    val itemType: String
)
