package vc.ucic.uciccore

import com.rennomex.multiplatform.repository.manager.SettingsChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Filters settings change events down to those for the `user` key. */
class UserSettingsFilterFlow(
    private val flow: Flow<SettingsChangedEvent?>,
) : Flow<SettingsChangedEvent> {
    override suspend fun collect(collector: FlowCollector<SettingsChangedEvent>) {
        // Each collect wraps the downstream collector, so filtering happens per subscriber.
        flow.collect(UserSettingsFilterCollector(collector))
    }
}
