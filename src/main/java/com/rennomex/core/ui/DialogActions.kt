package com.rennomex.core.ui

/**
 * Declares a base interface for common Dialog events
 */
interface DialogActions {

    /**
     * Called when a dialog is dismissed
     */
    fun dialogDismissAction(dialog: Int)
}
