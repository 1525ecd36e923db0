/*
 * Keeps a local alert store in step with a remote alerts service, and each call picks one of two
 * API variants by its useV7Api flag. Mark-read and remove send their request and log the outcome,
 * then apply the change to the DAO whatever happened. Paged reads use the DAO count as the
 * starting point and append the fetched alerts to it. Clearing changes the DAO only after a
 * successful response, and unseen counts go through a shared InFlightRequests keyed by the API
 * flag.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.api.AlertsApi
import com.rennomex.multiplatform.repository.api.AlertsV7Api
import com.rennomex.multiplatform.repository.body.OpenAlertBody
import com.rennomex.multiplatform.repository.body.RemoveAlertBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.InFlightRequests
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.AlertsDAO
import com.rennomex.multiplatform.repository.dao.objects.AlertObject
import com.rennomex.multiplatform.repository.dto.AlertDTO
import com.rennomex.multiplatform.repository.dto.AlertUnseenDTO
import com.rennomex.multiplatform.repository.dto.AlertUnseenV7ResponseDTO
import com.rennomex.multiplatform.repository.dto.AlertsV7ResponseDTO
import com.rennomex.multiplatform.repository.extensions.toAlertObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.ktor.client.call.body
import io.ktor.http.isSuccess

class AlertsRepositoryImpl(
    private val configurator: HttpClientConfigurator,
    private val alertsDao: AlertsDAO,
    private val logger: MultiplatformLogger,
    coroutines: MultiplatformCoroutines
) : AlertsRepository {
    /**
     * Keyed by the Boolean API flag with an Int result, and built on the io member of coroutines;
     * only getUnseenAlerts uses it.
     */
    private val inFlightRequests = InFlightRequests<Boolean, Int>(coroutines.io)

    override suspend fun setAlertAsRead(
        alertId: String,
        useV7Api: Boolean
    ) {
        // runCatching catches network and decoding errors, so the DAO update below still runs
        // after a failure.
        runCatching {
            val client = configurator.getHttpClient()
            val req = if (useV7Api) {
                AlertsV7Api.openAlert(client, alertId)
            } else {
                AlertsApi.openAlert(client, OpenAlertBody(alertId))
            }
            if (req.status.isSuccess()) {
                logger.logEvent("Alert was opened")
            }
        }.onFailure {
            logger.logError(it, "setAlertAsRead($alertId) failed")
        }
        // Runs on every outcome, including a non-success status, which is neither logged nor
        // thrown.
        alertsDao.exchangeAlert(alertId)
    }

    override suspend fun removeAlert(alertId: String, useV7Api: Boolean) {
        runCatching {
            val client = configurator.getHttpClient()
            val request = if (useV7Api) {
                AlertsV7Api.removeAlert(client, alertId)
            } else {
                AlertsApi.removeAlert(client, RemoveAlertBody(alertId))
            }
            if (request.status.isSuccess()) {
                logger.logEvent("Alert was removed")
            }
        }.onFailure {
            logger.logError(it, "removeAlert($alertId) failed")
        }
        // Same as mark-read: the alert leaves the DAO even if the server call failed.
        alertsDao.removeAlert(alertId)
    }

    override suspend fun getAlerts(
        position: Int,
        limit: Int,
        forceUpdate: Boolean,
        useV7Api: Boolean
    ): List<AlertObject> {
        // A copy of the cached list, so the early return below does not hand out the DAO's own
        // list.
        val currentAlerts = alertsDao.alerts.toMutableList()
        // For the first page without force, a non-empty cache is returned with no network call,
        // and an empty one is cleared before fetching.
        if (position == 0 && !forceUpdate) {
            if (currentAlerts.isNotEmpty()) {
                return currentAlerts
            }
            alertsDao.clearAlerts()
        }
        // For example, with 20 cached alerts and limit 10, the request gets limit 10 and 20 as the
        // next argument; forceUpdate clears the DAO and sends 0 instead.
        val currentAlertsSize = if (forceUpdate) {
            alertsDao.clearAlerts()
            0
        } else {
            currentAlerts.size
        }
        val client = configurator.getHttpClient()
        val result = if (!useV7Api) {
            AlertsApi.getAlerts(
                client,
                limit,
                currentAlertsSize
            )
        } else {
            AlertsV7Api.getAlerts(
                client,
                limit,
                currentAlertsSize
            )
        }
        // There is no runCatching here, so client or decoding errors reach the caller, and a
        // non-success status throws as well.
        if (result.status.isSuccess()) {
            alertsDao.addToAlerts(
                if (!useV7Api) {
                    result.body<List<AlertDTO>>()
                } else {
                    // The V7 response wraps its list inside a data envelope.
                    result.body<AlertsV7ResponseDTO>().data.alerts
                }.map { it.toAlertObject() }
            )
            // Returns a new list holding the whole DAO contents, not just the page that was
            // fetched.
            return mutableListOf<AlertObject>().apply { addAll(alertsDao.alerts) }
        } else {
            throw Exception("Alerts failed to load")
        }
    }

    override suspend fun clearAlerts(useV7Api: Boolean) {
        runCatching {
            val client = configurator.getHttpClient()
            val result = if (!useV7Api) {
                AlertsApi.clearAlerts(client)
            } else {
                AlertsV7Api.clearAlerts(client)
            }
            // If the request fails, local alerts stay as they are.
            if (result.status.isSuccess()) {
                logger.logEvent("Alerts were removed")
                alertsDao.clearAlerts()
            }
        }.onFailure {
            logger.logError(it, "clearAlerts() failed")
        }
    }

    override suspend fun getUnseenAlerts(useV7Api: Boolean): Int {
        return inFlightRequests.await(useV7Api) {
            val client = configurator.getHttpClient()
            val result = if (!useV7Api) {
                AlertsApi.getUnseenAlerts(client)
            } else {
                AlertsV7Api.getUnseenAlerts(client)
            }

            // A non-success status counts as 0 unseen, but exceptions still reach the caller.
            return@await if (!result.status.isSuccess()) {
                0
            } else if (!useV7Api) {
                result.body<AlertUnseenDTO>().count
            } else {
                result.body<AlertUnseenV7ResponseDTO>().data.count
            }
        }
    }
}
