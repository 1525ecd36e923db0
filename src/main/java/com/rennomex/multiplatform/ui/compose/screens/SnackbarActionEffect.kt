/*
 * Shows a short snackbar and calls onAction when it ends, since both results, ActionPerformed and
 * Dismissed, lead there; if the calling coroutine is cancelled while it shows, onAction is
 * skipped.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

internal suspend fun SnackbarActionEffect(
    state: SnackbarHostState,
    message: String,
    onAction: () -> Unit,
) {
    val result =
        state.showSnackbar(
            message = message,
            duration = SnackbarDuration.Short,
            actionLabel = "",
        )
    when (result) {
        SnackbarResult.ActionPerformed, SnackbarResult.Dismissed -> onAction()
    }
}
