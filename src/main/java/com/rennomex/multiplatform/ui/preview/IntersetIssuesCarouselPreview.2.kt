package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

/**
 * Wraps issuesCarouselContent in the app theme so its colors and type resolve.
 */
@Composable
fun IssuesComposeComposePreview() {
    GroundKmpAppTheme { issuesCarouselContent() }
}
