/*
 * Reads the email and password states through getEmail and getPassword, then passes both results
 * to the callback in that order.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.runtime.MutableState

suspend fun SubmitCredentials(
  callback: (String, String) -> Unit,
  email: MutableState<String>,
  password: MutableState<String>
) {
  val reportEmail = getEmail(email)
  val reportPassword = getPassword(password)
  callback(reportEmail, reportPassword)
}
