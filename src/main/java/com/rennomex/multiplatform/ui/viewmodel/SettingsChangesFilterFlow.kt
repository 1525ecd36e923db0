/*
 * Wraps a settings change flow so that its collectors receive only events whose key is "user".
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.manager.SettingsChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsChangesFilterFlow(private val flow: Flow<SettingsChangedEvent>) : Flow<SettingsChangedEvent> {
    override suspend fun collect(collector: FlowCollector<SettingsChangedEvent>) {
        // Each collect call collects the upstream flow anew through a fresh filtering collector.
        flow.collect(SettingsChangesFilterCollector(collector))
    }

}
