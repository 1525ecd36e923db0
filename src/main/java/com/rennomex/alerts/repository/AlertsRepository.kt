/*
 * Suspending data access for alerts: paging, unseen count, read marking, removal and clearing.
 */
package com.rennomex.alerts.repository

import com.rennomex.alerts.domain.Alert

interface AlertsRepository {

    suspend fun getAlerts(
        position: Int,
        limit: Int,
    ): List<Alert>

    suspend fun getUnseenAlerts(): Int

    /**
     * Unlike the other members, this is not suspending, so it can be called outside a coroutine.
     */
    fun clearUnreadAlerts()

    suspend fun setAlertAsRead(alert: Alert)

    suspend fun removeAlert(alert: Alert)

    suspend fun clearAlerts()

}
