package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.StoryViewModel

/**
 * Passes each given string straight through to toggleRemovalInterest on the held view model.
 */
internal class ToggleRemovalInterestRef(
    private val viewModel: StoryViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        this.viewModel.toggleRemovalInterest(it)
    }
}
