package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel

internal class NightModeSelector(
  private val lightLabel: String,
  private val darkLabel: String,
  private val systemLabel: String,
  private val model: SettingsViewModel,
  private val onNightModeChanged: (Int) -> Unit,
) {
  /**
   * If two labels are equal, the first matching branch wins. Mapping: light gives 0, system 1,
   * dark 2. The model is updated before the callback runs.
   */
  fun onNightModeSelected(selectedMode: String) {
    // Any label other than light or dark falls back to mode 1
    val nightMode = when (selectedMode) {
      lightLabel -> 0
      darkLabel -> 2
      systemLabel -> 1
      else -> 1
    }
    model.changeNightMode(nightMode)
    onNightModeChanged(nightMode)
  }
}
