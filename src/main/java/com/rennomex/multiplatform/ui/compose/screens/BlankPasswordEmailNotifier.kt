/*
 * Loads the localized blank-password-email resource string and hands it to the callback, always
 * with null as the second argument.
 */
package com.rennomex.multiplatform.ui.compose.screens

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.blank_password_email

import org.jetbrains.compose.resources.getString

suspend fun BlankPasswordEmailNotifier(callback: (String, String?) -> Unit) {
  val emailMessage = getString(Res.string.blank_password_email)
  callback(emailMessage, null)
}
