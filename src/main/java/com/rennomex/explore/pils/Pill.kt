/*
 * Mutable model of one selectable pill: label, id, location flag, optional place and type, enabled
 * flag.
 */
package com.rennomex.explore.pils

import com.rennomex.core.preferences.items.Place
import com.rennomex.core.preferences.items.PlaceType

data class Pill(
        var text: String,
        var id: String,
        var atLocation: Boolean,
        var place: Place?,
        var placeType: PlaceType?,
        var enabled: Boolean = false
)
