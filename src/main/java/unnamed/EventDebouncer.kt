/*
 * Drops any event that arrives within 300 ms of the previous call.
 */
package unnamed

import com.rennomex.multiplatform.ui.compose.utils.MultipleEventsCutter

import kotlin.time.Clock

internal class EventDebouncer : MultipleEventsCutter {
    private var lastEventTime = 0L
    private fun currentTimeMillis(): Long {
        return Clock.System.now().toEpochMilliseconds()
    }

    override fun processEvent(event: () -> Unit) {
        val diffTime = currentTimeMillis() - lastEventTime
        if (diffTime >= 300L) {
            event()
        }
        // The timestamp updates even when an event is dropped, so calls every 200 ms fire only the
        // first.
        lastEventTime = currentTimeMillis()
    }
}
