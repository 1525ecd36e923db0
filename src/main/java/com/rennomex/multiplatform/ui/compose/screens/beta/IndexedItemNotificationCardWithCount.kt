package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.alerts.Alert

/**
 * Item content that renders the notification card for a lazy item at [index].
 */
class IndexedItemNotificationCardWithCount(
  // The notifications to render, indexed in step with the lazy list item index.
  private val alerts: List<Alert>,
  // Environment passed to every rendered card.
  private val environment: MultiplatformEnvironment,
  // Invoked with the alert and a text value passed back by the card.
  private val onNoteSubmit: (Alert, String) -> Unit,
  // Invoked with the alert and a text value passed back by the card.
  private val onLabelSubmit: (Alert, String) -> Unit,
  // Invoked with the deleted alert.
  private val onDelete: (Alert) -> Unit,
  // Invoked with the alert and its index offset by the size of [allAlerts].
  private val onIndexedCount: (Alert, Int) -> Unit,
  // The list whose size offsets the index passed to [onIndexedCount].
  private val allAlerts: List<Alert>,
) {
  // Renders the notification card for the list item at [index], binding the callbacks to its
  // alert.
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // Indexing alerts directly ties the card to the list passed at construction; a count larger
    // than alerts.size throws here.
    val alert = alerts[index]
    // Each wrapper is remembered against its handler and alert, so the card keeps the same
    // callback instance across recompositions until one of those changes.
    NotificationCardV1(
      alert,
      environment,
      remember(onNoteSubmit, alert) { AlertNoteCallback(onNoteSubmit, alert) },
      remember(onLabelSubmit, alert) { AlertLabelCallback(onLabelSubmit, alert) },
      remember(onDelete, alert) { AlertDeleteAction(onDelete, alert) },
      remember(onIndexedCount, alert, allAlerts, index) {
        // allAlerts and index are both keys because the action reads allAlerts.size when it is
        // invoked and captures index; with 5 in allAlerts and index 2 it passes 7.
        AlertIndexedCountAction(onIndexedCount, alert, allAlerts, index)
      },
    )
  }
}
