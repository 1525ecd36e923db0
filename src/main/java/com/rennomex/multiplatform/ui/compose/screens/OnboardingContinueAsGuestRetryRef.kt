/*
 * Wraps the view model as a no-argument function; each call runs continueAsGuest on the held view
 * model.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.OnboardingNewViewModel

private class OnboardingContinueAsGuestRetryRef(
    private val viewModel: OnboardingNewViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.continueAsGuest()
    }
}
