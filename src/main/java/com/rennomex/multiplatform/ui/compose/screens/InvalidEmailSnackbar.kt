/*
 * Looks up the localized invalid-email resource string and displays it on the given host state
 * through the shared showSnackBar helper, passing null as the third argument.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarHostState

import com.rennomex.multiplatform.ui.compose.utils.showSnackBar

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.invalid_email

import org.jetbrains.compose.resources.getString

suspend fun InvalidEmailSnackbar(snackbarHostState: SnackbarHostState) {
  val emailMessage = getString(Res.string.invalid_email)
  showSnackBar(snackbarHostState, emailMessage, null)
}
