/*
 * Gson-mapped place keyed by id, holding a list of PlaceInfo entries.
 */
package vc.ucic.data.dto

import com.google.gson.annotations.SerializedName

data class Place(
    @SerializedName("id") val id: String,
    @SerializedName("place") val place: List<PlaceInfo>
)
