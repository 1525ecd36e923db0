/*
 * Function object that asks the view model to show the notification permission settings dialog.
 */
package com.rennomex.multiplatform.ui.viewmodel

internal class NotificationPermissionReference(
    private val viewModel: SettingsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.showNotificationPermissionSettingsDialog()
    }
}
