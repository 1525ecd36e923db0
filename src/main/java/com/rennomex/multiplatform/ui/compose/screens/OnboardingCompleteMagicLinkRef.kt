package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.OnboardingNewViewModel

/**
 * Both strings keep their order when passed to completeMagicLink.
 */
private class OnboardingCompleteMagicLinkRef(
    private val viewModel: OnboardingNewViewModel,
) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        viewModel.completeMagicLink(p1, p2)
    }
}
