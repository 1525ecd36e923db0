/*
 * Passes a settings item and its new checked state straight to the view model's invokeItemCheck,
 * as a (SettingsItem, Boolean) -> Unit callback object.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel

internal class ItemCheckChangeHandler(private val viewModel: SettingsViewModel) : (SettingsItem, Boolean) -> Unit {

    override fun invoke(item: SettingsItem, checked: Boolean) {
        onItemChecked(item, checked)
    }

    private fun onItemChecked(item: SettingsItem, checked: Boolean) {
        viewModel.invokeItemCheck(item, checked)
    }

}
