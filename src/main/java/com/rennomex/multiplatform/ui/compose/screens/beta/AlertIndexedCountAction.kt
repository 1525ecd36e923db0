package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.domain.alerts.Alert

/**
 * Callback passed to an alert card that invokes a handler with its alert and its index offset by
 * the size of [list].
 */
class AlertIndexedCountAction(
  private val callback: (Alert, Int) -> Unit,
  private val alert: Alert,
  private val list: List<Alert>,
  private val index: Int,
) : () -> Unit {
  /** Invokes the callback with the alert and the offset index. */
  fun dispatchIndexedCount() {
    // The size of list is read at call time, so the result follows later changes to a mutable
    // list; for size 10 and index 3 this passes 13.
    callback(alert, list.size + index)
  }

  override fun invoke() {
    dispatchIndexedCount()
  }
}
