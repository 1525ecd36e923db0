/*
 * Extension on SettingsAccountDelegate that looks up a localized string and hands it to the
 * delegate's snackbar callback; it suspends, so call it from a coroutine.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.settings_email_change

/**
 * Shows a snackbar with the email change message.
 */
internal suspend fun SettingsAccountDelegate.emailChangeFallbackMessage() {
  // The string is resolved before the callback runs, and only the message argument is set.
  snackBarCallback(
    SnackBarMessage(
      message = stringProvider.getString(Res.string.settings_email_change),
    ),
  )
}
