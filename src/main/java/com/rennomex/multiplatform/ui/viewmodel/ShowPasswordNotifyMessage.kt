/*
 * Resolves the password-notify string resource through stringProvider and passes it to
 * showMessage.
 */
package com.rennomex.multiplatform.ui.viewmodel

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.settings_password_notify

private suspend fun OnboardingNewViewModel.showPasswordNotifyMessage() {
    showMessage(stringProvider.getString(Res.string.settings_password_notify))
}
