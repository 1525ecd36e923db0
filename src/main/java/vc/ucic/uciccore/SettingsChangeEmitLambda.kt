/*
 * Emits exactly one null settings event into the given collector. UserSettingsFilterCollector
 * drops null values, so this emission never reaches its downstream collector.
 */
package vc.ucic.uciccore

import com.rennomex.multiplatform.repository.manager.SettingsChangedEvent
import kotlinx.coroutines.flow.FlowCollector

class SettingsChangeEmitLambda {
    suspend operator fun invoke(collector: FlowCollector<SettingsChangedEvent?>) {
        collector.emit(null as SettingsChangedEvent?)
    }
}
