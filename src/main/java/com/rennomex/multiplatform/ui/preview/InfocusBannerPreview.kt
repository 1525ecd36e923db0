/*
 * Previews InfocusBanner on a background with empty onclickBanner and onclickClose handlers, so
 * taps in the preview do nothing.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.feeditems.InfocusBanner

@Preview(showBackground = true)
@Composable
internal fun InfocusBannerPreview() {
  InfocusBanner(onclickBanner = {}, onclickClose = {})
}
