/*
 * Describes the home tab feed nested in the config: a feed type, a name and an optional icon.
 */
package com.rennomex.config.repository.api.dto

import com.google.gson.annotations.SerializedName

data class TabFeed(
    @SerializedName("feedType") val feedType: String,
    @SerializedName("name") val name: String,
    @SerializedName("icon") val icon: String?,
)
