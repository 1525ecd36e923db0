/*
 * Renders one topic's visibility as a tappable pill and opens TopicVisibilityMenu anchored to the
 * pill's screen bounds. The shown state comes from the topic's flags. Local state holds whether
 * the menu is open and where the pill sits; the layout callback keeps the anchor up to date. Each
 * menu choice closes the menu first and then calls the matching callback. While isLoading is true,
 * the pill is disabled, shows a spinner and the menu is hidden.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.compose.interest.TopicVisibilityMenu
import com.rennomex.multiplatform.ui.design.topicVisibilityStateBackground
import com.rennomex.multiplatform.ui.design.topicVisibilityState
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibility
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTopic

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_topic_visibility_notifications
import obdebex.ground_multiplatform.generated.resources.topic_visibility_accessibility
import obdebex.ground_multiplatform.generated.resources.topic_visibility_default
import obdebex.ground_multiplatform.generated.resources.topic_visibility_following
import obdebex.ground_multiplatform.generated.resources.topic_visibility_less
import obdebex.ground_multiplatform.generated.resources.topic_visibility_notifications_on
import obdebex.ground_multiplatform.generated.resources.topics_settings_remove

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Rounded pill showing a topic's current visibility. Tapping it opens a menu to follow, show less,
 * reset to default or remove the topic.
 */
@Composable
fun TopicsSettingsVisibilityAction(
  topic: TopicsSettingsTopic,
  showNotifications: Boolean,
  isLoading: Boolean,
  onFollow: () -> Unit,
  onShowLess: () -> Unit,
  onDefault: () -> Unit,
  onRemove: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Keyed on topic.reference, so if this slot starts showing a different topic, the open flag and
  // anchor reset instead of carrying over.
  var menuOpen: Boolean by remember(topic.reference) { mutableStateOf(false) }
  // Screen-space bounds of the trigger, used to anchor the menu.
  var anchorInWindow: Rect by remember(topic.reference) { mutableStateOf(Rect.Zero) }
  // Show-less takes precedence: a topic flagged both showing-less and following is shown as
  // SHOW_LESS.
  val visibility =
    if (topic.isShowingLess) TopicVisibility.SHOW_LESS
    else if (topic.isFollowing) TopicVisibility.FOLLOW
    else TopicVisibility.DEFAULT
  // Applied through merged semantics below, so accessibility services read the whole pill as one
  // button labelled with the topic name.
  val trigger = stringResource(Res.string.topic_visibility_accessibility, topic.name)
  // The 48dp minimum height gives a touch target taller than the 28dp visual pill inside it, and
  // the click is disabled while loading.
  Box(
    modifier =
      modifier
        .heightIn(min = 48.dp)
        .clickable(enabled = !isLoading, role = Role.Button) { menuOpen = true }
        .semantics(mergeDescendants = true) { contentDescription = trigger }
        .onGloballyPositioned { coords ->
          // Capture the anchor's screen-space rect.
          val pos = coords.positionOnScreen()
          // When the position is unspecified, the rect is left as it was (Rect.Zero at first).
          // With position (100, 200) and a size of 80x48 px, the anchor becomes Rect(100, 200,
          // 180, 248).
          if (pos.isSpecified)
            anchorInWindow =
              Rect(pos.x, pos.y, pos.x + coords.size.width, pos.y + coords.size.height)
        },
    contentAlignment = Alignment.Center,
  ) {
    // A 1000dp corner radius exceeds half of any realistic pill height, so the ends come out fully
    // round.
    Surface(
      shape = RoundedCornerShape(1000.dp),
      color = MaterialTheme.groundColors.topicVisibilityStateBackground,
      contentColor = MaterialTheme.groundColors.typography_labels_label_primary_normal,
    ) {
      Row(
        modifier = Modifier.heightIn(min = 28.dp).padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The spinner replaces both the label and the bell icon, so the pill's width can change
        // when loading starts or ends.
        if (isLoading) {
          CircularProgressIndicator(
            modifier = Modifier.size(14.dp),
            color = MaterialTheme.groundColors.fills_normal_fill_normal_max,
            strokeWidth = 2.dp,
          )
        } else {
          // The when covers all three visibility values, so each state maps to exactly one label.
          val labelRes =
            when (visibility) {
              TopicVisibility.SHOW_LESS -> Res.string.topic_visibility_less
              TopicVisibility.FOLLOW -> Res.string.topic_visibility_following
              TopicVisibility.DEFAULT -> Res.string.topic_visibility_default
            }
          Text(
            text = stringResource(labelRes),
            style = MaterialTheme.groundTypography.topicVisibilityState,
          )
          // The bell needs all three conditions. A subscribed topic that is showing less, or any
          // topic when showNotifications is false, gets no icon.
          if (
            visibility == TopicVisibility.FOLLOW &&
              showNotifications &&
              topic.isSubscribedToPushNotifications
          ) {
            Icon(
              painter = painterResource(Res.drawable.ic_topic_visibility_notifications),
              contentDescription = stringResource(Res.string.topic_visibility_notifications_on),
              modifier = Modifier.size(12.dp),
            )
          }
        }
      }
    }
  }
  // menuOpen is not cleared when loading starts. An open menu hides during loading and reappears
  // afterwards unless topic.reference changes.
  if (menuOpen && !isLoading) {
    // The lambdas are passed by position: dismiss, option selected, then remove.
    TopicVisibilityMenu(
      visibility,
      anchorInWindow,
      { menuOpen = false },
      { option ->
        menuOpen = false
        // The current visibility is passed in too, so choosing the option already active still
        // calls its callback.
        when (option) {
          TopicVisibility.SHOW_LESS -> onShowLess()
          TopicVisibility.FOLLOW -> onFollow()
          TopicVisibility.DEFAULT -> onDefault()
        }
      },
      {
        // The menu is closed before onRemove runs, so the flag is already false even if removal
        // recomposes or drops this composable.
        menuOpen = false
        onRemove()
      },
      stringResource(Res.string.topics_settings_remove),
      44.dp,
      true,
    )
  }
}
