/*
 * Pairs a location's id with its display name.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class LocationsSettingsLocation(
    val id: String,
    val name: String,
)
