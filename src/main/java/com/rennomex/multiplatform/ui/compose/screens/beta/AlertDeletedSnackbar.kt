package com.rennomex.multiplatform.ui.compose.screens.beta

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
 * Shows a snackbar informing the user that an alert was deleted, with an undo action. The alert is
 * removed once the snackbar is dismissed.
 *
 * @param model The view model holding the alerts.
 * @param alert The alert.
 */
suspend fun showAlertDeletedSnackbar(
  snackbarHostState: SnackbarHostState,
  model: AlertsActivityViewModel,
  alert: Alert,
) {

  // Suspends until the snackbar is dismissed or its action is tapped, so the deletion is decided
  // only after the user has had the chance to undo.
  val result =
    snackbarHostState.showSnackbar(
      message = getString(Res.string.alert_deleted),
      actionLabel = getString(Res.string.alert_delete_undo),
      duration = SnackbarDuration.Short,
    )

  // Both SnackbarResult values are handled, so every shown snackbar ends in either an undo or a
  // committed removal for this alert.
  when (result) {
    // Undo requested.
    SnackbarResult.ActionPerformed -> model.clearRemoveAlert(alert)

    // Commit the deletion.
    SnackbarResult.Dismissed -> model.removeAlert(alert)
  }
}
