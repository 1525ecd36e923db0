/*
 * Names the settings tabs; being serializable, a tab can be encoded and decoded.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.serialization.Serializable

@Serializable
enum class LocationsSettingsTab {
    BRIEFING,
    LOCAL_NEWS,
}
