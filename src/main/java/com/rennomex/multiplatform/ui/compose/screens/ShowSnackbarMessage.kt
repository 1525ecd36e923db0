/*
 * Shows a message on a SnackbarHostState, choosing the duration from the action label, and
 * suspends until the snackbar is dismissed or its action is performed.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

suspend fun ShowSnackbarMessage(snackbarHostState: SnackbarHostState, message: String, actionLabel: String?) {
  // Snackbars with an action stay until dismissed
  val duration = if (!actionLabel.isNullOrEmpty()) {
    SnackbarDuration.Indefinite
  } else SnackbarDuration.Short
  val response = snackbarHostState.showSnackbar(
    message = message,
    actionLabel = actionLabel,
    duration = duration
  )
  // Both results are handled the same way, so callers cannot tell whether the action was tapped.
  when (response) {
    SnackbarResult.ActionPerformed -> Unit
    SnackbarResult.Dismissed -> Unit
  }
}
