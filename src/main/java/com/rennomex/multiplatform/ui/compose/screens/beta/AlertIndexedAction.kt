package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.domain.alerts.Alert

/**
 * Callback passed to an alert card that invokes a handler with its alert and list index.
 */
class AlertIndexedAction(
  private val callback: (Alert, Int) -> Unit,
  private val alert: Alert,
  private val index: Int,
) : () -> Unit {
  /** Invokes the callback with the alert and its index. */
  fun dispatchIndexed() {
    // The index is the one captured at construction and is not refreshed if the alert later moves.
    callback(alert, index)
  }

  override fun invoke() {
    dispatchIndexed()
  }
}
