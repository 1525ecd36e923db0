/*
 * Shows a stateless two-button alert dialog and forwards the choice to the caller, who must stop
 * composing it for it to close. The confirm button runs onConfirm, and the dismiss button or a
 * dismiss request runs onDismiss.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.existing_account_sign_in
import obdebex.ground_multiplatform.generated.resources.existing_account_sign_in_description
import org.jetbrains.compose.resources.stringResource

/**
 * Offers to sign in with an existing account: the log-in button confirms, not-now and a tap outside
 * dismiss.
 */
@Composable
fun ChangeToSignInDialogCompose(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Both button contents come from shared lambdas held in
    // ComposableSingletonsChangeToSignInDialogCompose rather than being built inline here. The
    // title and body text come from string resources, so the wording changes with the resource
    // files and not with this code.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(Res.string.existing_account_sign_in)) },
        text = { Text(stringResource(Res.string.existing_account_sign_in_description)) },
        confirmButton = {
            Button(onClick = onConfirm, content = ComposableSingletonsChangeToSignInDialogCompose.logInText)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ComposableSingletonsChangeToSignInDialogCompose.notNowText)
        },
        containerColor = MaterialTheme.colorScheme.background,
    )
}
