/*
 * Turns a settings item into a subscription-required request: only its menuType goes to the view
 * model's showSubscriptionRequired, as a (SettingsItem) -> Unit callback.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel

internal class SubscriptionRequiredHandler(private val viewModel: SettingsViewModel) : (SettingsItem) -> Unit {

    override fun invoke(item: SettingsItem) {
        onSubscriptionRequired(item)
    }

    private fun onSubscriptionRequired(item: SettingsItem) {
        viewModel.showSubscriptionRequired(item.menuType)
    }

}
