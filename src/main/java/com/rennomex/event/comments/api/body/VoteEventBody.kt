/*
 * Gson vote request pairing a vote state string with a post id.
 */
package com.rennomex.event.comments.api.body

import com.google.gson.annotations.SerializedName

data class VoteEventBody(
    @SerializedName("state")
    val state: String,
    @SerializedName("postId")
    val postId: String
)
