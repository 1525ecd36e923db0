package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.StoryViewModel

/**
 * Callback object wrapping saveInterestRemovalDialog as a no-argument function for composables.
 */
internal class SaveInterestRemovalDialogRef(
    private val viewModel: StoryViewModel,
) : () -> Unit {
    override fun invoke() {
        this.viewModel.saveInterestRemovalDialog()
    }
}
