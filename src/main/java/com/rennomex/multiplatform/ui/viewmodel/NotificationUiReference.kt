/*
 * Function object that triggers the view model's notification UI update.
 */
package com.rennomex.multiplatform.ui.viewmodel

internal class NotificationUiReference(
    private val viewModel: SettingsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateNotificationUi()
    }
}
