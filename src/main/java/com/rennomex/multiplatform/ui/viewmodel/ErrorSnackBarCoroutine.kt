/*
 * Turns a caught exception into the profile view model's snack bar message, replacing whatever
 * message was pending.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.generic_error
import kotlinx.coroutines.flow.update

internal class ErrorSnackBarCoroutine(
    val viewModel: SubscriptionProfileViewModel,
    val exception: Exception
) {
    suspend operator fun invoke() {
        viewModel.snackBarMessages.update {
            // Uses the exception's own message when it is non-null; only a null message falls back
            // to the generic error text.
            SnackBarMessage(
                message = exception.message ?: viewModel.stringProvider.getString(Res.string.generic_error)
            )
        }
    }
}
