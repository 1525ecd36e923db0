/*
 * Decides whether a feed's stored events should be updated, fully reloaded or left alone until the
 * timer runs again, and passes that choice to one of three callbacks.
 */
package com.rennomex.event.repository.updater

import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.event.repository.StoryRepository
import java.util.concurrent.TimeUnit

class StoryUpdaterChecker(val preferences: Preferences,
                          val eventRepository: StoryRepository) {

    fun checkForUpdates(feedType: String, feedId: String, forceUpdate: Boolean, updateEvents: (String, String) -> Unit,
                        reloadEvents: (String, String) -> Unit, relaunchTimer: (String, String) -> Unit) {
        if (eventRepository.hasEvents(feedType+feedId)) {
            // The key feedType+feedId is the same key hasEvents uses, and a missing timestamp
            // defaults to now, so the feed counts as fresh.
            val lastSavedOnDatabase =  preferences.getLongValue(feedType+feedId, System.currentTimeMillis())
            val now = System.currentTimeMillis()
            // convert truncates to whole minutes, so 5 min 59 s gives 5, which is not greater than
            // 5. Only six full minutes or forceUpdate start an update.
            if (TimeUnit.MINUTES.convert(now - lastSavedOnDatabase, TimeUnit.MILLISECONDS) > 5 || forceUpdate) {
                updateEvents(feedType, feedId)
            } else {
                //Relaunch the update timer to fine-tune next execution run.
                relaunchTimer(feedType, feedId)
            }
        } else {
            reloadEvents(feedType, feedId)
        }
    }

    companion object
}
