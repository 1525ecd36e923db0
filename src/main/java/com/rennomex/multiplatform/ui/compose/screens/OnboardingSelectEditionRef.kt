/*
 * Wraps the view model as an Edition-taking function, so whichever Edition the caller picks goes
 * unchanged to selectEdition on the held view model.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Edition
import com.rennomex.multiplatform.ui.viewmodel.OnboardingNewViewModel

private class OnboardingSelectEditionRef(
    private val viewModel: OnboardingNewViewModel,
) : (Edition) -> Unit {
    override fun invoke(edition: Edition) {
        viewModel.selectEdition(edition)
    }
}
