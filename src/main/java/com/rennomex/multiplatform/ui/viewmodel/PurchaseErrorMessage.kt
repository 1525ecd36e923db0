package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.no_subscription_found

/**
 * Shows a snackbar with the purchase error description, falling back to the
 * no-subscription-found string when the description is empty, then clears progress.
 */
internal suspend fun SettingsAccountDelegate.purchaseErrorMessage(
  result: PurchaseSubscriptionResult,
) {
  // Callers must pass a PurchaseError. Any other result makes the cast throw before any snackbar
  // is shown.
  snackBarCallback(
    SnackBarMessage(message = (result as PurchaseSubscriptionResult.PurchaseError).description.ifEmpty {
      // The fallback is used only for an empty description.
      stringProvider.getString(Res.string.no_subscription_found)
    }),
  )
  // Progress is cleared only after the snackbar callback returns, and is skipped if the cast
  // throws.
  progressCallback(false)
}
