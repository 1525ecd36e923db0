/*
 * Pairs a source with its tab; the view model uses it as the pending removal dialog.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class SourcesSettingsRemoval(
    val source: SourcesSettingsSource,
    val tab: SourcesSettingsTab
)
