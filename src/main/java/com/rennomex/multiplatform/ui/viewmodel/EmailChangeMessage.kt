/*
 * Suspend extension on SettingsAccountDelegate that turns a string resource into a snackbar
 * message through the delegate's string provider and snackbar callback.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.settings_email_change

/**
 * Shows a snackbar with the email change message.
 */
internal suspend fun SettingsAccountDelegate.emailChangeMessage() {
  // Only the message argument is given, and it is resolved before the callback is invoked.
  snackBarCallback(
    SnackBarMessage(
      message = stringProvider.getString(Res.string.settings_email_change),
    ),
  )
}
