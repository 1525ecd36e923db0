/*
 * Single-method interface for a request to show the delete-alerts dialog.
 */
package com.rennomex.alerts.listener

interface DeleteAlertsListener {
    fun showDeleteAlertsDialog()
}
