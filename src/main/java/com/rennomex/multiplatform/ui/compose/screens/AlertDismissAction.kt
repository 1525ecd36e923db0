package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.alerts.Alert

/**
 * No-arg `() -> Unit` adapter for an alert item's dismiss callback, bound to a
 * specific [alert].
 */
internal class AlertDismissAction(
    private val onDismiss: (Alert) -> Unit,
    private val alert: Alert,
) : () -> Unit {
    /**
     * Calls onDismiss with the alert bound at construction time.
     */
    override fun invoke() = onDismiss(alert)
}
