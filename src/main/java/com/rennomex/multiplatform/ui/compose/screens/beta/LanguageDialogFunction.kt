/*
 * A () -> Unit that asks the model to open the language dialog, usable wherever a plain callback
 * is expected.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel

internal class LanguageDialogFunction(
  private val viewModel: SettingsViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.showLanguageDialog()
  }
}
