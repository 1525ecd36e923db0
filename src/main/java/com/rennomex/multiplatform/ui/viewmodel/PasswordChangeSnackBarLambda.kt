/*
 * Shows the fixed, localized settings_password_change text in a snack bar through the shared
 * settings delegate; apart from the delegate it takes no input.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.settings_password_change
import kotlinx.coroutines.CoroutineScope

class PasswordChangeSnackBarLambda(private val delegate: SettingsAccountDelegate) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The text is looked up on every invocation, so it follows the string provider's current
        // resources.
        delegate.snackBarCallback.invoke(
            SnackBarMessage(
                message = delegate.stringProvider.getString(
                    Res.string.settings_password_change
                )
            )
        )
    }
}
