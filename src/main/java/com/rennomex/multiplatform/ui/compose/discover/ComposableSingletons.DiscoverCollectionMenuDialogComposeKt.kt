package com.rennomex.multiplatform.ui.compose.discover

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.GroundCollection

internal object `ComposableSingletons$DiscoverCollectionMenuDialogComposeKt` {
  /**
   * Renders the collection menu dialog with one fixed sample collection; every callback is a
   * no-op, so taps change nothing.
   */
  internal val `lambda$-1774360236`: @Composable () -> Unit = @Composable {
    // Sample data: no image, one brand color, no points, size 124, not hidden.
    val tmp0_collection = GroundCollection(
      identifier = "blindspot", title = "Blindspot", subtitle =
        "Stories getting different levels of attention across the political spectrum.",
      imageUrl = null, brandColors = listOf("#1677B8"), points = listOf(), size = 124,
      hidden = false,
    )
    DiscoverCollectionMenuDialogCompose(collection = tmp0_collection,onDismiss = { }, onCollectionSelect = { it: GroundCollection -> }, onCollectionEdit = { it: GroundCollection -> }, onCancel = { },)
  }
}
