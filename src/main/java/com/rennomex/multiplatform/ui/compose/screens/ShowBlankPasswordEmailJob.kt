/*
 * Suspending job that loads the blank_password_email string resource and shows it as a snackbar on
 * the saved host state, passing null for the action.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.blank_password_email
import org.jetbrains.compose.resources.getString

internal class ShowBlankPasswordEmailJob(private val savedHostState: SnackbarHostState) {

  suspend operator fun invoke() {
    // getString suspends while it resolves the text from compose resources, before the snackbar is
    // shown.
    val message = getString(Res.string.blank_password_email)
    showSnackBar(savedHostState, message, null)
  }
}
