/*
 * Reports a failed purchase as a snack bar message, using the no-subscription-found text when the
 * description is empty, then clears the progress flag.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.no_subscription_found
import kotlinx.coroutines.flow.update

internal class PurchaseResultCoroutine(
    val viewModel: SubscriptionProfileViewModel,
    val result: PurchaseSubscriptionResult
) {
    suspend operator fun invoke() {
        viewModel.snackBarMessages.update {
            // Precondition: result must be a PurchaseError; any other subtype makes this cast
            // throw, which leaves the progress flag untouched.
            val error = (result as PurchaseSubscriptionResult.PurchaseError).description
            SnackBarMessage(
                message = error.ifEmpty { viewModel.stringProvider.getString(Res.string.no_subscription_found) }
            )
        }
        // Cleared only after the message is posted, which ends the progress state.
        viewModel.progressFlow.update { false }
    }
}
