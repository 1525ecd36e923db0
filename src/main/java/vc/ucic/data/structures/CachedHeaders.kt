/*
 * Holds three cache strings that Gson reads from the x-feed-cache, x-story-overview-cache and
 * x-sources-cache keys.
 */
package vc.ucic.data.structures

import com.google.gson.annotations.SerializedName

data class CachedHeaders(
    @SerializedName("x-feed-cache") val feedCache: String,
    @SerializedName("x-story-overview-cache") val storyCache: String,
    @SerializedName("x-sources-cache") val sourcesCache: String
)
