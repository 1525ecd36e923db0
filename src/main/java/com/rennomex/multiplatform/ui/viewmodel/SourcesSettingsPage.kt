/*
 * Selects whether the settings screen shows its main list or the search page.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class SourcesSettingsPage {
    MAIN,
    SEARCH
}
