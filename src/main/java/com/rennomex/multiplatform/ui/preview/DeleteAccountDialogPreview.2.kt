package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

/**
 * Wraps the shared dialog body in the app theme so colors and type match the running app.
 */
@Composable
fun DeleteAccountDialogPreview() {
  GroundKmpAppTheme(
    content = deleteAccountDialogPreviewLambda,
  )
}
