package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview
@Composable
fun StoryWithBiasCarouselPreview() {
    // The carousel content runs inside the app theme so it renders with the real styling.
    GroundKmpAppTheme {
        storyCarouselLambda()
    }
}
