/*
 * Turns a caught exception into the snackbar message, preferring the exception's own text over a
 * localized generic error.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.generic_error
import kotlinx.coroutines.flow.update

suspend fun showGenericErrorMessage(viewModel: SubscriptionProfileViewModel, error: Exception) {
    // For example, Exception("Timeout") shows "Timeout", while Exception() has a null message and
    // shows the generic_error string.
    viewModel.snackBarMessages.update { current ->
        SnackBarMessage(
            message = error.message ?: viewModel.stringProvider.getString(Res.string.generic_error)
        )
    }
}
