/*
 * Shows the localized password-empty message in the given snackbar host.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.material3.SnackbarHostState
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.password_empty
import org.jetbrains.compose.resources.getString

internal class PasswordEmptySnackbarAction(
  private val snackbarHostState: SnackbarHostState,
) {
  /**
   * Suspends because getString loads the resource text, so call it from a coroutine such as a
   * LaunchedEffect or a scope launch.
   */
  suspend fun show() {
    showSnackBar(
      snackbarHostState,
      getString(Res.string.password_empty),
      null,
    )
  }
}
