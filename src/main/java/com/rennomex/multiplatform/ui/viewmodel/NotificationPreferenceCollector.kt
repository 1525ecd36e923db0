package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.manager.SettingsChangedEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the model's notification state in step with its notification frequency whenever a settings
 * change arrives.
 */
class NotificationPreferenceCollector(private val model: Last24ViewModel): FlowCollector<SettingsChangedEvent> {

    /**
     * Copies the model's current notification frequency into the notification state
     * when it differs from the one stored there.
     */
    private suspend fun syncNotificationFrequency(event: SettingsChangedEvent) {
        // The event's contents are ignored; the frequency is re-read from the model on every
        // emission.
        val frequencyFromRepository = model.getNotificationFrequency()
        // Only update the state when the value has actually changed.
        if (frequencyFromRepository != model.notificationState.notificationFrequency) {
            model.setNotificationState(model.notificationState.copy(notificationFrequency = frequencyFromRepository))
        }
    }
    override suspend fun emit(value: SettingsChangedEvent) {
        syncNotificationFrequency(value)
    }
}
