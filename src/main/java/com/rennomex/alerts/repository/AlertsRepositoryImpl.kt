/*
 * Keeps alerts in step between a remote API and a local DAO cache. Reads fetch pages from the API,
 * store them in the cache and return what the cache holds. Writes send the change to the API first
 * and then update the cache. Clear, remove and mark-as-read log remote failures instead of
 * throwing, while getAlerts throws on an unsuccessful response.
 */
package com.rennomex.alerts.repository

import com.rennomex.alerts.api.AlertsApi
import com.rennomex.alerts.api.body.OpenAlertBody
import com.rennomex.alerts.api.body.RemoveAlertBody
import com.rennomex.alerts.api.extensions.toAlert
import com.rennomex.alerts.api.extensions.toAlertObject
import com.rennomex.alerts.domain.Alert
import com.rennomex.repository.dao.AlertsDAO
import com.rennomex.repository.objects.AlertObject
import timber.log.Timber

internal class AlertsRepositoryImpl(val api: AlertsApi, val dao: AlertsDAO) : AlertsRepository {

    /**
     * The local cache is cleared only after the server reports success; a thrown exception is
     * logged and the cache stays as it was.
     */
    override suspend fun clearAlerts() {
        try {
            val request = api.clearAlerts()
            if (request.isSuccessful) {
                Timber.d("Alerts were removed")
                dao.clearAlerts()
            }
        } catch (t: Throwable) {
            Timber.e(t, "clearAlerts() failed")
        }
    }

    /**
     * Touches only the local cache; the server is not contacted.
     */
    override fun clearUnreadAlerts() {
        dao.clearAlerts()
    }

    override suspend fun getAlerts(position: Int, limit: Int): List<Alert> {
        // The first page is served from the local cache when it has entries
        if (position == 0) {
            val localAlerts = dao.alerts.toMutableList()
            if (localAlerts.isNotEmpty()) {
                return localAlerts.map { it.toAlert() }
            }
            dao.clearAlerts()
        }

        // The API takes limit before position, the reverse of this method's parameters.
        val response = api.getAlerts(limit, position)
        if (response.isSuccessful) {
            val dtos = response.body()
            dtos?.let {
                dao.addToAlerts(it.map { it.toAlertObject() })
            }
        } else throw(Exception("Alerts failed to load"))
        // Returns everything in the cache after the insert, not only the page just fetched.
        val alerts = ArrayList<AlertObject>()
        alerts.addAll(dao.alerts)
        return alerts.map { it.toAlert() }
    }

    override suspend fun getUnseenAlerts(): Int {
        val response = api.getUnseenAlerts()
        // A failed response or an empty body gives 0 rather than an error.
        return if (response.isSuccessful && response.body() != null) response.body()!!.count else 0
    }

    override suspend fun removeAlert(alert: Alert) {
        try {
            val result = api.removeAlert(RemoveAlertBody(alert.id))
            if (result.isSuccessful) {
                Timber.d("Alert was removed")
            }
        } catch (t: Throwable) {
            Timber.e(t, "removeAlert(${alert.id}) failed")
        }
        // Runs even when the API call fails or throws, so the alert always leaves the cache.
        dao.removeAlert(alert.id)
    }

    override suspend fun setAlertAsRead(alert: Alert) {
        try {
            val result = api.openAlert(OpenAlertBody(alert.id))
            if (result.isSuccessful) {
                Timber.d("Alert was opened")
            }
        } catch (t: Throwable) {
            Timber.e(t, "setAlertAsRead(${alert.id}) failed")
        }
        // As in removeAlert, the cache is updated whatever the server outcome.
        dao.exchangeAlert(alert.id)
    }
}
