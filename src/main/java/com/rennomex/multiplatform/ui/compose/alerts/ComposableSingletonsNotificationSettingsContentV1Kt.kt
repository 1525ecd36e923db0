/*
 * Builds four fixed sample states for NotificationSettingsContentV1, each stored as a composable
 * lambda that passes only positional literals. Every sample uses the same three-entry
 * ALL/UPDATES/BREAKING list, the same DailyUpdateOption, three interests made by createInterest
 * and renamed through copy, a TURN_OFF SelectionOption and four empty callbacks. The lambdas share
 * no state and can be invoked in any order, since each builds its own lists on every composition.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption
import com.rennomex.multiplatform.ui.domain.SelectionOption
import com.rennomex.multiplatform.ui.extensions.createInterest
import kotlinx.collections.immutable.toImmutableList

// Sample content for the notification settings screen with fixed options and interests.
public object ComposableSingletonsNotificationSettingsContentV1Kt {
  /**
   * In the ALL/UPDATES/BREAKING list exactly one entry carries true, here ALL. The interests with
   * ids 1 and 3 are enabled and id 2 is not. The TURN_OFF option's third value is true.
   */
  internal val usPoliticsOnPreview: @Composable () -> Unit = {
    NotificationSettingsContentV1(
      false,
      false,
      1,
      listOf(
        SelectionOption("ALL", "Fully up-to-date", true),
        SelectionOption("UPDATES", "Aware", false),
        SelectionOption("BREAKING", "Key issues only", false),
      ).toImmutableList(),
      DailyUpdateOption(true, 480, "08:00 AM"),
      listOf(
        createInterest(1).copy(name = "US Politics", notificationsEnabled = true),
        createInterest(2).copy(name = "Climate Change", notificationsEnabled = false),
        createInterest(3).copy(name = "Technology", notificationsEnabled = true),
      ),
      SelectionOption("TURN_OFF", "Get Notifications", true),
      true,
      true,
      {},
      {},
      {},
      {},
    )
  }

  /**
   * Identical to usPoliticsOnPreview except that the TURN_OFF option's third value is false, so
   * the two render that single difference side by side.
   */
  internal val usPoliticsOffPreview: @Composable () -> Unit = {
    NotificationSettingsContentV1(
      false,
      false,
      1,
      listOf(
        SelectionOption("ALL", "Fully up-to-date", true),
        SelectionOption("UPDATES", "Aware", false),
        SelectionOption("BREAKING", "Key issues only", false),
      ).toImmutableList(),
      DailyUpdateOption(true, 480, "08:00 AM"),
      listOf(
        createInterest(1).copy(name = "US Politics", notificationsEnabled = true),
        createInterest(2).copy(name = "Climate Change", notificationsEnabled = false),
        createInterest(3).copy(name = "Technology", notificationsEnabled = true),
      ),
      SelectionOption("TURN_OFF", "Get Notifications", false),
      true,
      true,
      {},
      {},
      {},
      {},
    )
  }

  /**
   * Differs from usPoliticsOnPreview in three places: the first boolean is true, UPDATES is the
   * flagged entry instead of ALL, and the boolean after the TURN_OFF option is false. The three
   * interests are all enabled.
   */
  internal val europeUpdatesPreview: @Composable () -> Unit = {
    NotificationSettingsContentV1(
      true,
      false,
      1,
      listOf(
        SelectionOption("ALL", "Fully up-to-date", false),
        SelectionOption("UPDATES", "Aware", true),
        SelectionOption("BREAKING", "Key issues only", false),
      ).toImmutableList(),
      DailyUpdateOption(true, 480, "08:00 AM"),
      listOf(
        createInterest(1).copy(name = "Europe", notificationsEnabled = true),
        createInterest(2).copy(name = "European Economy", notificationsEnabled = true),
        createInterest(3).copy(name = "European Politics", notificationsEnabled = true),
      ),
      SelectionOption("TURN_OFF", "Get Notifications", true),
      false,
      true,
      {},
      {},
      {},
      {},
    )
  }

  /**
   * Same as europeUpdatesPreview except that the second boolean becomes true and the integer goes
   * from 1 to 2.
   */
  internal val europeUpdatesExpandedPreview: @Composable () -> Unit = {
    NotificationSettingsContentV1(
      true,
      true,
      2,
      listOf(
        SelectionOption("ALL", "Fully up-to-date", false),
        SelectionOption("UPDATES", "Aware", true),
        SelectionOption("BREAKING", "Key issues only", false),
      ).toImmutableList(),
      DailyUpdateOption(true, 480, "08:00 AM"),
      listOf(
        createInterest(1).copy(name = "Europe", notificationsEnabled = true),
        createInterest(2).copy(name = "European Economy", notificationsEnabled = true),
        createInterest(3).copy(name = "European Politics", notificationsEnabled = true),
      ),
      SelectionOption("TURN_OFF", "Get Notifications", true),
      false,
      true,
      {},
      {},
      {},
      {},
    )
  }
}
