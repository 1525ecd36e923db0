/*
 * Posts the localized subscription-restored text as the snackbar message after a restore succeeds.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.subscription_restored_successfully
import kotlinx.coroutines.flow.update

suspend fun restoreSuccessResumeUpdate(viewModel: SubscriptionProfileViewModel) {
    // update may run this lambda again if the flow changed concurrently, so the string can be
    // fetched once per attempt.
    viewModel.snackBarMessages.update { current ->
        SnackBarMessage(message = viewModel.stringProvider.getString(Res.string.subscription_restored_successfully))
    }
}
