/*
 * Converts a UserPlaceDTO into a PlaceObject; orEmpty turns any null Google place id or ancestor
 * id into an empty string, and the bounds are copied unchanged.
 */
package com.rennomex.explore.extensions

import com.rennomex.multiplatform.repository.dto.UserPlaceDTO
import com.rennomex.repository.objects.PlaceObject

fun UserPlaceDTO.toPlaceObject() =
  PlaceObject(
    id = id,
    name = name,
    type = type,
    googlePlaceId = googlePlaceId.orEmpty(),
    parentId = parentId.orEmpty(),
    grandParentId = grandParentId.orEmpty(),
    greatGrandParentId = greatGrandParentId.orEmpty(),
    boundsNorth = boundsNorth,
    boundsSouth = boundsSouth,
    boundsEast = boundsEast,
    boundsWest = boundsWest,
  )
