package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.domain.alerts.Alert

/**
 * Content type provider for a lazy item at [index]; every item has the type "notification".
 */
class IndexedItemContentTypeAlt(
  // The notifications to render, indexed in step with the lazy list item index.
  private val alerts: List<Alert>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any {
    // Reading the element keeps the same bounds check as the key and content providers, so an
    // out-of-range index fails here too.
    alerts[index]
    return "notification"
  }
}
