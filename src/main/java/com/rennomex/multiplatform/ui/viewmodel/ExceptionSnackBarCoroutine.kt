/*
 * Shows an exception to the user by setting the profile view model's snack bar message, which
 * overwrites any message not yet displayed.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.generic_error
import kotlinx.coroutines.flow.update

internal class ExceptionSnackBarCoroutine(
    val viewModel: SubscriptionProfileViewModel,
    val exception: Exception
) {
    suspend operator fun invoke() {
        viewModel.snackBarMessages.update {
            // A null exception message yields the localized generic error string instead.
            SnackBarMessage(
                message = exception.message ?: viewModel.stringProvider.getString(Res.string.generic_error)
            )
        }
    }
}
