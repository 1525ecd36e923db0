package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.domain.alerts.Alert

/**
 * Callback passed to an alert card that forwards a text value together with its alert.
 */
class AlertLabelCallback(
  private val callback: (Alert, String) -> Unit,
  private val alert: Alert,
) : (String) -> Unit {
  /** Forwards [value] with the alert to the callback. */
  fun submit(value: String) {
    // The alert is the one captured at construction, not looked up when a value is submitted.
    callback(alert, value)
  }

  override fun invoke(value: String) {
    submit(value)
  }
}
