/*
 * Wraps the location being removed; as a plain class, its equality is by identity.
 */
package com.rennomex.multiplatform.ui.viewmodel

class LocationsSettingsLocationRemoval(
    val location: LocationsSettingsLocation,
)
