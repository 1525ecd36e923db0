package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.generic_error

/**
 * Shows a snackbar with the exception's message, falling back to a generic error string
 * when the message is null.
 */
internal suspend fun SettingsAccountDelegate.exceptionFallbackMessage(e: Exception) {
  // Only a null message falls back. An empty message string is passed on unchanged and shows as
  // blank.
  snackBarCallback(
    SnackBarMessage(
      message = e.message ?: stringProvider.getString(Res.string.generic_error),
    ),
  )
}
