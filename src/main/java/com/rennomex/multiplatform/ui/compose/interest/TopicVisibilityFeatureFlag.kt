package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import org.koin.compose.koinInject

/** Whether the hide-topics modal is shown; re-evaluated when the GrowthBook status changes. */
@Composable
public fun rememberHideTopicsModalEnabled(
    membership: BetaMembership = koinInject(),
    book: MultiplatformGrowthBook = koinInject(),
): Boolean {
  // Reading the status value makes it a remember key, so the flag is recomputed after GrowthBook
  // loads or refreshes.
  val growthBookStatus = book.growthBookStatusFlow.collectAsState().value
  return remember(membership, growthBookStatus) { membership.displayHideTopicsModal() }
}

/** Whether topic visibility is shown; re-evaluated when the PostHog feature flag revision changes. */
@Composable
public fun rememberTopicVisibilityEnabled(membership: BetaMembership = koinInject()) =
    remember(membership, membership.postHogFeatureFlagRevision?.collectAsState()?.value) {
      membership.showTopicVisibility()
    }
