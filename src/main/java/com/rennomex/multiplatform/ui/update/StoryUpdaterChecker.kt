/*
 * Picks how to refresh a feed. If events exist under the key feedType + feedId, it compares the
 * timestamp stored under that same key with now, then updates when the content is old or forced,
 * or relaunches the timer otherwise. If no events exist, it reloads.
 */
package com.rennomex.multiplatform.ui.update

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.until
import kotlin.time.Clock
import kotlin.time.Instant

internal class StoryUpdaterChecker(
  val preferences: LocalPreferencesRepository,
  val eventRepository: StoryRepository,
) {

  fun checkForUpdates(
    feedType: String,
    feedId: String,
    forceUpdate: Boolean,
    updateEvents: (String, String) -> Unit,
    reloadEvents: (String, String) -> Unit,
    relaunchTimer: (String, String) -> Unit,
  ) {
    if (eventRepository.hasEvents(feedType + feedId)) {
      // When no timestamp is stored, the default is now, so minutes is 0 and an unforced check
      // relaunches the timer.
      val recentTimeStamp =
          Instant.fromEpochMilliseconds(
              preferences.getLong(feedType + feedId, Clock.System.now().toEpochMilliseconds())
          )
      val minutes =
          recentTimeStamp.until(Clock.System.now(), DateTimeUnit.MINUTE, TimeZone.currentSystemDefault())
      // until counts whole minutes, so a gap of 5 min 59 s gives 5 and relaunches, while 6 minutes
      // updates.
      if (minutes > 5L || forceUpdate) updateEvents(feedType, feedId)
      else relaunchTimer.invoke(feedType, feedId)
    } else reloadEvents(feedType, feedId)
  }

  companion object
}
