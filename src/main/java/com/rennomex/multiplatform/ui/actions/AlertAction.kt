/*
 * Callback through which UI code asks its host to open an alert.
 */
package com.rennomex.multiplatform.ui.actions

import com.rennomex.multiplatform.ui.domain.alerts.Alert

interface AlertAction {
    fun openAlert(alert: Alert)
}
