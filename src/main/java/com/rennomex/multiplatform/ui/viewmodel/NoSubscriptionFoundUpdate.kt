/*
 * Posts the localized no-subscription-found text as the view model's current snackbar message.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.no_subscription_found
import kotlinx.coroutines.flow.update

suspend fun noSubscriptionFoundUpdate(viewModel: SubscriptionProfileViewModel) {
    // The lambda ignores the old value, so an earlier message that has not been shown yet is
    // overwritten rather than queued.
    viewModel.snackBarMessages.update { current ->
        SnackBarMessage(message = viewModel.stringProvider.getString(Res.string.no_subscription_found))
    }
}
