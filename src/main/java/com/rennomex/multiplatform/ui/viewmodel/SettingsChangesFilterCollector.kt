/*
 * Forwards a settings change event to the wrapped collector only when its key equals "user";
 * events with any other key are dropped.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.manager.SettingsChangedEvent
import kotlinx.coroutines.flow.FlowCollector

class SettingsChangesFilterCollector(private val collector: FlowCollector<SettingsChangedEvent>) : FlowCollector<SettingsChangedEvent> {
    override suspend fun emit(value: SettingsChangedEvent) {
        if(value.key == "user"){
            collector.emit(value)
        }
    }
}
