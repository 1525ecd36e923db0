/*
 * Hands the configured bias about text and the title to the about callback on click.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.UiStateSettings

internal class BiasAboutAction(
  private val onAboutSelected: (String, String) -> Unit,
  private val settings: UiStateSettings,
  private val title: String,
) {
  fun onBiasAboutClick() {
    // Throws ClassCastException unless settings is DisplayContent when the click happens.
    onAboutSelected((settings as UiStateSettings.DisplayContent).configuration.biasAbout, title)
  }
}
