/*
 * Suspend extension on SettingsAccountDelegate that resolves a localized string and passes it to
 * the delegate's snackbar callback; call it from a coroutine.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.settings_password_change

/**
 * Shows a snackbar with the password change message.
 */
internal suspend fun SettingsAccountDelegate.passwordChangeMessage() {
  // The resource is looked up first, and only the message argument is passed.
  snackBarCallback(
    SnackBarMessage(
      message = stringProvider.getString(Res.string.settings_password_change),
    ),
  )
}
