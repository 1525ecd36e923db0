/*
 * Checks the coarse location permission and, by its state, refreshes the view model, opens the
 * settings page, or requests fine location and then refreshes.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState

class RequestLocationPermission(
    private val service: PermissionService,
    private val vm: MapViewModel
) {
    suspend operator fun invoke() {
        when (service.checkPermission(Permission.COARSE_LOCATION)) {
            PermissionState.GRANTED -> vm.refreshLocationPermission()

            // For these states no permission request is made and the view model is not refreshed;
            // only the settings page opens.
            PermissionState.DENIED_ALWAYS,
            PermissionState.UNAVAILABLE -> service.openSettingPage(Permission.COARSE_LOCATION)

            else -> {
                // Ask for fine location, then re-read the resulting permission state.
                service.providePermission(Permission.FINE_LOCATION)
                vm.refreshLocationPermission()
            }
        }
    }
}
