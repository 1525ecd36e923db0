package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview
@Composable
fun StoryBreakdownBiasPartComposePreview() {
    // The content runs inside the app theme so colours and type match the real screen.
    GroundKmpAppTheme {
        biasPartPreviewContent()
    }
}
