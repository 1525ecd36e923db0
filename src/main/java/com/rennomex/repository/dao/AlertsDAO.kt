package com.rennomex.repository.dao

import com.rennomex.repository.extensions.replace
import com.rennomex.repository.objects.AlertObject

/**
 * Alerts are kept in arrival order; an id already present is never added twice, and later
 * duplicates are dropped rather than replacing the stored alert.
 */
class AlertsDAO {

    val alerts: MutableList<AlertObject> = mutableListOf()

    fun addToAlerts(results: List<AlertObject>) {
        results.forEach { result ->
            if (alerts.firstOrNull { it.id == result.id } == null) {
                alerts.add(result)
            }
        }
    }

    fun exchangeAlert(alertId: String) {
        val alert = alerts.firstOrNull { it.id == alertId }
        if (alert != null) {
            // The stored alert is swapped for a copy marked seen, and the list is
            // refilled in place so holders of alerts see the change.
            val list = alerts.toMutableList().replace(alert.copy(seen = true)) { alertDTO -> alertDTO.id == alertId }
            alerts.clear()
            alerts.addAll(list)
        }
    }

    fun removeAlert(alertId: String) {
        alerts.firstOrNull { it.id == alertId }?.let { alerts.remove(it) }
    }
    fun clearAlerts() {
        alerts.clear()
    }
}
