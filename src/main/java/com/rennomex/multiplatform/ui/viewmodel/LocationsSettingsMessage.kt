/*
 * Names the failure and limit messages that the location settings can report.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class LocationsSettingsMessage {
    LOAD_FAILED,
    UPDATE_FAILED,
    LOCATION_UPDATE_FAILED,
    LOCATION_LIMIT_REACHED,
}
