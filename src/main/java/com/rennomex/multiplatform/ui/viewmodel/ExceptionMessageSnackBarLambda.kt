/*
 * Shows an exception to the user as a snack bar through the shared settings delegate, using the
 * exception's own message when it has one.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.generic_error
import kotlinx.coroutines.CoroutineScope

class ExceptionMessageSnackBarLambda(
    private val delegate: SettingsAccountDelegate,
    private val exception: Exception
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Only a null message falls back to the localized generic_error text; an empty message is
        // passed through unchanged.
        delegate.snackBarCallback.invoke(
            SnackBarMessage(
                message = exception.message ?: delegate.stringProvider.getString(
                    Res.string.generic_error
                )
            )
        )
    }
}
