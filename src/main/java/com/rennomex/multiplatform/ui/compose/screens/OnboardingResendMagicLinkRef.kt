/*
 * Wraps the view model as a one-string function; each call forwards the email unchanged to
 * resendMagicLink.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.OnboardingNewViewModel

private class OnboardingResendMagicLinkRef(
    private val viewModel: OnboardingNewViewModel,
) : (String) -> Unit {
    override fun invoke(email: String) {
        viewModel.resendMagicLink(email)
    }
}
