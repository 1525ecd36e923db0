/*
 * Sets the snackbar flow to the localized subscription-restored text and discards any pending
 * message.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.subscription_restored_successfully
import kotlinx.coroutines.flow.update

suspend fun restoreSuccessUpdate(viewModel: SubscriptionProfileViewModel) {
    // The string is resolved inside the lambda, before the new value is published to collectors.
    viewModel.snackBarMessages.update { current ->
        SnackBarMessage(message = viewModel.stringProvider.getString(Res.string.subscription_restored_successfully))
    }
}
