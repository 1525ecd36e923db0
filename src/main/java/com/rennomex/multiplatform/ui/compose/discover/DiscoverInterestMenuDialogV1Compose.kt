/*
 * Shows a bottom-sheet overflow menu for one interest, with a row to open its feed and a row to
 * follow or unfollow it depending on its current follow flag. Each row runs its callback first,
 * then hides the sheet in a coroutine, and calls onDismiss only once the hide has finished. A
 * dismiss request from the sheet itself goes straight to onDismiss.
 */
package com.rennomex.multiplatform.ui.compose.discover

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import com.rennomex.multiplatform.ui.compose.GroundOverflowMenuRowV1
import com.rennomex.multiplatform.ui.compose.GroundOverflowMenuV1
import com.rennomex.multiplatform.ui.domain.Interest

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_interest
import obdebex.ground_multiplatform.generated.resources.ic_m_open_feed
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_unfollow_v1
import obdebex.ground_multiplatform.generated.resources.open_feed
import obdebex.ground_multiplatform.generated.resources.unfollow_interest

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiscoverInterestMenuDialogV1Compose(
  interest: Interest,
  onDismiss: () -> Unit,
  onOpenFeed: (Interest) -> Unit,
  onToggleFollow: (Interest) -> Unit,
  modifier: Modifier = Modifier,
) {
  val scope = rememberCoroutineScope()
  // With skipPartiallyExpanded set, the sheet has no half-height stop and opens fully.
  val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)

  // The throwable is ignored; checking visibility means a hide that was cancelled with the sheet
  // still showing does not dismiss.
  fun onSheetHidden(e: Throwable?) {
    if (!state.isVisible) {
      onDismiss()
    }
  }

  // Runs the action first, then hides the sheet and dismisses once it is no longer visible.
  fun hideSheetThen(action: () -> Unit) {
    action()
    scope.launch { state.hide() }.invokeOnCompletion { e -> onSheetHidden(e) }
  }

  GroundOverflowMenuV1(
    sheetState = state,
    onDismissRequest = onDismiss,
    modifier = modifier,
  ) {
    GroundOverflowMenuRowV1(
      text = stringResource(Res.string.open_feed),
      iconResource = Res.drawable.ic_m_open_feed,
      onClick = { hideSheetThen { onOpenFeed(interest) } },
    )

    // A followed interest shows the unfollow label and icon, and an unfollowed one shows the
    // follow pair.
    val followLabelRes =
      if (interest.follow) Res.string.unfollow_interest else Res.string.follow_interest
    val followIconRes = if (interest.follow) Res.drawable.ic_m_utility_unfollow_v1 else Res.drawable.ic_m_utility_add_following_v1
    GroundOverflowMenuRowV1(
      text = stringResource(followLabelRes),
      iconResource = followIconRes,
      onClick = { hideSheetThen { onToggleFollow(interest) } },
    )
  }
}
