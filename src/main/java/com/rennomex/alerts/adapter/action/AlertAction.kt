/*
 * Declares a single callback that receives the Alert to open.
 */
package com.rennomex.alerts.adapter.action

import com.rennomex.alerts.domain.Alert

internal interface AlertAction {
    fun openAlert(alert: Alert)
}
