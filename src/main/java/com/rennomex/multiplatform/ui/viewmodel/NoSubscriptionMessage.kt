/*
 * Suspend extension on SettingsAccountDelegate that reports a missing subscription through the
 * snackbar callback and then resets the progress callback.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.no_subscription_found

/**
 * Shows the no-subscription-found snackbar, then clears progress.
 */
internal suspend fun SettingsAccountDelegate.noSubscriptionMessage() {
  // The string lookup suspends, so the message is resolved before it is handed on.
  snackBarCallback(
    SnackBarMessage(
      message = stringProvider.getString(Res.string.no_subscription_found),
    ),
  )
  // Runs only after the snackbar callback returns, so progress stays set until the message is
  // passed on.
  progressCallback(false)
}
