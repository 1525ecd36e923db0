/*
 * Keeps a stored notification token state and reports it as a tracked event once an address
 * exists, the user-notifications flag is on and tracking is not NONE. Each public call and
 * reaction queues work on one task manager; that work reads the stored state, applies a change and
 * saves it if it differs. It then builds a payload and sends it only if the last-sent record
 * allows. That record is written only after the tracker accepts the event.
 */
package com.dornetia.sdk.notifications

import com.dornetia.sdk.analytics.internal.trackable.PrivateDornetiaEvents
import com.dornetia.sdk.analytics.internal.trackable.Trackable
import com.dornetia.sdk.config.ConfigState
import com.dornetia.sdk.config.getConfig
import com.dornetia.sdk.config.options.EventTrackingBehavior
import com.dornetia.sdk.misc.SerialTaskManager
import com.dornetia.sdk.storage.Storage
import com.dornetia.sdk.storage.StoredNotificationTokenLastSent
import com.dornetia.sdk.storage.StoredNotificationTokenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class NotificationTokenManager(
    private val storage: Storage,
    private val tracker: suspend (Trackable) -> Boolean,
    private val permissionStatus: () -> NotificationPermissionStatus,
    private val trackingBehavior: StateFlow<EventTrackingBehavior>,
    private val configState: StateFlow<ConfigState>,
    private val identity: () -> NotificationTokenLogic.Identity,
    private val appVersion: () -> String?,
    private val sdkVersion: String,
    private val scope: CoroutineScope,
    private val now: () -> Long = { System.currentTimeMillis() },
) {
    private val tasks = SerialTaskManager(scope)

    private val isFeatureEnabled: Boolean
        get() = configState.value.getConfig()?.featureFlags?.userNotifications == true

    fun listen(identityChanges: Flow<NotificationTokenLogic.Identity>, appForegrounded: Flow<Unit>) {
        // Refreshes each time the flag becomes true. Config states without a value are dropped
        // first, so true, then no config, then true again triggers only once.
        scope.launch {
            configState
                .map { it.getConfig()?.featureFlags?.userNotifications }
                .filterNotNull()
                .distinctUntilChanged()
                .filter { it }
                .collect { refresh() }
        }
        scope.launch {
            identityChanges.distinctUntilChanged().collect { refresh() }
        }
        scope.launch {
            var previous: EventTrackingBehavior? = null
            trackingBehavior.collect { behavior ->
                val wasTracking = previous != null && behavior != EventTrackingBehavior.ALL
                if (wasTracking) {
                    tasks.addTask {
                        storage.delete(StoredNotificationTokenLastSent)
                    }
                }
                val startedTracking = previous == null || previous == EventTrackingBehavior.NONE
                // Example: ALL first refreshes (previous null). NONE then clears the record
                // without refreshing. ALL after NONE refreshes again.
                if (behavior != EventTrackingBehavior.NONE && (startedTracking || wasTracking)) {
                    refresh()
                }
                previous = behavior
            }
        }
        scope.launch {
            appForegrounded.collect { refresh() }
        }
    }

    fun refresh() {
        tasks.addTask {
            // The identity change leaves state as stored, so save skips the write unless storage
            // held nothing.
            update { state -> state }
        }
    }

    fun setEnabled(enabled: Boolean) {
        tasks.addTask {
            update { state -> state.copy(enabled = enabled) }
        }
    }

    fun setPushToken(token: String) {
        tasks.addTask {
            update { state -> state.copy(address = token) }
        }
    }

    fun trackOpen(data: Map<String, String>) {
        // Data that notificationOpen cannot read is dropped without queueing anything.
        val open = NotificationTokenLogic.notificationOpen(data) ?: return
        tasks.addTask { tracker(open) }
    }

    private suspend fun update(change: (NotificationTokenState) -> NotificationTokenState) {
        // Missing stored state falls back to a default NotificationTokenState.
        val storedState = storage.read(StoredNotificationTokenState) ?: NotificationTokenState()
        val nextState = change(storedState)
        val address = nextState.address
        // Without an address there is nothing to send, so only the changed state is persisted.
        if (address == null) {
            save(nextState, storedState)
            return
        }

        val payload = NotificationTokenPayload(
            address,
            permissionStatus(),
            nextState.enabled,
            appVersion(),
            sdkVersion,
        )
        // The permission status read now is saved even when the gates below stop the send.
        save(nextState.copy(permissionStatus = payload.permissionStatus), storedState)

        if (!isFeatureEnabled) return
        if (trackingBehavior.value == EventTrackingBehavior.NONE) return

        val fingerprint = NotificationTokenLogic.fingerprint(payload, identity())
        // The fingerprint covers payload and identity. shouldSend weighs it against the last-sent
        // record and the current time.
        if (!NotificationTokenLogic.shouldSend(fingerprint, storage.read(StoredNotificationTokenLastSent), now())) return

        val tracked = tracker(PrivateDornetiaEvents.NotificationToken(payload))
        // If the tracker returns false, no record is written, so a later update can try again.
        if (!tracked) return
        storage.write(
            StoredNotificationTokenLastSent,
            NotificationTokenLastSent(fingerprint = fingerprint, sentAt = now()),
        )
    }

    private fun save(
        nextState: NotificationTokenState,
        storedState: NotificationTokenState?,
    ) {
        // Skipping identical writes avoids a storage write on every plain refresh.
        if (nextState != storedState) {
            storage.write(StoredNotificationTokenState, nextState)
        }
    }
}
