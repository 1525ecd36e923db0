package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview
@Composable
fun UserHelpOptionComposePreview() {
    // Wrapped in the app theme so colours and typography match the running app.
    GroundKmpAppTheme {
        userHelpOptionPreviewContent()
    }
}
