/*
 * Gson model of an external creator, with the JSON userHandle key read into userName.
 */
package com.rennomex.event.comments.api.dto

import com.google.gson.annotations.SerializedName

data class ExtCreator(
        @SerializedName("userId") val userId: String,
        @SerializedName("userHandle") val userName: String
)
