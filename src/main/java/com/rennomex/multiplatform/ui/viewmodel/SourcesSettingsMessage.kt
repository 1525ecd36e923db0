/*
 * Errors the settings view model reports, held until messageShown clears them.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class SourcesSettingsMessage {
    LOAD_FAILED,
    UPDATE_FAILED
}
