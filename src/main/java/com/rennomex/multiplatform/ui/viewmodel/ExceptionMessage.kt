package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.generic_error

/**
 * Shows a snackbar with the exception message, falling back to a generic error string
 * when the message is null.
 */
internal suspend fun SettingsAccountDelegate.exceptionMessage(e: Exception) {
  // The message is shown as it is when present. Only a null message falls back to the generic
  // string, so an empty message shows as blank.
  snackBarCallback(
    SnackBarMessage(
      message = e.message ?: stringProvider.getString(Res.string.generic_error),
    ),
  )
}
