/*
 * Callback run when the user confirms in DeleteAlertsDialog that alerts should be cleared.
 */
package com.rennomex.alerts.listener

interface AlertClearListener {
    fun clearAlerts()
}
