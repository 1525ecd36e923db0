package com.rennomex.multiplatform.repository.manager

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingsChangeNotifierTest {
    @Test
    fun notifyDoesNotWaitForASubscriberThatIsBusyAndLateSubscribersGetTheNewestKey() {
        val notifier = SettingsChangeNotifier("start")
        val busy = CoroutineScope(Dispatchers.Default)
        val subscribed = CompletableDeferred<Unit>()
        busy.launch { notifier.events.collect { subscribed.complete(Unit); awaitCancellation() } }
        runBlocking {
            subscribed.await()
            withTimeout(2_000) {
                notifier.notify("feed_order")
                notifier.notify("night_mode")
            }
        }
        busy.cancel()
        assertEquals(listOf("night_mode"), notifier.events.replayCache.map { it.key })
    }
}
