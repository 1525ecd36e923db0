/*
 * Forwards a check change to the model only when an item is present.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel

internal class NullableItemCheckListener(
  private val item: SettingsItem?,
  private val model: SettingsViewModel,
) {
  fun onNullableItemChecked(checked: Boolean) {
    // A null item makes this a no-op.
    item?.let { model.invokeItemCheck(it, checked) }
  }
}
