package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.StoryViewModel

/**
 * Callback object wrapping toggleAllRemovalInterests as a no-argument function for composables.
 */
internal class ToggleAllRemovalInterestsRef(
    private val viewModel: StoryViewModel,
) : () -> Unit {
    override fun invoke() {
        this.viewModel.toggleAllRemovalInterests()
    }
}
