/*
 * Immutable screen state that starts out loading, with no editor, message, confirmation or
 * failure.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class EditSourceRatingViewState(
    val isLoading: Boolean = true,
    val editor: EditSourceRatingEditor? = null,
    val isConfirmed: Boolean = false,
    val loadFailed: Boolean = false,
    val message: EditSourceRatingMessage? = null
)
