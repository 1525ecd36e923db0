/*
 * Shows a three-button alert dialog and forwards each choice to the caller's callback; it holds no
 * state, so the caller decides whether to keep showing it. Sign up runs onConfirm, the contact-us
 * button runs onCreateAccount, and cancel or a dismiss request both run onDismiss.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.cancel
import obdebex.ground_multiplatform.generated.resources.contact_us
import obdebex.ground_multiplatform.generated.resources.new_to_ground_account
import obdebex.ground_multiplatform.generated.resources.new_to_ground_account_description
import obdebex.ground_multiplatform.generated.resources.sign_up
import org.jetbrains.compose.resources.stringResource

/**
 * Offers to create an account for an email that has none: sign up confirms, contact us goes to
 * [onCreateAccount], cancel and a tap outside dismiss.
 */
@Composable
fun ChangeToCreateAccountDialogCompose(
    onConfirm: () -> Unit,
    onCreateAccount: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Dismissing by a tap outside or by back goes to the same onDismiss as the cancel button, so
    // the caller cannot tell these apart and must hide the dialog in that callback.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(Res.string.new_to_ground_account)) },
        text = { Text(stringResource(Res.string.new_to_ground_account_description)) },
        confirmButton = {
            Button(onClick = onConfirm) { Text(stringResource(Res.string.sign_up)) }
        },
        dismissButton = {
            Row {
                // The dismiss slot takes a single composable, so the Row is what places both text
                // buttons side by side in it. Contact us comes first and cancel last.
                TextButton(onClick = onCreateAccount) { Text(stringResource(Res.string.contact_us)) }
                // Cancel does not close the dialog on its own; it only calls onDismiss, and the
                // dialog goes away when the caller stops composing it.
                TextButton(onClick = onDismiss) { Text(stringResource(Res.string.cancel)) }
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    )
}
