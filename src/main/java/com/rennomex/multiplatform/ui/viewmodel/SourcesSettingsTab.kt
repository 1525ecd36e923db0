/*
 * The two lists the settings screen can show: hidden sources and sources with edited bias.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class SourcesSettingsTab {
    HIDDEN,
    EDIT_BIAS
}
