/*
 * Maps the switch state to a color scheme number for the model: on gives 0, off gives 1.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel

internal class BiasColorSchemeToggle(
  private val model: SettingsViewModel,
) {
  fun onBiasColorSchemeToggled(enabled: Boolean) {
    model.changeBiasColorScheme(if (!enabled) 1 else 0)
  }
}
