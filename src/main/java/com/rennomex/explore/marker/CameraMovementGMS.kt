/*
 * Holds a mutable camera target: a LatLng position plus a zoom level.
 */
package com.rennomex.explore.marker

import com.google.android.gms.maps.model.LatLng

class CameraMovementGMS(
    var location: LatLng,
    var zoom: Float
)
