/*
 * Renders a full-width modal bottom sheet for one interest with two list rows. The first row has
 * fixed content and reports through onFollow. The second row switches its label and icon on the
 * interest's follow flag and reports through onUnfollow. Each tap first invokes its callback, then
 * hides the sheet in a coroutine, and calls onDismiss only once the hide has finished and the
 * sheet is no longer visible. A preview wraps the sheet in the app theme with sample data.
 */
package com.rennomex.multiplatform.ui.compose.discover

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.Interest
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_interest
import obdebex.ground_multiplatform.generated.resources.ic_m_unfollow
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1
import obdebex.ground_multiplatform.generated.resources.unfollow_interest
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Shows a modal bottom sheet with actions for an [Interest], including following / unfollowing it.
 *
 * @param interest    The [Interest] the menu acts on.
 * @param onDismiss   Called when the sheet asks to be dismissed, and after an action has hidden the sheet.
 * @param onFollow    Called with [interest] when the first menu item is tapped.
 * @param onUnfollow  Called with [interest] when the follow / unfollow menu item is tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiscoverInterestMenuDialogCompose(
  interest: Interest,
  onDismiss: () -> Unit,
  onFollow: (Interest) -> Unit,
  onUnfollow: (Interest) -> Unit,
) {
  // The scope is tied to this composition, which is needed because hide() is a suspend call; it is
  // cancelled when the sheet leaves composition.
  val scope = rememberCoroutineScope()
  // Skipping the partially expanded state makes the sheet open fully and hide straight to hidden,
  // with no half-height stop.
  val sheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)

  // onDismissRequest covers dismissals the sheet itself raises, such as a scrim tap or a swipe
  // down. The sheet's own insets cover only the keyboard, and the drag handle is removed.
  ModalBottomSheet(
    onDismissRequest = { onDismiss() },
    sheetState = sheetState,
    shape = RectangleShape,
    containerColor = MaterialTheme.colorScheme.background,
    dragHandle = {},
    contentWindowInsets = { WindowInsets.ime },
  ) {
    // Padding for the navigation bar is applied here, since the sheet's content insets include
    // only the IME.
    Surface(
      modifier = Modifier.navigationBarsPadding(),
      color = MaterialTheme.colorScheme.background,
    ) {
      LazyColumn {
        // A single lazy item holds both rows, so they are always composed together.
        items(1) {
          ListItem(
            headlineContent = ComposableSingletons_DiscoverInterestMenuDialogComposeKt.`lambda$-813292330`,
            modifier = Modifier.clickable {
              // The callback runs before the hide starts, so the caller receives the interest even
              // if the hide is later cancelled.
              onFollow(interest)
              // Close the sheet first, then report the dismissal once it is hidden
              scope.launch { sheetState.hide() }.invokeOnCompletion {
                // The completion handler also runs on cancellation. The visibility check means
                // onDismiss fires only if the sheet actually ended up hidden, for example not when
                // a drag interrupted the hide.
                if (!sheetState.isVisible) onDismiss()
              }
            },
            leadingContent = ComposableSingletons_DiscoverInterestMenuDialogComposeKt.`lambda$1160892242`,
            colors = ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.background)
          )
          // With follow true, the row shows the unfollow text and icon; with follow false, it
          // shows the follow text and add icon. In either state the tap reports through
          // onUnfollow.
          ListItem(
            headlineContent = {
              Text(
                text = stringResource(
                  if (interest.follow) Res.string.unfollow_interest else Res.string.follow_interest
                ),
                color = MaterialTheme.colorScheme.onBackground
              )
            },
            modifier = Modifier.clickable {
              onUnfollow(interest)
              // Same hide-then-dismiss sequence as the first row.
              scope.launch { sheetState.hide() }.invokeOnCompletion {
                if (!sheetState.isVisible) onDismiss()
              }
            },
            leadingContent = {
              Icon(
                painter = painterResource(
                  if (interest.follow) Res.drawable.ic_m_unfollow else Res.drawable.ic_m_utility_add_following_v1
                ),
                contentDescription = "Localized description",
                tint = MaterialTheme.colorScheme.onBackground
              )
            },
            colors = ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.background)
          )
        }
      }
    }
  }
}

/**
 * The sample interest has follow set to false, so the second row renders its follow label and add
 * icon.
 */
@Composable
fun DiscoverInterestMenuDialogComposePreview() {
  // The theme supplies the colorScheme whose background and onBackground colors the sheet and rows
  // read.
  GroundKmpAppTheme {
    DiscoverInterestMenuDialogCompose(
      interest = Interest(
        id = "123",
        name = "Aerial",
        interestType = "topic",
        icon = null,
        follow = false,
        push = false,
        showLess = false,
        pin = false,
        location = "",
        twitter = null,
        wikipedia = null,
        website = null,
        bias = null,
        factuality = null,
        candidate = null,
        issues = null,
        ownership = null,
      ),
      onDismiss = {},
      onFollow = {},
      onUnfollow = {},
    )
  }
}
