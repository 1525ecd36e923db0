/*
 * Gson-mapped ownership entry with its id, name, category and colour string, all declared
 * non-null.
 */
package vc.ucic.data.dto

import com.google.gson.annotations.SerializedName

data class Ownership(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("category") val category: String,
    @SerializedName("colour") val colour: String
)
