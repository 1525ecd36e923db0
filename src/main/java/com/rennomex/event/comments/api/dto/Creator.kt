/*
 * Gson model for the user who created an event item; category may be missing and defaults to null.
 */
package com.rennomex.event.comments.api.dto

import com.google.gson.annotations.SerializedName

data class Creator(
        @SerializedName("userId") val userId: String,
        @SerializedName("userName") val userName: String,
        @SerializedName("userAvatar") val userAvatar: String,
        @SerializedName("badge") val badge: String,
        @SerializedName("category") val category: String? = null
)
