package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.alerts.Alert

/**
 * Item content that renders the notification card for a lazy item at [index].
 */
class IndexedItemNotificationCard(
  // The notifications to render, indexed in step with the lazy list item index.
  private val alerts: List<Alert>,
  // Environment passed to every rendered card.
  private val environment: MultiplatformEnvironment,
  // Invoked with the alert and a text value passed back by the card.
  private val onTitleSubmit: (Alert, String) -> Unit,
  // Invoked with the alert and a text value passed back by the card.
  private val onBodySubmit: (Alert, String) -> Unit,
  // Invoked with the clicked alert.
  private val onClick: (Alert) -> Unit,
  // Invoked with the alert and its list index.
  private val onIndexedAction: (Alert, Int) -> Unit,
) {
  // Renders the notification card for the list item at [index], binding the callbacks to its
  // alert.
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // Indexing alerts directly ties the card to the list passed at construction; a count larger
    // than alerts.size throws here.
    val alert = alerts[index]
    // Each wrapper is remembered against its handler and alert, so the card gets the same callback
    // instance across recompositions until one of those changes.
    NotificationCardV1(
      alert,
      environment,
      remember(onTitleSubmit, alert) { AlertTitleCallback(onTitleSubmit, alert) },
      remember(onBodySubmit, alert) { AlertBodyCallback(onBodySubmit, alert) },
      remember(onClick, alert) { AlertClickAction(onClick, alert) },
      remember(onIndexedAction, alert, index) { AlertIndexedAction(onIndexedAction, alert, index) },
    )
  }
}
