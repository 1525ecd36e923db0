package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Composable
fun StorySourcesComposePreview() {
    // Wrapped in the app theme so the shared lambda renders with runtime styling.
    GroundKmpAppTheme { sourcesLambda() }
}
