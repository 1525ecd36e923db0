/*
 * Immutable coordinates plus an optional country display name, published by location lookups.
 */
package com.rennomex.multiplatform.ui.location

data class SystemLocationUpdate(
    val latitude: Double,
    val longitude: Double,
    val country: String?
)
