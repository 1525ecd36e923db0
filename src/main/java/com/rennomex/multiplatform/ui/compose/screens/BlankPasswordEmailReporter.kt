/*
 * Both functions deliver the blank-password-email resource string with a null second argument; the
 * lowercase variant takes a nullable callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.blank_password_email
import org.jetbrains.compose.resources.getString

suspend fun BlankPasswordEmailReporter(callback: (String, String?) -> Unit) {
  val emailMessage = getString(Res.string.blank_password_email)
  callback(emailMessage, null)
}

suspend fun blankPasswordEmailReporter(
  addSnackbar: ((String, String?) -> Unit)?
) {
  // If addSnackbar is null, the safe call skips both the string lookup and the invocation.
  addSnackbar?.invoke(
    getString(Res.string.blank_password_email),
    null
  )
}
