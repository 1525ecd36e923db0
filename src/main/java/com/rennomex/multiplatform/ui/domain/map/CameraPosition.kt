/*
 * Describes a map camera's target, zoom, bearing and tilt, stamped with the system time at
 * construction.
 */
package com.rennomex.multiplatform.ui.domain.map

import com.rennomex.multiplatform.repository.getSystemTimeInMillis

data class CameraPosition(
    val target: LatitudeLongitude = LatitudeLongitude(latitude = 0.0, longitude = 0.0),
    val zoom: Float = 0f,
    val bearing: Float = 0f,
    val tilt: Float = 0f,
    val timeStamp: Long = getSystemTimeInMillis(),
)
