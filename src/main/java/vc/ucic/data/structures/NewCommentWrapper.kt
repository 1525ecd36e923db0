/*
 * Pairs an item type and id under the JSON keys itemType and itemId; both fields are mutable.
 */
package vc.ucic.data.structures

import com.google.gson.annotations.SerializedName

data class NewCommentWrapper(
    @SerializedName("itemType")
    var type: String,

    @SerializedName("itemId")
    var itemId: String
)
