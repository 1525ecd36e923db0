package com.rennomex.core.ui.listener

/**
 * Interface for dialogs that can be dismissed,
 * providing a single method to trigger the dismissal.
 */
fun interface DialogDismissListener {
    /**
     * Called once when the dialog should close.
     */
    fun dismissDialog()
}
