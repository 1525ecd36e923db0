package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

/** Named implementation for saving the interest removal dialog. */
class SaveInterestRemovalDialogRef(
    private val receiver: NewsFragmentViewModel
) : () -> Unit {
    /**
     * Delegates directly to the view model; the return value is whatever saveInterestRemovalDialog
     * returns.
     */
    override fun invoke() = receiver.saveInterestRemovalDialog()
}
