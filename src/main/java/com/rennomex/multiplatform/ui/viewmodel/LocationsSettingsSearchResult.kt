/*
 * Holds one search hit with its ids and name, and whether it is selected.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class LocationsSettingsSearchResult(
    val id: String,
    val placeId: String,
    val name: String,
    val isSelected: Boolean,
)
