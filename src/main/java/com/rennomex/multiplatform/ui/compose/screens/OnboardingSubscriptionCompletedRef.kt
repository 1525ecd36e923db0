/*
 * Wraps the view model as a Boolean-taking function; each call forwards the isGuest flag unchanged
 * to subscriptionCompleted.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.OnboardingNewViewModel

private class OnboardingSubscriptionCompletedRef(
    private val viewModel: OnboardingNewViewModel,
) : (Boolean) -> Unit {
    override fun invoke(isGuest: Boolean) {
        viewModel.subscriptionCompleted(isGuest)
    }
}
