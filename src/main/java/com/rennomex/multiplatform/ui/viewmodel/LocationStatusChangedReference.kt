/*
 * Wraps the view model's locationStatusChanged as a suspend function value that forwards each
 * status unchanged.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.permission.LocationStatus

private class LocationStatusChangedReference(
    private val viewModel: LocationsSettingsViewModel,
    ) : suspend (LocationStatus) -> Unit {
    override suspend fun invoke(p1: LocationStatus) {
        viewModel.locationStatusChanged(p1)
    }
}
