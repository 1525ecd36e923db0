package com.rennomex.event

import com.rennomex.multiplatform.ui.domain.Interest

/**
 * Callback for showing the bottom dialog for the selected interest
 */
internal class ShowBottomDialogRef(private val receiver: EventActivity) : (Interest) -> Unit {
    /**
     * Delegates to the activity, which owns the dialog.
     */
    override fun invoke(interest: Interest) {
        receiver.showBottomDialog(interest)
    }
}
