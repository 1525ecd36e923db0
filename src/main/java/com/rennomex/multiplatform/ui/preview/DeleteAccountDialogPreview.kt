/*
 * Renders the account-deletion dialog for the IDE preview with callbacks that do nothing. The
 * annotated function shows the dialog without a theme, and DeleteAccountDialogPreview wraps the
 * same content in GroundKmpAppTheme.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.profile.DeleteAccountDialogCompose
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview(showBackground = true)
@Composable
fun deleteAccountDialogPreviewContent() {
    DeleteAccountDialogCompose(
        onDismiss = { },
        onDismissed = { },
    )
}

@Composable
fun DeleteAccountDialogPreview() {
  GroundKmpAppTheme(
    content = { deleteAccountDialogPreviewContent() },
  )
}
