/*
 * Gson fills users from the JSON key "ids", a list of Long values.
 */
package vc.ucic.data.structures

import com.google.gson.annotations.SerializedName

data class TwitterFriends(
    @SerializedName("ids")
    val users: List<Long>
)
