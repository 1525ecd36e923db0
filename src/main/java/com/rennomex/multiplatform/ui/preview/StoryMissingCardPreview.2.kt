package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Composable
fun SourceMissingCardComposePreview() {
    // Wraps the shared lambda in the app theme so colors and typography match runtime rendering.
    GroundKmpAppTheme { storyMissingCardLambda() }
}
