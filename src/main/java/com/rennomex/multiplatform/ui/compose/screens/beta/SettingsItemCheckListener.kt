/*
 * Binds one non-null item to the model so each check change reports that item with its new state.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel

internal class SettingsItemCheckListener(
  private val model: SettingsViewModel,
  private val item: SettingsItem,
) {
  fun onItemChecked(checked: Boolean) {
    model.invokeItemCheck(item, checked)
  }
}
