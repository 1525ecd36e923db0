/*
 * Names the dialogs that the location settings screen can show.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class LocationsSettingsDialog {
    LOCATION_PERMISSION,
    KEEP_ONE_BRIEFING,
}
