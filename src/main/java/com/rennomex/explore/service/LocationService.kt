/*
 * Gives location as flows of LatLng; null means permission was not granted.
 */
package com.rennomex.explore.service

import com.rennomex.core.preferences.dto.LatLng
import kotlinx.coroutines.flow.Flow

interface LocationService {
    fun requestCurrentLocation(hasLocationPermission: Boolean): Flow<LatLng?>

    fun requestLocationUpdates(hasLocationPermission: Boolean): Flow<LatLng?>
}
