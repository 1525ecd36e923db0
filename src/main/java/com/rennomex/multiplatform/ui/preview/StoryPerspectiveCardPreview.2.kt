package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Composable
fun SourcePerspectiveCardComposePreview() {
    // The theme wrapper gives the shared lambda the same colors and typography as at runtime.
    GroundKmpAppTheme { storyPerspectiveCardLambda() }
}
