/*
 * Holds a mutable pin position as a LatLng.
 */
package com.rennomex.explore.marker

import com.google.android.gms.maps.model.LatLng

class PinPlaceGMS(
    var location: LatLng
)
