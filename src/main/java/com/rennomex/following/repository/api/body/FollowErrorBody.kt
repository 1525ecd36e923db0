/*
 * Gson shape of an error reply, mapping the JSON code to errorCode.
 */
package com.rennomex.following.repository.api.body

import com.google.gson.annotations.SerializedName

data class FollowErrorBody(
    @SerializedName("error") val error: String,
    @SerializedName("code") val errorCode: Int
)
