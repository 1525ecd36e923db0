/*
 * Wraps the view model as a one-string function; each call forwards the email unchanged to
 * continueWithEmail.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.OnboardingNewViewModel

private class OnboardingContinueWithEmailRetryRef(
    private val viewModel: OnboardingNewViewModel,
) : (String) -> Unit {
    override fun invoke(email: String) {
        viewModel.continueWithEmail(email)
    }
}
