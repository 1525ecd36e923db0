/*
 * Gson-read user place with ancestor ids and a bounding box, convertible into the repository's
 * PlaceObject.
 */
package vc.ucic.data.dto

import com.rennomex.core.preferences.items.PlaceType
import com.rennomex.repository.objects.PlaceObject
import com.google.gson.annotations.SerializedName

data class UserPlaceDTO(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("googlePlaceId") val googlePlaceId: String?,
    @SerializedName("parentId") val parentId: String?,
    @SerializedName("grandParentId") val grandParentId: String?,
    @SerializedName("greatGrandParentId") val greatGrandParentId: String?,
    @SerializedName("boundsNorth") val boundsNorth: Float,
    @SerializedName("boundsSouth") val boundsSouth: Float,
    @SerializedName("boundsEast") val boundsEast: Float,
    @SerializedName("boundsWest") val boundsWest: Float
)

/**
 * Parses the raw type string through PlaceType.fromString on every read; no result is cached.
 */
val UserPlaceDTO.type: PlaceType get() = PlaceType.fromString(type)

/**
 * Each null optional id becomes an empty string before reaching PlaceObject; the other fields,
 * including the four bounds, pass through in declared order.
 */
fun UserPlaceDTO.toPlaceObject(): PlaceObject {
    return PlaceObject(
        id,
        name,
        type,
        googlePlaceId ?: "",
        parentId ?: "",
        grandParentId ?: "",
        greatGrandParentId ?: "",
        boundsNorth,
        boundsSouth,
        boundsEast,
        boundsWest
    )
}
