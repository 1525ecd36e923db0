package com.rennomex.event

import com.rennomex.multiplatform.ui.domain.Interest

/**
 * Callback for showing the bottom dialog for the selected interest
 */
internal class FragmentShowBottomDialogRef(private val receiver: EventFragment) : (Interest) -> Unit {
    /**
     * Delegates to the fragment, which owns the dialog.
     */
    override fun invoke(interest: Interest) {
        receiver.showBottomDialog(interest)
    }
}
