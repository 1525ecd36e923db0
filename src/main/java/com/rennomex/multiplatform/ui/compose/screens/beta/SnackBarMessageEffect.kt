/*
 * Shows a snackbar for one SnackBarMessage, then clears the snackbar messages in the view model.
 * When the message carries a non-empty action, the snackbar's action callback opens the app's
 * settings page for the notifications permission.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.material3.SnackbarHostState
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel

internal class SnackBarMessageEffect(
    private val snackbarHostState: SnackbarHostState,
    private val snackBarMessage: SnackBarMessage,
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        val message = snackBarMessage.message
        val action = snackBarMessage.action
        showSnackBar(snackbarHostState,
            message,
            action,
            {
                // snackBarMessage.action is read again here rather than from the local copy; with
                // a null or empty action the callback does nothing.
                if (!snackBarMessage.action.isNullOrEmpty()) {
                    viewModel.permissionService.openSettingPage(Permission.NOTIFICATIONS)
                }
            })
        // If showSnackBar throws, this line is never reached and the messages stay uncleared.
        viewModel.clearSnackMessages()
    }
}
