/*
 * Defers an alert's deletion until the user has a chance to undo it, showing a short snackbar and
 * then either restoring or removing the alert through the view model.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

import com.rennomex.multiplatform.ui.domain.alerts.Alert
import com.rennomex.multiplatform.ui.viewmodel.AlertsActivityViewModel

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.alert_delete_undo
import obdebex.ground_multiplatform.generated.resources.alert_deleted

import org.jetbrains.compose.resources.getString

/**
 * Shows the "alert deleted" snackbar with an undo action.
 *
 * Behavior depends on the suspend return value:
 *  - [SnackbarResult.ActionPerformed] → user tapped undo; calls
 *    [AlertsActivityViewModel.clearRemoveAlert].
 *  - [SnackbarResult.Dismissed] → calls [AlertsActivityViewModel.removeAlert].
 */
internal class AlertDeleteSnackbar {
    suspend operator fun invoke(
        snackbarHostState: SnackbarHostState,
        model: AlertsActivityViewModel,
        alert: Alert,
    ) {
        val message: String = getString(Res.string.alert_deleted)
        val action: String = getString(Res.string.alert_delete_undo)
        // Suspends until the snackbar closes, so the view model hears nothing while it is visible;
        // if the calling coroutine is cancelled first, neither branch below runs.
        val result: SnackbarResult =
            snackbarHostState.showSnackbar(
                message = message,
                actionLabel = action,
                duration = SnackbarDuration.Short,
            )

        when (result) {
            // Undo tapped, so the pending removal is cleared and the alert stays.
            SnackbarResult.ActionPerformed -> model.clearRemoveAlert(alert)

            // Reached on timeout or when the snackbar is dismissed without the action, which
            // commits the deletion.
            SnackbarResult.Dismissed -> model.removeAlert(alert)
        }
    }
}
