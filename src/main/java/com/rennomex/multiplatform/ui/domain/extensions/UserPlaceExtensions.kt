/*
 * Adapts a UserPlaceDTO for map use: getType parses its type string with PlaceType.fromString, and
 * toPlace copies id, name, type, Google place id and the four bounds unchanged.
 */
package com.rennomex.multiplatform.ui.domain.extensions

import com.rennomex.multiplatform.repository.dto.UserPlaceDTO
import com.rennomex.multiplatform.repository.map.Place
import com.rennomex.multiplatform.repository.map.PlaceType

fun UserPlaceDTO.getType(): PlaceType {
    return PlaceType.fromString(this.type)
}

fun UserPlaceDTO.toPlace(): Place {
    return Place(
        id = this.id,
        name = this.name,
        type = this.type,
        googlePlaceId = this.googlePlaceId,
        boundsNorth = this.boundsNorth,
        boundsSouth = this.boundsSouth,
        boundsEast = this.boundsEast,
        boundsWest = this.boundsWest
    )
}
