/*
 * Shows a snackbar on the given host and suspends until it leaves, choosing how long it stays from
 * whether an action label exists.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

suspend fun onboardingSnackbarReporter(
  snackbarHostState: SnackbarHostState,
  message: String,
  actionLabel: String?,
) {
  // A null or empty label gives Short; a label such as "Retry" gives Indefinite, so the snackbar
  // waits for the action.
  val duration =
    if (actionLabel.isNullOrEmpty()) SnackbarDuration.Short else SnackbarDuration.Indefinite
  val result =
    snackbarHostState.showSnackbar(
      message = message,
      actionLabel = actionLabel,
      withDismissAction = false,
      duration = duration,
    )
  // Both outcomes end the function without further work.
  when (result) {
    SnackbarResult.Dismissed -> Unit
    SnackbarResult.ActionPerformed -> Unit
  }
}
