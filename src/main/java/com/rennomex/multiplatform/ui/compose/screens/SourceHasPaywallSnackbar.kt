/*
 * Loads the localized paywall message, then suspends while a short snackbar shows it.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.source_has_paywall
import org.jetbrains.compose.resources.getString

/** Shows the "source has paywall" snackbar. */
suspend fun showSourceHasPaywallSnackbar(snackbarHostState: SnackbarHostState) {
  // getString suspends to resolve the resource, so this must run inside a coroutine.
  val message = getString(Res.string.source_has_paywall)
  // Both results are ignored; the when only waits for the snackbar to finish.
  when (snackbarHostState.showSnackbar(message = message, duration = SnackbarDuration.Short)) {
    SnackbarResult.ActionPerformed,
    SnackbarResult.Dismissed -> Unit
  }
}
