package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.alerts.Alert

/**
 * No-arg `() -> Unit` adapter for an alert item's click callback, bound to a
 * specific [alert].
 */
internal class AlertClickAction(
    private val onClick: (Alert) -> Unit,
    private val alert: Alert,
) : () -> Unit {
    /**
     * Calls onClick with the alert bound at construction.
     */
    override fun invoke() = onClick(alert)
}
