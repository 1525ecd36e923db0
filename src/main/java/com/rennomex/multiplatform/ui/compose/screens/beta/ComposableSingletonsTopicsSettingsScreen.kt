/*
 * Holds composable lambdas as object properties so the topics settings screen and its previews
 * reuse them instead of recreating them. The icon, drag handle and label lambdas read colours and
 * typography from the ground extensions on MaterialTheme, and drawables and strings from the
 * generated Res resources, so they must run inside a composition that provides that theme. The
 * preview lambdas build TopicsSettingsViewState instances, each with loading = false, and pass
 * them to previewScreen or mainContent.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTopic
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsViewState
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_search_v1
import obdebex.ground_multiplatform.generated.resources.topics_settings_back_accessibility
import obdebex.ground_multiplatform.generated.resources.topics_settings_not_now
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/** Shared composable lambdas used by the topics settings screen and its previews. */
@Suppress("ktlint:standard:function-naming")
public object ComposableSingletonsTopicsSettingsScreen {
  /**
   * Unlike the other icons, this one has a content description, so screen readers announce it.
   */
  public val backIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Res.drawable.ic_m_utility_arrow_back),
      contentDescription = stringResource(Res.string.topics_settings_back_accessibility),
      modifier = Modifier.size(24.dp),
      tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
    )
  }

  /**
   * A null content description marks the icon as decorative, so accessibility services skip it.
   */
  public val searchIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Res.drawable.ic_m_utility_search_v1),
      contentDescription = null,
      modifier = Modifier.size(20.dp),
      tint = MaterialTheme.groundColors.typography_normal_text_normal_medium,
    )
  }

  /**
   * The Center alignment keeps the 16dp icon centred when the caller gives the Box more room than
   * the icon needs.
   */
  public val addFollowingIcon: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
      Icon(
        painter = painterResource(Res.drawable.ic_m_utility_add_following_v1),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.groundColors.typography_labels_label_primary_invert,
      )
    }
  }

  /**
   * Padding comes before size, clip and background, so the 8dp top gap stays unpainted and only
   * the 40 by 4dp bar is filled. The layout is therefore 12dp tall. The 1000dp radius is far more
   * than half the 4dp height, so the bar's ends are fully rounded.
   */
  public val dragHandle: @Composable () -> Unit = {
    Box(
      modifier = Modifier.padding(top = 8.dp)
        .size(width = 40.dp, height = 4.dp)
        .clip(RoundedCornerShape(1000.dp))
        .background(MaterialTheme.groundColors.fills_normal_fill_normal_min),
    )
  }

  /**
   * The RowScope receiver lets this lambda fill content slots that expect a row scope, such as the
   * content of a Material 3 button.
   */
  public val notNowLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(Res.string.topics_settings_not_now),
      style = MaterialTheme.groundTypography.labelMd,
    )
  }

  /**
   * Builds five topics, each with an id that matches the key passed to topicReference. It calls
   * mainContent with two no-op callbacks, and the second one ignores its single argument.
   */
  public val topicsListPreview: @Composable () -> Unit = {
    val state =
      TopicsSettingsViewState(
        topics =
          listOf(
            TopicsSettingsTopic(
              id = "ai",
              name = "Artificial Intelligence",
              reference = topicReference("ai"),
            ),
            TopicsSettingsTopic(
              id = "robotics",
              name = "Robotics",
              reference = topicReference("robotics"),
            ),
            TopicsSettingsTopic(
              id = "sudan",
              name = "Sudan",
              reference = topicReference("sudan"),
            ),
            TopicsSettingsTopic(
              id = "uk-politics",
              name = "UK Politics",
              reference = topicReference("uk-politics"),
            ),
            TopicsSettingsTopic(
              id = "us-politics",
              name = "US Politics",
              reference = topicReference("us-politics"),
            ),
          ),
        loading = false,
      )
    mainContent(
      state,
      {},
      { _ -> },
    )
  }

  /**
   * Only loading is set, so the preview shows whatever the state's constructor defaults produce.
   */
  public val defaultTabPreview: @Composable () -> Unit = {
    previewScreen(TopicsSettingsViewState(loading = false))
  }

  /**
   * Selects the HIDDEN tab with no topics, so the preview shows that tab in its empty state.
   */
  public val hiddenTabPreview: @Composable () -> Unit = {
    previewScreen(
      TopicsSettingsViewState(
        selectedTab = TopicsSettingsTab.HIDDEN,
        loading = false,
      )
    )
  }

  /**
   * Both topics are followed, but only Bitcoin is subscribed to push notifications, so one preview
   * covers both subscription states while notifications are enabled.
   */
  public val followedTopicsPreview: @Composable () -> Unit = {
    previewScreen(
      TopicsSettingsViewState(
        showTopicVisibility = true,
        notificationsEnabled = true,
        topics =
          listOf(
            TopicsSettingsTopic(
              id = "bitcoin",
              name = "Bitcoin",
              isFollowing = true,
              isSubscribedToPushNotifications = true,
              reference = topicReference("bitcoin"),
            ),
            TopicsSettingsTopic(
              id = "soccer",
              name = "Soccer",
              isFollowing = true,
              reference = topicReference("soccer"),
            ),
          ),
        loading = false,
      )
    )
  }

  /**
   * Shows the HIDDEN tab holding one topic flagged isShowingLess, with topic visibility turned on.
   */
  public val hiddenTopicsPreview: @Composable () -> Unit = {
    previewScreen(
      TopicsSettingsViewState(
        selectedTab = TopicsSettingsTab.HIDDEN,
        showTopicVisibility = true,
        topics =
          listOf(
            TopicsSettingsTopic(
              id = "bitcoin",
              name = "Bitcoin",
              isShowingLess = true,
              reference = topicReference("bitcoin"),
            )
          ),
        loading = false,
      )
    )
  }
}
