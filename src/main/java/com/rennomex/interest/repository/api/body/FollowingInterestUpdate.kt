/*
 * Request body for the carousel call, naming a carousel and one interest identifier.
 */
package com.rennomex.interest.repository.api.body

import com.google.gson.annotations.SerializedName

data class FollowingInterestUpdate(
    @SerializedName("carousel")
    val carousel: String,
    @SerializedName("interestId")
    val interestId: String
)
