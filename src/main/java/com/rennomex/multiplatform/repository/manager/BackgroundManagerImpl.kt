/*
 * Publishes, on each return from background, the time of the previous return. Each call launches a
 * coroutine that emits the stored time and then overwrites it with the current instant, so the
 * first call emits null.
 */
package com.rennomex.multiplatform.repository.manager

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class BackgroundManagerImpl(
    private val mutableBackgroundReturnFlow: MutableStateFlow<String?> = MutableStateFlow(null),
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
): BackgroundManager {
    private var lastBackgroundTime: String? = null

    override val backgroundReturnFlow: StateFlow<String?> = mutableBackgroundReturnFlow

    @OptIn(ExperimentalTime::class)
    override fun returnedFromBackground() {
        coroutineScope.launch {
            // A StateFlow skips a value equal to its current one, so emitting the initial null
            // notifies no collector.
            mutableBackgroundReturnFlow.emit(lastBackgroundTime)
            // Stored only after emitting, so collectors see the earlier return's time, not this
            // one.
            lastBackgroundTime = Clock.System.now().toString()
        }
    }
}
