/*
 * Works out which settings content to show from saved state, trying the navigation route next and
 * All last.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute

import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes

internal const val EXTRA_SETTINGS_CONTENT_TYPE = "initial_content_type"

internal fun String.parseContentType(): SettingsContentType? =
    runCatching { SettingsContentType.valueOf(this) }.getOrNull()

/**
 * valueOf needs an exact name. So an extra such as "Foo" yields null and the route is tried next.
 * If the route is missing or holds an unknown name too, All is returned.
 */
internal fun SavedStateHandle.contentTypeFromSavedState(): SettingsContentType {
    return get<String>(EXTRA_SETTINGS_CONTENT_TYPE)
        ?.parseContentType()
        ?: runCatching {
            toRoute<ScreenRoutes.Settings>().contentType
        }.getOrNull()?.parseContentType()
        ?: SettingsContentType.All
}
