/*
 * Gson-mapped topic reference that holds only an id string.
 */
package vc.ucic.data.dto

import com.google.gson.annotations.SerializedName

data class Topic(
        @SerializedName("id")
        val id: String
)
