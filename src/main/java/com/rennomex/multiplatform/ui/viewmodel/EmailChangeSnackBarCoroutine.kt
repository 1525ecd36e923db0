/*
 * Replaces the view model's current snack bar message with a localized email-change notice fetched
 * through its string provider.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.settings_email_change
import kotlinx.coroutines.flow.update

internal class EmailChangeSnackBarCoroutine(val viewModel: SubscriptionProfileViewModel) {
    suspend operator fun invoke() {
        // The previous value is ignored, so an earlier message that has not been shown yet is
        // overwritten, not queued.
        viewModel.snackBarMessages.update {
            SnackBarMessage(
                message = viewModel.stringProvider.getString(Res.string.settings_email_change)
            )
        }
    }
}
