package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.domain.alerts.Alert

/**
 * Key provider for a lazy item at [index], built from the item's index and alert.
 */
class IndexedItemContent(
  // Computes the key from an item's index and alert.
  private val content: (Int, Alert) -> Any,
  // The notifications to render, indexed in step with [content].
  private val alerts: List<Alert>,
) : (Int) -> Any {
  /**
   * Throws IndexOutOfBoundsException when index is outside alerts, so the lazy item count must not
   * exceed alerts.size.
   */
  override fun invoke(index: Int): Any = content(index, alerts[index])
}
