/*
 * Replaces the profile view model's snack bar message with a localized password-change notice from
 * its string provider.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.settings_password_change
import kotlinx.coroutines.flow.update

internal class PasswordChangeSnackBarCoroutine(val viewModel: SubscriptionProfileViewModel) {
    suspend operator fun invoke() {
        // The update ignores the old value, so any pending message is discarded, not queued.
        viewModel.snackBarMessages.update {
            SnackBarMessage(
                message = viewModel.stringProvider.getString(Res.string.settings_password_change)
            )
        }
    }
}
