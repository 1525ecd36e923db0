/*
 * Gson request body applying one action string to a single interest.
 */
package com.rennomex.following.repository.api.body

import com.google.gson.annotations.SerializedName

data class UserInterests(

    @SerializedName("interestId")
    val interestId: String,

    @SerializedName("action")
    val action: String

)
