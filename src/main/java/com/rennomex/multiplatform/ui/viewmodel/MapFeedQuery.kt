/*
 * Groups the inputs of one map feed request: a type, map bounds, an optional place and a fallback
 * flag.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.map.MapBounds
import com.rennomex.multiplatform.repository.map.Place

internal data class MapFeedQuery(
    val type: String,
    val mapBounds: MapBounds,
    val place: Place?,
    val fallback: Boolean
)
