package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.domain.alerts.Alert

/**
 * Callback passed to an alert card that invokes a handler with its alert.
 */
class AlertClickAction(private val callback: (Alert) -> Unit, private val alert: Alert) : () -> Unit {
  /** Dispatches the click action. */
  fun dispatchClick() {
    // The alert passed is the one captured at construction.
    callback(alert)
  }

  override fun invoke() {
    dispatchClick()
  }
}
