/*
 * Renders FeedLoadingIndicator with its default arguments alone in a preview, without a drawn
 * background.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator

@Preview
@Composable
internal fun FeedLoadingIndicatorPreview() {
  FeedLoadingIndicator()
}
