package com.rennomex.multiplatform.ui.compose.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.FollowInterest
import com.rennomex.multiplatform.ui.domain.Interest
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_interest
import obdebex.ground_multiplatform.generated.resources.following
import obdebex.ground_multiplatform.generated.resources.ic_m_switch_check_icon
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1
import obdebex.ground_multiplatform.generated.resources.interest_icon_description
import obdebex.ground_multiplatform.generated.resources.interest_menu
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Composable UI component for displaying and interacting with search interest item.
 *
 * This composable renders a horizontal row containing:
 * - Interest icon (AsyncImage with Coil)
 * - Interest name (text with ellipsis overflow)
 * - Follow/Following button with loading state
 *
 * The component manages internal state for follow actions and provides visual feedback
 * through a loading indicator when following status is being updated.
 *
 * @param interest The Interest data model containing name, icon URL, and follow status
 * @param environment MultiplatformEnvironment instance for accessing ImageLoader (optional)
 * @param onInterestClick Optional callback invoked when the interest item is clicked
 * @param onFollowingClick Optional callback invoked when the "Following" button is clicked
 * @param onFollowClick Optional callback invoked when the "Follow" button is clicked
 * @param spacing Horizontal spacing between the icon and the name (default: 16.dp)
 * @param isCompact Whether to use compact layout (default: false)
 */
