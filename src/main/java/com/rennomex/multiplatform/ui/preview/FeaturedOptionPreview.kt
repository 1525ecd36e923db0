/*
 * Previews the featured option with every show flag false, featured selected, a sample location
 * and a null onFeaturedClick, so no click callback is supplied.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.edition.FeaturedOption
import com.rennomex.multiplatform.ui.domain.edition.FeaturedItem

@Composable
fun FeaturedOptionPreview() {
  FeaturedOption(
    featuredItem = FeaturedItem(
      showTopStories = false,
      showMyFeed = false,
      showFeatured = false,
      isFeaturedSelected = true,
      location = "Location",
    ),
    onFeaturedClick = null,
  )
}
