/*
 * Wraps a downstream collector and forwards only non-null events whose key is "user".
 * UserSettingsFilterFlow installs it on each collect.
 */
package vc.ucic.uciccore

import com.rennomex.multiplatform.repository.manager.SettingsChangedEvent
import kotlinx.coroutines.flow.FlowCollector

class UserSettingsFilterCollector(
    private val collector: FlowCollector<SettingsChangedEvent>,
) : FlowCollector<SettingsChangedEvent?> {
    override suspend fun emit(value: SettingsChangedEvent?) {
        // Null events and other keys are dropped silently.
        if (value != null && value.key == "user") {
            collector.emit(value)
        }
    }
}
