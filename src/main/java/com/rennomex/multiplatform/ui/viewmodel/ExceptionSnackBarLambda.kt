/*
 * Reports an exception through the settings delegate's snack bar callback, so the user sees the
 * exception text or a localized generic error.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.generic_error
import kotlinx.coroutines.CoroutineScope

class ExceptionSnackBarLambda(
    private val delegate: SettingsAccountDelegate,
    val exception: Exception
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The Elvis operator reaches the string provider only when message is null, so the
        // fallback lookup is skipped whenever the exception carries text.
        delegate.snackBarCallback.invoke(
            SnackBarMessage(
                message = exception.message ?: delegate.stringProvider.getString(
                    Res.string.generic_error
                )
            )
        )
    }
}
