/*
 * Wraps the view model as a two-string function, so a call passes the email and then the link,
 * unchanged and in that order, to completeMagicLink.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.OnboardingNewViewModel

private class OnboardingCompleteMagicLinkRef(
    private val viewModel: OnboardingNewViewModel,
) : (String, String) -> Unit {
    override fun invoke(email: String, link: String) {
        viewModel.completeMagicLink(email, link)
    }
}
