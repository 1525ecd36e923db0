package com.rennomex.multiplatform.repository.dao

import com.rennomex.multiplatform.repository.dao.objects.AlertObject
import com.rennomex.multiplatform.repository.extensions.replace
import java.util.concurrent.CopyOnWriteArrayList

class AlertsDAO {
    // Read and written from the IO threads of concurrent loads (the tab loads on creation and on resume), so a
    // plain list could throw ConcurrentModificationException while one load copies it and another adds to it.
    val alerts: MutableList<AlertObject> = CopyOnWriteArrayList()

    /**
     * Appends only alerts whose id is not already stored; existing entries are kept unchanged, and
     * duplicates within results are also skipped.
     */
    @Synchronized
    fun addToAlerts(results: List<AlertObject>) {
        results.forEach { newAlert ->
            val exists = alerts.any { it.id == newAlert.id }
            if (!exists) {
                alerts.add(newAlert)
            }
        }
    }

    fun clearAlerts() {
        alerts.clear()
    }

    fun clearUnreadOnlyAlerts() {
        runCatching {
            // Rebuilds every alert as seen, so afterwards no alert is unread; any exception is
            // swallowed by runCatching.
            val seenAlerts = alerts.toMutableList().map { it.copy(seen = true) }
            alerts.clear()
            alerts.addAll(seenAlerts)
        }
    }

    fun exchangeAlert(alertId: String) {
        // Does nothing when alertId is not present; otherwise marks that alert seen.
        alerts.find { it.id == alertId }?.let { alert ->
            val newAlerts = alerts.toMutableList().replace(alert.copy(seen = true)) { it.id == alertId }
            alerts.clear()
            alerts.addAll(newAlerts)
        }
    }

    fun removeAlert(alertId: String) {
        alerts.find { it.id == alertId }?.let { alert ->
            alerts.remove(alert)
        }
    }
}
