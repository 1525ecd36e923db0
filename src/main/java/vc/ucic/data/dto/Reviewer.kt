/*
 * Gson-mapped reviewer record: id and name strings, plus an icon that may be null.
 */
package vc.ucic.data.dto

import com.google.gson.annotations.SerializedName

data class Reviewer(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("icon")
        val icon: String?
)
