/*
 * Shows a bottom-sheet menu for one collection with two rows: a follow or unfollow row chosen by
 * youFollow, then an open-feed row. Each row click goes through hideSheetThen, which runs the
 * row's callback, hides the sheet and then calls onDismiss. The coroutine scope and sheet state
 * are remembered here, so every row click animates the same sheet.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope

import com.rennomex.multiplatform.ui.compose.GroundOverflowMenuV1
import com.rennomex.multiplatform.ui.compose.GroundOverflowMenuRowV1
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Collection

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_collection
import obdebex.ground_multiplatform.generated.resources.ic_m_open_feed
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_unfollow_v1
import obdebex.ground_multiplatform.generated.resources.open_feed_short
import obdebex.ground_multiplatform.generated.resources.unfollow_collection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource

@Composable
fun ProfileCollectionMenuDialogV1Compose(
  collection: ProfileV1Collection,
  onDismiss: () -> Unit,
  onOpenFeed: (ProfileV1Collection) -> Unit,
  onUnfollow: (ProfileV1Collection) -> Unit,
) {
  val scope = rememberCoroutineScope()
  // skipPartiallyExpanded = true makes the sheet open fully, with no half-height stop.
  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
  GroundOverflowMenuV1(
    sheetState = sheetState,
    onDismissRequest = onDismiss,
  ) {
    // Only one of the two follow rows is ever shown, so whichever it is sits at the top and needs
    // no separator above it.
    if (collection.youFollow) {
      GroundOverflowMenuRowV1(
        text = stringResource(Res.string.unfollow_collection),
        iconResource = Res.drawable.ic_m_utility_unfollow_v1,
        onClick = {
          hideSheetThen(scope, sheetState, onDismiss) { onUnfollow(collection) }
        },
        showSeparatorTop = false,
      )
    } else {
      GroundOverflowMenuRowV1(
        text = stringResource(Res.string.follow_collection),
        iconResource = Res.drawable.ic_m_utility_add_following_v1,
        onClick = {
          hideSheetThen(scope, sheetState, onDismiss) { onUnfollow(collection) }
        },
        showSeparatorTop = false,
      )
    }

    GroundOverflowMenuRowV1(
      text = stringResource(Res.string.open_feed_short),
      iconResource = Res.drawable.ic_m_open_feed,
      onClick = {
        hideSheetThen(scope, sheetState, onDismiss) { onOpenFeed(collection) }
      },
    )
  }
}

/**
 * Runs action synchronously before the hide animation starts, so the callback fires even if the
 * hide is later cancelled.
 */
private fun hideSheetThen(
  scope: CoroutineScope,
  sheetState: SheetState,
  onDismiss: () -> Unit,
  action: () -> Unit,
) {
  action()
  // invokeOnCompletion runs whether the hide finishes or is cancelled. onDismiss is called only
  // when the sheet is no longer visible, so an interrupted hide that leaves the sheet showing does
  // not dismiss it.
  scope.launch { sheetState.hide() }.invokeOnCompletion {
    if (!sheetState.isVisible) onDismiss()
  }
}
