/*
 * Clears the email-checking flag, then continues sign-in or sign-up only if the UI state still
 * equals expectedState.
 */
package com.rennomex.multiplatform.ui.viewmodel

private suspend fun OnboardingNewViewModel.continueAfterEmailCheck(
    expectedState: UiStateOnboarding,
    isSignIn: Boolean,
    email: String,
) {
    checkingEmailFlow.value = false
    if (uiStateFlow.value != expectedState) return

    if (isSignIn) {
        continueSignIn(email)
    } else {
        continueSignUp(email)
    }
}
