/*
 * Holds one search source for Gson serialization; every field is optional, and the follow flag
 * maps to the JSON key youFollow.
 */
package vc.ucic.data.structures

import com.google.gson.annotations.SerializedName

data class SearchSource (
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("userName")
    var userName: String? = null,
    @SerializedName("userAvatar")
    var userAvatar: String? = null,
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("youFollow")
    val follow: Boolean? = false
)
