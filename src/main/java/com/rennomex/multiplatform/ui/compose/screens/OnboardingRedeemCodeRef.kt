/*
 * Wraps the view model as a no-argument function; each call runs redeemCode on the held view
 * model.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.OnboardingNewViewModel

private class OnboardingRedeemCodeRef(
    private val viewModel: OnboardingNewViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.redeemCode()
    }
}
