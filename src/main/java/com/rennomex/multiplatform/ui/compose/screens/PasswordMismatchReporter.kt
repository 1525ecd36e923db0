/*
 * Passes the localized password-mismatch text, with no action label, to the optional callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.password_mismatch

import org.jetbrains.compose.resources.getString

suspend fun passwordMismatchReporter(
  addSnackbar: ((String, String?) -> Unit)?
) {
  // The safe call skips loading the string when the callback is null.
  addSnackbar?.invoke(
    getString(Res.string.password_mismatch),
    null
  )
}
