package com.rennomex.event.repository.api.dto

import com.rennomex.multiplatform.repository.map.PlaceType

// Maps the raw place type string of the source place to a PlaceType.
fun SourcePlaceInfo.getType(): PlaceType = PlaceType.fromString(type)
