/*
 * Gson-mapped Twitter summary: the percentLeft, percentCenter and percentRight keys fill left,
 * center and right, and verified is a nullable string.
 */
package vc.ucic.data.dto

import com.google.gson.annotations.SerializedName

data class TwitterData(
        @SerializedName("percentLeft")
        val left: Int,
        @SerializedName("percentCenter")
        val center: Int,
        @SerializedName("percentRight")
        val right: Int,
        @SerializedName("handle")
        val handle: String,
        @SerializedName("verified")
        val verified: String?
)
