/*
 * Passes each boolean toggle value unchanged to the view model's hidePaywallsEnabled, as a
 * (Boolean) -> Unit callback object.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel

internal class HidePaywallsReference(private val viewModel: SettingsViewModel) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        onHidePaywallsChanged(enabled)
    }

    private fun onHidePaywallsChanged(enabled: Boolean) {
        viewModel.hidePaywallsEnabled(enabled)
    }
}
