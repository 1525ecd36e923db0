/*
 * Checks that notify returns without waiting on a subscriber still busy with an earlier event.
 * That subscriber later receives every key in order after the initial one, and the replay cache
 * then holds only the newest key.
 */
package com.rennomex.multiplatform.repository.manager

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingsChangeNotifierTest {
    @Test
    fun notifyDoesNotWaitForASubscriberThatIsBusyWhichLaterGetsEveryKeyAndLateSubscribersGetTheNewestKey() {
        val notifier = SettingsChangeNotifier("start")
        // The collector runs in its own scope on Dispatchers.Default, away from runBlocking's
        // thread, so it is cancelled by hand once the checks are done.
        val busy = CoroutineScope(Dispatchers.Default)
        val subscribed = CompletableDeferred<Unit>()
        val free = CompletableDeferred<Unit>()
        // A subscriber that is busy with the first key (as a feed load is) until the keys after it have been sent.
        val received = busy.async { notifier.events.onEach { subscribed.complete(Unit); free.await() }.take(4).toList() }
        runBlocking {
            // Once this completes, the collector has taken its first event, "start", and is held
            // on free while the three keys are sent.
            subscribed.await()
            // The timeout fails the test if any notify call suspends until the busy collector is
            // freed.
            withTimeout(2_000) {
                notifier.notify("user")
                notifier.notify("onboarding")
                notifier.notify("night_mode")
            }
            free.complete(Unit)
            assertEquals(listOf("start", "user", "onboarding", "night_mode"), withTimeout(2_000) { received.await() }.map { it.key })
        }
        busy.cancel()
        // After the three sends, a new subscriber would get only the last key.
        assertEquals(listOf("night_mode"), notifier.events.replayCache.map { it.key })
    }
}
