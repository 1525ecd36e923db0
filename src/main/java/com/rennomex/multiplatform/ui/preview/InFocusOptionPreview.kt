/*
 * Builds an InFocusItem from three hand-made SpecialFeedOptions and previews InFocusOption with it
 * on a background. The callback takes an id and a checked flag but discards both, so nothing in
 * the preview reacts to a toggle.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.edition.InFocusOption
import com.rennomex.multiplatform.ui.domain.edition.InFocusItem
import com.rennomex.multiplatform.ui.domain.edition.SpecialFeedOptions

@Preview(showBackground = true)
@Composable
internal fun InFocusOptionPreview() {
  // The three topics share id, follower count and isUserCreated, and cover not following,
  // following and requested.
  val options =
    InFocusItem(
      options =
        listOf(
          SpecialFeedOptions(
            id = "id",
            image = "",
            title = "Topic 1",
            followersCount = 1,
            isUserCreated = false,
            isFollowing = false,
            isRequested = false,
          ),
          SpecialFeedOptions(
            id = "id",
            image = "",
            title = "Topic 2",
            followersCount = 1,
            isUserCreated = false,
            isFollowing = true,
            isRequested = false,
          ),
          SpecialFeedOptions(
            id = "id",
            image = "",
            title = "Topic 3",
            followersCount = 1,
            isUserCreated = false,
            isFollowing = false,
            isRequested = true,
          ),
        )
    )

  // The explicit parameter types spell out the callback's (String, Boolean) shape.
  InFocusOption(
    option = options,
    onInFocusOptionChanged = { id: String, checked: Boolean -> },
  )
}
