/*
 * Per-platform facts: name, optional version, location permission check.
 */
package com.rennomex.multiplatform.ui

interface Platform {
    val name: String
    val version: String?
    fun isLocationPermissionGranted(): Boolean
}
