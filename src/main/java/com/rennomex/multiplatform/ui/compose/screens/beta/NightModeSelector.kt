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
   * The item passes its English key whatever the locale. Mapping, as ThemeMode numbers the modes:
   * "System" gives 0, "Light" 2, any other key 1 (dark). The model is updated before the callback
   * runs.
   */
  fun onNightModeSelected(selectedMode: String) {
    val nightMode = when (selectedMode) {
      "System" -> 0
      "Light" -> 2
      else -> 1
    }
    model.changeNightMode(nightMode)
    onNightModeChanged(nightMode)
  }
}
