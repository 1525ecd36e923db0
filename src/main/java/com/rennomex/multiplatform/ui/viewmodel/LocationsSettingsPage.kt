/*
 * Names which page of the location settings is showing.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class LocationsSettingsPage {
    MAIN,
    SEARCH,
}
