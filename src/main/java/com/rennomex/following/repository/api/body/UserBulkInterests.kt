/*
 * Gson request body applying one action string to several interest IDs.
 */
package com.rennomex.following.repository.api.body

import com.google.gson.annotations.SerializedName

data class UserBulkInterests(

    @SerializedName("interestIds")
    val interestIds: List<String>,

    @SerializedName("action")
    val action: String
)
