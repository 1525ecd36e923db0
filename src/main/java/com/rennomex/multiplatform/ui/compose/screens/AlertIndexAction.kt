package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.alerts.Alert

/**
 * No-arg `() -> Unit` adapter for an alert item's indexed callback.
 *
 * The [index] value is captured at construction time because each list item
 * gets its own adapter instance.
 */
internal class AlertIndexAction(
    private val onIndex: (Alert, Int) -> Unit,
    private val alert: Alert,
    private val index: Int,
) : () -> Unit {
    /**
     * Passes the captured index, not the item's current position, so a stale adapter reports its
     * old index.
     */
    override fun invoke() = onIndex(alert, index)
}
