/*
 * JSON body choosing which carousels to list; feedId may be null.
 */
package com.rennomex.interest.repository.api.body

import com.google.gson.annotations.SerializedName

data class FeedCarouselsBody(
    @SerializedName("feedType")
    val feedType: String,
    @SerializedName("feedId")
    val feedId: String?,
)
