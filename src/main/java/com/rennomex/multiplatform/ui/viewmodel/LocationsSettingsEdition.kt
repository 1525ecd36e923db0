/*
 * Holds one edition's id and label, and whether it is followed or primary.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class LocationsSettingsEdition(
    val id: String,
    val label: String,
    val isFollowed: Boolean,
    val isPrimary: Boolean,
)
