/*
 * Wraps one of two view models' saveInterestRemovalDialog as a plain callback behind a single
 * type.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryViewModel

/** Named implementation for saving the interest removal dialog. */
class SaveInterestRemovalDialogRef private constructor(
    private val saveInterestRemovalDialog: () -> Unit
) : () -> Unit {
    /**
     * The bound method reference captures this receiver, so every invoke calls the same instance.
     */
    constructor(receiver: NewsFragmentViewModel) : this(receiver::saveInterestRemovalDialog)

    /**
     * Because this constructor is internal, only code in the same module can build the callback
     * from a StoryViewModel.
     */
    internal constructor(viewModel: StoryViewModel) : this(viewModel::saveInterestRemovalDialog)

    override fun invoke() = saveInterestRemovalDialog()
}
