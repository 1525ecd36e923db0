/*
 * Builds the action menu for one interest as a lazy list with up to three rows: pin/unpin, a
 * show-less or topic-visibility row, and block. The public composable gets its services through
 * Koin and reads the topic-visibility flag. It then hands everything to a private LazyListScope
 * extension, which emits every row inside a single list item. Clicks are routed to the caller's
 * callbacks. The show-less row either asks for an upgrade or logs an analytics event before
 * calling its callback, and small helper composables dim and lock that row when the paid feature
 * is off.
 */
package com.rennomex.multiplatform.ui.compose.interest

import obdebex.ground_multiplatform.generated.resources.block
import obdebex.ground_multiplatform.generated.resources.disable_notifications_interest
import obdebex.ground_multiplatform.generated.resources.enable_notifications_interest
import obdebex.ground_multiplatform.generated.resources.ic_m_less_like_this
import obdebex.ground_multiplatform.generated.resources.ic_m_lock
import obdebex.ground_multiplatform.generated.resources.ic_m_notifications_off
import obdebex.ground_multiplatform.generated.resources.ic_m_notifications_on
import obdebex.ground_multiplatform.generated.resources.ic_m_pin
import obdebex.ground_multiplatform.generated.resources.ic_m_unpin
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_subscription_gold_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_topic_visibility_v1
import obdebex.ground_multiplatform.generated.resources.less_like_this
import obdebex.ground_multiplatform.generated.resources.pin_interest
import obdebex.ground_multiplatform.generated.resources.topic_visibility_title
import obdebex.ground_multiplatform.generated.resources.unpin_interest

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import obdebex.ground_multiplatform.generated.resources.Res
import kotlinx.collections.immutable.persistentMapOf
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Each service parameter is nullable and defaults to Koin injection. A null service does not fail,
 * it changes behaviour: a null book shows the pin row, a null storage leaves show-less unlocked, a
 * null environment takes the log-and-callback path, and a null logger skips logging.
 */
@Composable
fun InterestScreenMenuComposable(
  modifier: Modifier,
  interest: Interest,
  environment: MultiplatformEnvironment? = koinInject(),
  storage: PaidFeatureStorage? = koinInject(),
  logger: MultiplatformLogger? = koinInject(),
  book: MultiplatformGrowthBook? = koinInject(),
  onUpgrade: () -> Unit,
  onShowLess: (Interest) -> Unit,
  onBlock: (Interest) -> Unit,
  onFollow: (Interest) -> Unit,
) {
    // This flag only chooses the title text and icon of the show-less row; it does not change what
    // a click does.
    val topicVisibilityEnabled = rememberTopicVisibilityEnabled()

    LazyColumn(modifier = modifier) {
      // Most arguments are passed by position, so their order must match the extension's parameter
      // list. Swapping two lambdas of the same type, such as onShowLess and onBlock, would still
      // compile but wire the wrong action.
      addMenuItems(
          interest,
          book = book,
          onFollow,
          storage,
          environment,
          onUpgrade,
          logger,
          onShowLess,
          onBlock,
          topicVisibilityEnabled)
    }
}

/**
 * Maps the pinned state to the opposite action's icon, so true gives the notifications-off icon
 * and false gives notifications-on.
 */
fun getNotificationsIcon(
  pinned: Boolean
) = if (pinned) Res.drawable.ic_m_notifications_off else Res.drawable.ic_m_notifications_on

fun getNotificationsTitle(
  pinned: Boolean
) =
    if (pinned) Res.string.disable_notifications_interest else Res.string.enable_notifications_interest


/**
 * Used by the pin row: a pinned interest offers unpin, an unpinned one offers pin.
 */
fun getPinIcon(
  pinned: Boolean
) = if (pinned) Res.drawable.ic_m_unpin else Res.drawable.ic_m_pin

fun getPinTitle(
  pinned: Boolean
) = (if (pinned) Res.string.unpin_interest else Res.string.pin_interest)

