/*
 * Passes the localized weak-password text, with no action label, to the optional addSnackbar
 * callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.weak_password

import org.jetbrains.compose.resources.getString

suspend fun weakPasswordReporter(addSnackbar: ((String, String?) -> Unit)?) {
  // Checking for null first means the resource is loaded only when a callback exists.
  if (addSnackbar != null) {
    val message = getString(Res.string.weak_password)
    addSnackbar.invoke(message, null)
  }
}
