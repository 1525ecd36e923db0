/*
 * Holds one stored composable lambda that renders DiscoverCollectionMenuDialogCompose with a fixed
 * sample collection; every callback is empty, so dismiss, share, follow and report actions have no
 * effect.
 */
package com.rennomex.multiplatform.ui.compose.discover

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.GroundCollection

internal object `ComposableSingletons$DiscoverCollectionMenuDialogComposeKt` {
  internal val `lambda$-1774360236`: @Composable () -> Unit = @Composable {
    // Sample data: no image, one color, no story headlines, 124 stories, not followed.
    val tmp0_collection = GroundCollection(
      id = "blindspot", title = "Blindspot", description =
        "Stories getting different levels of attention across the political spectrum.",
      imageUrl = null, colors = listOf("#1677B8"), storyHeadlines = listOf(), totalStories = 124,
      youFollow = false,
    )
    // Share and follow receive the GroundCollection and ignore it; dismiss and report take no
    // argument.
    DiscoverCollectionMenuDialogCompose(collection = tmp0_collection,onDismiss = { }, onShare = { it: GroundCollection -> }, onFollow = { it: GroundCollection -> }, onReport = { },)
  }
}
