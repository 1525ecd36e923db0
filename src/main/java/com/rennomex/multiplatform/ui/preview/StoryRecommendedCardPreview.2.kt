package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Composable
fun StoryRecommendedCardComposePreview() {
    // The theme wrapper keeps the shared lambda's colors and typography consistent with runtime.
    GroundKmpAppTheme { recommendedCardLambda() }
}
