/*
 * Previews the favorite option with a two-interest FavoriteItem, one interest selected and one
 * not, and a selected frequency of 30.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.edition.FavoriteOption
import com.rennomex.multiplatform.ui.domain.edition.FavoriteItem
import com.rennomex.multiplatform.ui.domain.edition.InterestFeedOptions

@Composable
fun FavoriteOptionPreview() {
  // Both interests use the same interestId string. onFeaturedClick is null, so no click callback
  // is supplied.
  FavoriteOption(
    favoriteItem = FavoriteItem(
      interests = listOf(
        InterestFeedOptions(
          interestId = "id",
          description = "Interest 1",
          isSelected = true,
        ),
        InterestFeedOptions(
          interestId = "id",
          description = "Interest 2",
          isSelected = false,
        ),
      ),
      selectedFrequency = 30,
    ),
    onFeaturedClick = null,
  )
}
