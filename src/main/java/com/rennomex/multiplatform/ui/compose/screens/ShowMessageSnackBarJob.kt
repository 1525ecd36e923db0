/*
 * Suspending job that shows the given SnackBarMessage, together with its action, as a snackbar on
 * the saved host state.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.domain.SnackBarMessage

internal class ShowMessageSnackBarJob(
  private val savedHostState: SnackbarHostState,
  private val snackBarMessage: SnackBarMessage,
) {

  suspend operator fun invoke() {
    val message = snackBarMessage.message
    val action = snackBarMessage.action

    // The message and action are taken from the SnackBarMessage as they are. The trailing empty
    // lambda adds no behaviour of its own.
    showSnackBar(savedHostState, message, action, {})
  }
}
