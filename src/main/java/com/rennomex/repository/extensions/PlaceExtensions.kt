/*
 * Converts a PlaceObject into the multiplatform Place model.
 */
package com.rennomex.repository.extensions

import com.rennomex.multiplatform.repository.map.Place
import com.rennomex.repository.objects.PlaceObject

/**
 * The parentId, grandParentId and greatGrandParentId fields are not passed on, so Place never
 * receives them.
 */
fun PlaceObject.toPlace(): Place {
    return Place(
        id = id,
        name = name,
        type = type,
        googlePlaceId = googlePlaceId,
        boundsNorth = boundsNorth,
        boundsSouth = boundsSouth,
        boundsEast = boundsEast,
        boundsWest = boundsWest
    )
}
