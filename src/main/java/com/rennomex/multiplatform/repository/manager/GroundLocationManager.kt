/*
 * Declares location access: a StateFlow of nullable LocationStatus, a suspending location update
 * and a suspending status check.
 */
package com.rennomex.multiplatform.repository.manager

import com.rennomex.multiplatform.repository.permission.LocationStatus
import kotlinx.coroutines.flow.StateFlow

interface GroundLocationManager {
    val locationReturnFlow : StateFlow<LocationStatus?>
    suspend fun updateLocation()
    suspend fun checkLocationStatus() : LocationStatus
}
