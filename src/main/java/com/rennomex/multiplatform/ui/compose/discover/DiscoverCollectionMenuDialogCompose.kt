/*
 * Shows a bottom-sheet overflow menu for a collection, with rows to share it, follow or unfollow
 * it, and report it. Each row first runs its callback, then closes the sheet through
 * hideSheetAndDismiss, which calls onDismiss only once the hide finishes and the sheet is not
 * visible. All three rows share one remembered coroutine scope and sheet state.
 */
package com.rennomex.multiplatform.ui.compose.discover

import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

import com.rennomex.multiplatform.ui.compose.GroundOverflowMenuRowV1
import com.rennomex.multiplatform.ui.compose.GroundOverflowMenuV1
import com.rennomex.multiplatform.ui.domain.GroundCollection

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_interest
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_flag_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_share_android_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_unfollow_v1
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_report_issue
import obdebex.ground_multiplatform.generated.resources.share_collection
import obdebex.ground_multiplatform.generated.resources.unfollow_interest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource

@Composable
fun DiscoverCollectionMenuDialogCompose(
  collection: GroundCollection,
  onDismiss: () -> Unit,
  onShare: (GroundCollection) -> Unit,
  onFollow: (GroundCollection) -> Unit,
  onReport: () -> Unit
) {
  val scope = rememberCoroutineScope()
  // With skipPartiallyExpanded set to true, the sheet opens straight to full height with no
  // half-expanded stop.
  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

  GroundOverflowMenuV1(sheetState = sheetState, onDismissRequest = onDismiss) {
    // The click lambda is remembered with each captured value as a key, so a new collection or
    // callback builds a fresh lambda instead of reusing a stale one.
    GroundOverflowMenuRowV1(
      text = stringResource(Res.string.share_collection),
      iconResource = Res.drawable.ic_m_utility_share_android_v1,
      onClick = remember(onShare, collection, scope, sheetState, onDismiss) {
        {
          onShare(collection)
          hideSheetAndDismiss(scope, sheetState, onDismiss)
        }
      },
      showSeparatorTop = false
    )

    // Both label and icon switch on collection.youFollow: true shows unfollow, false shows follow,
    // and the same onFollow handles either direction.
    GroundOverflowMenuRowV1(
      text = stringResource(if(collection.youFollow) Res.string.unfollow_interest else Res.string.follow_interest),
      iconResource = if(collection.youFollow) Res.drawable.ic_m_utility_unfollow_v1 else Res.drawable.ic_m_utility_add_following_v1,
      onClick = remember(onFollow, collection, scope, sheetState, onDismiss) {
        {
          onFollow(collection)
          hideSheetAndDismiss(scope, sheetState, onDismiss)
        }
      }
    )

    // onReport takes no argument, so collection is not among the remember keys.
    GroundOverflowMenuRowV1(
      text = stringResource(Res.string.profile_feed_v1_report_issue),
      iconResource = Res.drawable.ic_m_utility_flag_v1,
      onClick = remember(onReport, scope, sheetState, onDismiss) {
        {
          onReport()
          hideSheetAndDismiss(scope, sheetState, onDismiss)
        }
      }
    )
  }
}

// Hides the sheet and dismisses once it is no longer visible.
fun hideSheetAndDismiss(scope: CoroutineScope, sheetState: SheetState, onDismiss: () -> Unit) {
  // invokeOnCompletion runs whether the hide coroutine completes or is cancelled.
  scope.launch { sheetState.hide() }.invokeOnCompletion {
    // If the hide was cancelled while the sheet still shows, onDismiss is skipped.
    if (!sheetState.isVisible) {
      onDismiss()
    }
  }
}
