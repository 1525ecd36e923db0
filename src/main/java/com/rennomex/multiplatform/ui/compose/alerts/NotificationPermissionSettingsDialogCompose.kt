package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.not_now
import org.jetbrains.compose.resources.stringResource

/**
 * Asks to turn notifications on (or to open the settings that allow them). The secondary button
 * declines: it calls [onFollowOnly] when given, else [onDismiss].
 */
@Composable
fun NotificationPermissionSettingsDialogCompose(
    descriptionText: String,
    primaryActionText: String,
    onDismiss: () -> Unit,
    onActionClick: () -> Unit,
    onFollowOnly: (() -> Unit)? = null,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(text = descriptionText, color = MaterialTheme.colorScheme.onSurface) },
        confirmButton = { TextButton(onClick = onActionClick) { Text(primaryActionText) } },
        dismissButton = {
            TextButton(onClick = onFollowOnly ?: onDismiss) { Text(stringResource(Res.string.not_now)) }
        },
    )
}