private fun LazyListScope.addMenuItems(
  interest: Interest,
  book: MultiplatformGrowthBook?,
  onFollow: (Interest) -> Unit,
  storage: PaidFeatureStorage?,
  environment: MultiplatformEnvironment?,
  onUpgrade: () -> Unit,
  logger: MultiplatformLogger?,
  onShowLess: (Interest) -> Unit,
  onBlock: (Interest) -> Unit,
  isTopicVisibility: Boolean
) {
  // A single lazy item holds all the rows, so they are composed together rather than as separate
  // list entries.
  items(1) {
    // The pin row exists only for followed interests; unfollowed ones get just the show-less and
    // block rows.
    if (interest.follow) {
      // The safe cast yields null when the experiment is missing or not boolean, so the pin row is
      // hidden only when the value is exactly true.
      val experiment = book?.getExperiment("removeFavoritingUi") as? GrowthBookExperiment.GrowthBookExperimentBoolean
      if (experiment?.value != true) {
        ListItem(
            headlineContent = { Text(text = stringResource(getPinTitle(interest.pin)), color = MaterialTheme.colorScheme.onBackground) },
            modifier = Modifier.clickable { invokeFollowAction(onFollow, interest) },
            leadingContent = {
              Icon(
                  painter = painterResource(getPinIcon(interest.pin)),
                  contentDescription = "Localized description",
                  tint = MaterialTheme.colorScheme.onBackground)
            },

            // TODO add color to list item colors
            colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            // TODO add shape for list item
        )
      }
    }

    // Only an explicit false disables show-less. A null storage or a missing feature counts as
    // enabled, so the title stays undimmed and no lock is shown.
    val isShowLessDisabled = storage?.getFeature("showLess")?.enabled == false

    ListItem(
        headlineContent = { LessLikeThisTitle(isTopicVisibility, isShowLessDisabled) },
        modifier =
            Modifier.clickable {
              // The click decision reads environment app features, while the dimmed and locked
              // look comes from storage. The two sources are checked independently, and only an
              // explicit false here routes to onUpgrade.
              if (environment?.appFeatures?.isFeatureEnabled("showLess") == false) {
                onUpgrade()
              } else {
                // The event is logged before onShowLess runs, carrying the interest id and a fixed
                // "List" view.
                logger?.logAmplitudeEvent(
                    "Browse-ShowMeLess",
                    persistentMapOf("View" to "List", "Id" to interest.id),
                )
                    onShowLess(interest)
              }
            },
        leadingContent = { LessLikeThisIcon(storage, isTopicVisibility) },
        trailingContent = { LockIcon(isShowLessDisabled) },

        // TODO add color to list item colors
        colors = ListItemDefaults.colors(containerColor = Color.Transparent),
        // TODO add shape for list item
        )

    // The block row is always present, whatever the follow, pin or feature state.
    ListItem(
        headlineContent = { Text(stringResource(Res.string.block), color = MaterialTheme.colorScheme.onBackground) },
        modifier = Modifier.clickable { invokeBlockAction(onBlock, interest) },
        // TODO add colors to list item colors
        colors = ListItemDefaults.colors(containerColor = Color.Transparent),
        // TODO add shape for list item
        leadingContent = { SubscriptionIcon() })
  }

}

/**
 * Forwards the interest unchanged to the caller; the same holds for invokeBlockAction below.
 */
private fun invokeFollowAction(onFollow: (Interest) -> Unit, interest: Interest) {
  onFollow(interest)
}

private fun invokeBlockAction(onBlock: (Interest) -> Unit, interest: Interest) {
  onBlock(interest)
}

@Composable
private fun LessLikeThisTitle(isTopicVisibility: Boolean, isShowLessDisabled: Boolean) {
  Row(
      modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start) {
        // The topic-visibility flag swaps only the label; the click handling stays the same
        // show-less logic.
        val text =
            if (isTopicVisibility) Res.string.topic_visibility_title
            else Res.string.less_like_this

        Text(
            stringResource(text),
            color = if (isShowLessDisabled) MaterialTheme.colorScheme.outlineVariant else MaterialTheme.colorScheme.onBackground,
        )
      }
}

@Composable
private fun LessLikeThisIcon(storage: PaidFeatureStorage?, isTopicVisibility: Boolean) {
  // This repeats the storage check from addMenuItems rather than taking its result, so both apply
  // the same explicit-false rule.
  val isShowLessDisabled = storage?.getFeature("showLess")?.enabled == false

  Icon(
      painter =
          painterResource(
              if (isTopicVisibility) Res.drawable.ic_m_utility_topic_visibility_v1
              else Res.drawable.ic_m_less_like_this),
      contentDescription = "Localized description",
      tint = if (isShowLessDisabled) MaterialTheme.colorScheme.outlineVariant
      else MaterialTheme.colorScheme.onBackground)

}

@Composable
private fun LockIcon(isShowLessDisabled: Boolean) {

  // The lock appears only when disabled, so the tint inside always resolves to outlineVariant.
  if (isShowLessDisabled) {
    Icon(
        painter =
            painterResource(
                Res.drawable.ic_m_lock),
        contentDescription = "drawable icons",
        tint = if (isShowLessDisabled) MaterialTheme.colorScheme.outlineVariant
        else MaterialTheme.colorScheme.onBackground)
  }
}

// TODO make it global components
@Composable
private fun SubscriptionIcon() {

  // Uses a fixed icon and tint with no state, so the block row looks the same in every case.
  Icon(
      painter =
          painterResource(
              Res.drawable.ic_m_utility_subscription_gold_v1),
      contentDescription = "drawable icons",
      tint = MaterialTheme.colorScheme.onBackground)
}
