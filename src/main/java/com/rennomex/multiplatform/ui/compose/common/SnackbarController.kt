package com.rennomex.multiplatform.ui.compose.common

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

object SnackbarController {
    /**
     * The default channel has no buffer: sendEvent suspends until a collector takes the event.
     */
    private val eventChannel = Channel<SnackbarEvent>()
    /**
     * Each event reaches only one collector.
     */
    val events: Flow<SnackbarEvent> = eventChannel.receiveAsFlow()

    suspend fun sendEvent(event: SnackbarEvent) {
        eventChannel.send(event)
    }
}
