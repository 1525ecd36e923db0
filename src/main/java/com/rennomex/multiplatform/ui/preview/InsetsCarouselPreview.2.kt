package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview
@Composable
internal fun InsetPreview() {
  // Content comes from a shared preview builder, themed to match the app.
  GroundKmpAppTheme { interestIssuePreviewContent() }
}

/**
 * Background is shown here to make carousel edges visible.
 */
@Preview(showBackground = true)
@Composable
internal fun InsetsContentPreview() {
  GroundKmpAppTheme { issuesCarouselPreviewContent() }
}
