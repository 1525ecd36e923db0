/*
 * Passes an interest ID to the view model's toggleRemovalInterest; invoke and the named method
 * share one path, so either can serve as the callback.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.ProfileViewModel

internal class ToggleRemovalInterestAction(private val viewModel: ProfileViewModel) :
    (String) -> Unit {
    fun toggleRemovalInterest(interestId: String) {
        this.viewModel.toggleRemovalInterest(interestId)
    }

    override fun invoke(interestId: String) {
        this.toggleRemovalInterest(interestId)
    }
}
