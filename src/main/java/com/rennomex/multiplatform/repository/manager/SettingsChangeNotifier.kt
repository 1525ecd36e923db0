package com.rennomex.multiplatform.repository.manager

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Replay of 1 means late subscribers always receive the most recent key, starting with the initial
 * one. Keys that a slow subscriber has not taken yet wait for it in the buffer, so notify never
 * suspends (preferences notify from runBlocking on the main thread, where the subscribers collect)
 * and no subscriber misses a key.
 */
class SettingsChangeNotifier(initialKey : String) {
    private val _events = MutableSharedFlow<SettingsChangedEvent>(replay = 1, extraBufferCapacity = Int.MAX_VALUE)
    val events : SharedFlow<SettingsChangedEvent> = _events.asSharedFlow()

    init {
        // tryEmit cannot fail here because the replay buffer has room for this first event.
        _events.tryEmit(SettingsChangedEvent(initialKey))
    }

    suspend fun notify(key : String) {
        _events.emit(SettingsChangedEvent(key))
    }
}
