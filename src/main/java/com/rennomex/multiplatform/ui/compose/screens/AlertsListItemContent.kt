package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.rennomex.multiplatform.ui.compose.alerts.NotificationCardCompose
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.alerts.Alert

/**
 * [androidx.compose.foundation.lazy.LazyItemScope] content wrapper for an alert item.
 *
 * Renders [NotificationCardCompose] only for [Alert] items in [items]; any other
 * entry renders nothing. The per-item callbacks are remembered against the
 * callback and the alert (and the index for [onIndex]).
 */
internal class AlertsListItemContent(
    private val items: List<Any?>,
    private val environment: MultiplatformEnvironment,
    private val onClick: (Alert) -> Unit,
    private val onDismiss: (Alert) -> Unit,
    private val onIndex: (Alert, Int) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Any index valid for items is accepted; null or non-Alert entries fall through and emit
        // nothing.
        val item = items[index]
        if (item is Alert) {
            NotificationCardCompose(
                index,
                item,
                environment,
                remember(onClick, item) { AlertClickAction(onClick, item) },
                remember(onDismiss, item) { AlertDismissAction(onDismiss, item) },
                remember(onIndex, item, index) { AlertIndexAction(onIndex, item, index) },
            )
        }
    }
}
