/*
 * Exposes the latest location as a StateFlow, and setupLocationListener starts filling it.
 */
package com.rennomex.multiplatform.ui.location

import kotlinx.coroutines.flow.StateFlow

interface LocationService {
    val systemLocation: StateFlow<SystemLocationUpdate?>
    fun setupLocationListener()
}
