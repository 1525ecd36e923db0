/*
 * Declares suspend operations to page, count, mark read, remove and clear alerts; every method
 * takes a useV7Api flag that defaults to false.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.dao.objects.AlertObject

interface AlertsRepository {
    suspend fun getAlerts(
        position: Int,
        limit: Int,
        forceUpdate: Boolean,
        useV7Api: Boolean = false,
    ): List<AlertObject>

    /**
     * Returns the unseen count as a plain Int rather than the alerts themselves.
     */
    suspend fun getUnseenAlerts(useV7Api: Boolean = false): Int

    suspend fun setAlertAsRead(
        alertId: String,
        useV7Api: Boolean = false,
    )

    suspend fun removeAlert(
        alertId: String,
        useV7Api: Boolean = false,
    )

    suspend fun clearAlerts(useV7Api: Boolean = false)
}
