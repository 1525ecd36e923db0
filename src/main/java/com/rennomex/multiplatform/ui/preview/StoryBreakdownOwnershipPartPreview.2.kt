package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview
@Composable
fun StoryBreakdownOwnershipPartComposePreview() {
    // Wrapped in the app theme so the preview uses the real colours and type.
    GroundKmpAppTheme {
        ownershipPartPreviewContent()
    }
}
