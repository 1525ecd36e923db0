/*
 * Builds the Material 3 dialog shown once notification permission has been declined, plus the
 * label and wrapper lambdas around it. The labels take a RowScope receiver so they can be passed
 * straight as TextButton content. The wrappers compose the dialog with empty callbacks inside a
 * top-start Column.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.notification_settings_v1_permission_declined_description
import obdebex.ground_multiplatform.generated.resources.notification_settings_v1_permission_declined_title
import obdebex.ground_multiplatform.generated.resources.settings
import org.jetbrains.compose.resources.stringResource

/**
 * The parenthesised and bare function types used for these lambdas are the same type, a composable
 * with a RowScope receiver.
 */
val settingsTextRow: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(Res.string.settings),
        style = MaterialTheme.groundTypography.labelMd
    )
}

val notNowTextRow: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(Res.string.not_now),
        style = MaterialTheme.groundTypography.labelMd
    )
}

/**
 * The dialog below passes this pair to its buttons. They render the same text and style as the
 * pair above.
 */
val settingsTextButton: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(Res.string.settings),
        style = MaterialTheme.groundTypography.labelMd
    )
}

val notNowTextButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(Res.string.not_now),
        style = MaterialTheme.groundTypography.labelMd
    )
}

/**
 * Both callbacks are empty, so neither a button nor a dismiss request closes this dialog. It stays
 * shown while this lambda is composed.
 */
val permissionDialogContent: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NotificationPermissionDeclinedDialogCompose(
            onDismiss = {},
            onSettings = {}
        )
    }
}

val permissionDialogButtons: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DialogHandle()
        // Composed after DialogHandle, with the same empty callbacks as permissionDialogContent.
        NotificationPermissionDeclinedDialogCompose(
            onDismiss = {},
            onSettings = {}
        )
    }
}

/**
 * Told when notifications were declined for good: only the system settings can turn them on now.
 * Settings opens them, not now closes the dialog.
 */
@Composable
fun NotificationPermissionDeclinedDialogCompose(
    onDismiss: () -> Unit,
    onSettings: () -> Unit,
) {
    // The dialog shows while this function is composed, so the caller must drop it from
    // composition in onDismiss. Not now and a dismiss request both call onDismiss, while Settings
    // calls only onSettings.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = stringResource(Res.string.notification_settings_v1_permission_declined_title)) },
        text = { Text(text = stringResource(Res.string.notification_settings_v1_permission_declined_description)) },
        confirmButton = { TextButton(onClick = onSettings, content = settingsTextButton) },
        dismissButton = { TextButton(onClick = onDismiss, content = notNowTextButton) },
    )
}
