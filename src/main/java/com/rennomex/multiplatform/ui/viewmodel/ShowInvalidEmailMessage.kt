/*
 * Clears the email-checking flag, then shows the localized invalid-email message only if the UI
 * state still equals expectedState.
 */
package com.rennomex.multiplatform.ui.viewmodel

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.invalid_email

private suspend fun OnboardingNewViewModel.showInvalidEmailMessage(
    expectedState: UiStateOnboarding
) {
    checkingEmailFlow.value = false
    if (uiStateFlow.value != expectedState) return
    showMessage(stringProvider.getString(Res.string.invalid_email))
}
