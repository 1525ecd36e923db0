/*
 * Gson model of an error response: a message and a numeric code.
 */
package com.rennomex.source.remove.api.body

import com.google.gson.annotations.SerializedName

data class RemoveErrorBody(
    @SerializedName("error")
    val error: String,
    @SerializedName("code")
    val errorCode: Int
)
