/*
 * Shows a full-height bottom-sheet menu for a profile feed, with rows to share, follow or
 * unfollow, hide topics, report an issue and manage notifications. Every row closes the sheet
 * through one of two private helpers, which use the same coroutine scope and sheet state. Share
 * runs its callback at once; every other row waits for the hide to finish, then dismisses and runs
 * its callback. The labels and icons depend on the profile flags and the topic-visibility setting,
 * and the topic and notification rows appear only under their conditions.
 */
package com.rennomex.multiplatform.ui.compose.profilefeed

import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.compose.GroundOverflowMenuRowV1
import com.rennomex.multiplatform.ui.compose.GroundOverflowMenuV1
import com.rennomex.multiplatform.ui.compose.interest.rememberTopicVisibilityEnabled
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.showNotificationActionInMenu
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_interest
import obdebex.ground_multiplatform.generated.resources.ic_m_notifications_filled_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_notifications_unfilled_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_flag_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_hide_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_share_android_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_topic_visibility_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_unfollow_v1
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_hide_topics
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_notifications_on
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_report_issue
import obdebex.ground_multiplatform.generated.resources.settings_notification_settings
import obdebex.ground_multiplatform.generated.resources.share
import obdebex.ground_multiplatform.generated.resources.topic_visibility_title
import obdebex.ground_multiplatform.generated.resources.unfollow_interest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * The nullable injected dependencies act as open defaults: a null storage means no lock icon, and
 * a null environment lets the topic row run onHideTopics.
 */
@Composable
fun ProfileFeedMenuDialogV1Compose(
  profile: ProfileFeedV1Profile,
  onDismiss: () -> Unit,
  onFollow: () -> Unit,
  onToggleNotifications: () -> Unit,
  onOpenNotificationSettings: () -> Unit,
  onShare: (ProfileFeedV1Profile) -> Unit,
  onHideTopics: () -> Unit,
  onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
  onReportIssue: () -> Unit,
  environment: MultiplatformEnvironment? = koinInject<MultiplatformEnvironment>(),
  storage: PaidFeatureStorage? = koinInject<PaidFeatureStorage>(),
) {
  // This scope is tied to the composition, so any hide coroutine a click starts ends when the menu
  // leaves it.
  val scope = rememberCoroutineScope()
  // With partial expansion skipped, the sheet opens fully and hide() goes straight to the hidden
  // state, so the visibility checks in the helpers see a single end state.
  val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
  GroundOverflowMenuV1(state, onDismiss) {
    // Each remember key rebuilds its click lambda when it changes, so share always passes the
    // current profile, and it runs before the sheet starts to hide.
    GroundOverflowMenuRowV1(
      text = stringResource(Res.string.share),
      iconResource = Res.drawable.ic_m_utility_share_android_v1,
      onClick =
        remember(scope, state, onDismiss, onShare, profile) {
          { runThenHideSheet(scope, state, onDismiss) { onShare(profile) } }
        },
    )
    // The row reflects the current follow state, so a followed profile shows the unfollow text and
    // icon. The same onFollow callback is used for both cases.
    GroundOverflowMenuRowV1(
      text =
        stringResource(
          if (profile.youFollow) Res.string.unfollow_interest else Res.string.follow_interest,
        ),
      iconResource =
        if (profile.youFollow) Res.drawable.ic_m_utility_unfollow_v1
        else Res.drawable.ic_m_utility_add_following_v1,
      onClick =
        remember(scope, state, onDismiss, onFollow) {
          { hideSheetThenRun(scope, state, onDismiss, onFollow) }
        },
    )
    // Collections never get the topic row, so neither paid-feature lookup runs for them.
    if (profile.kind != ProfileFeedV1Kind.COLLECTION) {
      val topicVisibilityEnabled = rememberTopicVisibilityEnabled()
      val showLessFeature = storage?.getFeature("showLess")
      // The lock icon shows only when the feature exists and is disabled. A null storage or a
      // missing feature gives false, and so does an enabled feature.
      val isLocked = showLessFeature?.let { !it.enabled } ?: false
      GroundOverflowMenuRowV1(
        text =
          stringResource(
            if (topicVisibilityEnabled) Res.string.topic_visibility_title
            else Res.string.profile_feed_v1_hide_topics,
          ),
        iconResource =
          if (topicVisibilityEnabled) Res.drawable.ic_m_utility_topic_visibility_v1
          else Res.drawable.ic_m_utility_hide_v1,
        onClick =
          remember(scope, state, onDismiss, environment, onSubscriptionRequired, onHideTopics) {
            {
              hideSheetThenRun(scope, state, onDismiss) {
                // Only an explicit false leads to the subscription prompt. If environment or
                // appFeatures is null, the comparison gives null and the code falls through to
                // onHideTopics. The icon is read from storage, while this check reads environment.
                if (environment?.appFeatures?.isFeatureEnabled("showLess") == false) {
                  onSubscriptionRequired(SubscriptionRequiredSource.ShowLess())
                } else {
                  onHideTopics()
                }
              }
            }
          },
        showLockIcon = isLocked,
      )
    }
    // The report row shows for every profile kind and state.
    GroundOverflowMenuRowV1(
      text = stringResource(Res.string.profile_feed_v1_report_issue),
      iconResource = Res.drawable.ic_m_utility_flag_v1,
      onClick =
        remember(scope, state, onDismiss, onReportIssue) {
          { hideSheetThenRun(scope, state, onDismiss, onReportIssue) }
        },
    )
    // If push is already enabled, the row offers notification settings with a filled icon; if not,
    // it offers to turn notifications on.
    if (profile.showNotificationActionInMenu) {
      GroundOverflowMenuRowV1(
        text =
          stringResource(
            if (profile.pushEnabled) Res.string.settings_notification_settings
            else Res.string.profile_feed_v1_notifications_on,
          ),
        iconResource =
          if (profile.pushEnabled) Res.drawable.ic_m_notifications_filled_v1
          else Res.drawable.ic_m_notifications_unfilled_v1,
        onClick =
          remember(
            scope,
            state,
            onDismiss,
            profile,
            onToggleNotifications,
            onOpenNotificationSettings,
          ) {
            {
              hideSheetThenRun(scope, state, onDismiss) {
                // The branch is read from profile.pushEnabled at click time, and the lambda is
                // rebuilt whenever the profile changes, so it does not use a stale flag.
                handleProfileNotificationClick(
                  pushEnabled = profile.pushEnabled,
                  togglePush = onToggleNotifications,
                  openNotificationSettings = onOpenNotificationSettings,
                )
              }
            }
          },
      )
    }
  }
}

// Runs the action right away, then hides the sheet and dismisses once it is gone.
private fun runThenHideSheet(
  scope: CoroutineScope,
  sheetState: SheetState,
  onDismiss: () -> Unit,
  action: () -> Unit,
) {
  action()
  // invokeOnCompletion also fires when the hide is cancelled. The visibility check keeps onDismiss
  // from running if the sheet is still on screen, for example after an interrupted hide.
  scope.launch { sheetState.hide() }
    .invokeOnCompletion { if (!sheetState.isVisible) onDismiss() }
}

// Hides the sheet first; dismisses and runs the action only after it is gone.
private fun hideSheetThenRun(
  scope: CoroutineScope,
  sheetState: SheetState,
  onDismiss: () -> Unit,
  action: () -> Unit,
) {
  scope.launch { sheetState.hide() }
    .invokeOnCompletion {
      // If the sheet is still visible, both the dismissal and the action are skipped, so these
      // actions never run while the sheet is on screen.
      if (!sheetState.isVisible) {
        onDismiss()
        action()
      }
    }
}
