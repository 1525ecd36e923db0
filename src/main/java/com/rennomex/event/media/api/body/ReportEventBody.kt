/*
 * JSON request body naming one item by its id and type.
 */
package com.rennomex.event.media.api.body

import com.google.gson.annotations.SerializedName

data class ReportEventBody(
    @SerializedName("itemId") val itemId: String,
    @SerializedName("itemType") val itemType: String
)
