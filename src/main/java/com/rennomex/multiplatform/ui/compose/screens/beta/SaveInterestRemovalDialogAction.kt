/*
 * Wraps the view model's saveInterestRemovalDialog call in a no-argument function usable as a
 * plain callback.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.ProfileViewModel

internal class SaveInterestRemovalDialogAction(
    private val viewModel: ProfileViewModel
) : () -> Unit {
    override fun invoke() {
        this.viewModel.saveInterestRemovalDialog()
    }
}