@Composable
fun SearchInterestV1Composable(
  interest: Interest,
  environment: MultiplatformEnvironment?,
  onInterestClick: ((Interest) -> Unit)? = null,
  onFollowingClick: ((Interest) -> Unit)? = null,
  onFollowClick: ((Interest) -> Unit)? = null,
  spacing: Dp = 16.dp,
  isCompact: Boolean = false,
) {
  // Internal state for follow status, defaults to FOLLOWING state if interest is already followed
  var followInterestState = remember(interest.lastUpdateTime) {
    // The state is keyed on lastUpdateTime, so a new value from the caller resets it from
    // interest.follow; an Interest whose follow flag changes while lastUpdateTime stays the same
    // keeps the old local state. The SYNC state set on tap lasts until such a reset, so the caller
    // must hand back an Interest with a new lastUpdateTime once the follow request ends, whether
    // it succeeded or failed, or the spinner stays.
    mutableStateOf(if (interest.follow) FollowInterest.FOLLOWING else FollowInterest.NOT_FOLLOWING)
  }

  // In compact mode the row is at least 48.dp tall; otherwise its height comes from its content
  // plus 10.dp vertical padding on each side.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .then(if (isCompact) Modifier.heightIn(min = 48.dp) else Modifier)
      .padding(horizontal = 16.dp, vertical = 10.dp)
      .clickable {
        // A tap on the follow or following buttons is handled by their own clickable and does not
        // also reach this row-level handler.
        notifyInterestSelected(onInterestClick, interest)
      },
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Display interest icon with circular clipping and border
    AsyncImage(
      model = ImageRequest.Builder(LocalContext.current)
        .data(interest.icon)
        .build(),
      contentDescription = stringResource(Res.string.interest_icon_description),
      imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current),
      modifier = Modifier
        .size(20.dp)
        .clip(CircleShape)
        .border(1.dp, MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min, CircleShape),
      contentScale = ContentScale.Crop,
    )
    // HORIZONTAL SPACING BETWEEN ICON AND TEXT
    Spacer(modifier = Modifier.width(spacing))

    // Interest name display with text overflow handling
    Text(
      text = interest.name,
      color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
      style = MaterialTheme.groundTypography.utilityLg,
      modifier = Modifier.weight(1f),  // Takes up remaining horizontal space
      maxLines = 2,                    // Limits to 2 lines before ellipsis
      overflow = TextOverflow.Ellipsis, // Shows "..." when text is too long
    )

    // HORIZONTAL SPACING BETWEEN TEXT AND FOLLOW BUTTON
    Spacer(modifier = Modifier.width(12.dp))

    // Render follow action UI based on current state
    when(followInterestState.value) {
      // The spinner has no click handler, so no follow or following callback can fire while in
      // SYNC.
      FollowInterest.SYNC -> {
        // Loading indicator displayed during follow/unfollow operations
        CircularProgressIndicator(
          modifier = Modifier.size(24.dp),
          color = MaterialTheme.groundColors.typography_normal_text_normal_max,
          strokeWidth = 2.dp
        )
      }

      // Tapping Following leaves the local state unchanged; any unfollow flow, and the switch back
      // to Follow, depend on the caller passing in an updated Interest.
      FollowInterest.FOLLOWING -> {
        // Following button with rounded border
        Row(
          modifier = Modifier
            .then(if (isCompact) Modifier.heightIn(min = 28.dp) else Modifier.height(28.dp))
            .border(
              1.dp,
              MaterialTheme.groundColors.strokes_opaque_stroke_min,
              RoundedCornerShape(1000.dp)
            )
            .padding(horizontal = if (isCompact) 12.dp else 14.dp)
            .clickable {
              notifyFollowingClicked(onFollowingClick, interest)
            },
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // In compact mode the height is only a minimum, so a larger font scale can make the pill
          // grow instead of clipping the label.
          Text(
            text = stringResource(Res.string.following),
            color = MaterialTheme.groundColors.typography_normal_text_normal_max,
            style = MaterialTheme.groundTypography.utilitySm,
          )

          // Compact mode shrinks both the gap and the icon, from 8.dp and 16.dp down to 4.dp and
          // 12.dp.
          Spacer(modifier = Modifier.width(if(isCompact) 4.dp else 8.dp))
          Image(
            painter = painterResource(Res.drawable.ic_m_switch_check_icon),
            contentDescription = stringResource(Res.string.interest_menu),
            modifier = Modifier.size(if (isCompact) 12.dp else 16.dp),
            colorFilter = ColorFilter.tint(
              color = MaterialTheme.groundColors.typography_normal_text_normal_max
            )
          )
        }
      }
      // Only this state changes the local state on tap: it moves to SYNC before the callback runs,
      // so the follow button disappears on the next recomposition and a repeat tap cannot fire a
      // second follow. With no onFollowClick the spinner still shows, and it stays until
      // lastUpdateTime changes.
      FollowInterest.NOT_FOLLOWING -> {
        // Follow button (circular with add icon)
        Box(modifier = Modifier
          .size(28.dp)
          .background(
            MaterialTheme.groundColors.fills_normal_fill_normal_max,
            CircleShape
          )
          .clickable {
            // Update to loading state
            followInterestState.value = FollowInterest.SYNC
            // Notify the caller to perform the follow action
            onFollowClick?.invoke(interest)
          },
          contentAlignment = Alignment.TopStart,
        ) {
          // The box uses TopStart alignment, so this image must align itself to Center to sit in
          // the middle of the 28.dp circle.
          Image(
            painter = painterResource(Res.drawable.ic_m_utility_add_following_v1),
            contentDescription = stringResource(Res.string.follow_interest),
            modifier = Modifier
              .align(Alignment.Center)
              .size(if (isCompact) 16.dp else 20.dp),
            colorFilter = ColorFilter.tint(
              MaterialTheme.groundColors.typography_normal_invert_text_invert_max,
            ),
          )
        }
      }
    }
  }
}

/**
 * Notifies when an interest item is selected.
 *
 * @param onInterestClick Callback to invoke with the selected interest
 * @param interest The interest that was selected
 */
private fun notifyInterestSelected(
    onInterestClick: ((Interest) -> Unit)?,
    interest: Interest
) {
    // With a null callback a tap does nothing, but the row is still clickable and still shows
    // press feedback.
    onInterestClick?.invoke(interest)
}

/**
 * Notifies when the following button is clicked.
 *
 * @param onFollowingClick Callback to invoke with the interest
 * @param interest The interest associated with the following action
 */
private fun notifyFollowingClicked(
    onFollowingClick: ((Interest) -> Unit)?,
    interest: Interest
) {
    // With a null callback a tap does nothing, and the state stays FOLLOWING.
    onFollowingClick?.invoke(interest)
}
