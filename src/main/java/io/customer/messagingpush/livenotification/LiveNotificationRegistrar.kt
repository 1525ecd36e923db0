package io.customer.messagingpush.livenotification

import io.customer.messagingpush.di.getLiveNotificationManager
import io.customer.messagingpush.di.getPushModuleConfig
import io.customer.sdk.communication.Event
import io.customer.sdk.core.di.SDKComponent

/**
 * Registers and retires live-notification push-to-start tokens:
 *
 * - On push-token arrival and after each user change, registers the push token once per
 *   declared live notification type, but only while a user is identified.
 * - While the user is anonymous, nothing is sent; a debug message explains why.
 * - On push-token deletion, forgets all stored registrations.
 * - On reset, cancels all live activities and forgets stored registrations and the user.
 *
 * De-dups identical (pushToken, userId) combos per type so a repeated identify does not
 * register again. Successful registrations are remembered in [LiveNotificationStore].
 *
 * The declared types come from [io.customer.messagingpush.config.PushModuleConfig.liveNotificationTypes].
 */
internal class LiveNotificationRegistrar(
    private val lifecycleClient: LiveNotificationLifecycleClient,
    private val store: LiveNotificationStore
) {
    @Volatile
    private var deviceToken: String? = null

    @Volatile
    private var userId: String = ""

    @Volatile
    private var identified = false

    @Volatile
    private var started = false

    /**
     * Migrates and trims the store, then subscribes to the SDK event bus.
     * Only the first call has an effect.
     */
    fun start() {
        // The lock and started flag make start idempotent, so a second call cannot subscribe the
        // handlers twice.
        synchronized(this) {
            if (started) {
                SDKComponent.logger.debug("Live Notifications: registrar already started; ignoring.")
                return
            }
            started = true
            // Migration and trimming run before subscribing, so no event handler reads the store
            // before it is cleaned up.
            val migrated = store.migrate()
            if (migrated > 0) {
                SDKComponent.logger.debug(
                    "Live Notifications: migration cleared $migrated stale registration(s) from the old namespace."
                )
            }
            store.trimStaleTimestamps()
            subscribeEventBus()
        }
    }

    // region Event subscription
    /**
     * Subscribes to the SDK event bus.
     *
     * Consumes:
     *  - [Event.RegisterDeviceTokenEvent] → `onDeviceTokenChanged()`
     *  - [Event.UserChangedEvent] → `onUserChanged()`
     *  - [Event.DeleteDeviceTokenEvent] → `onDeviceTokenDeleted()`
     *  - [Event.ResetEvent] → `onReset()`
     */
    private fun subscribeEventBus() {
        SDKComponent.eventBus.subscribe<Event.RegisterDeviceTokenEvent> { event ->
            onDeviceTokenChanged(event.token)
        }

        SDKComponent.eventBus.subscribe<Event.UserChangedEvent> { event ->
            onUserChanged(event)
        }

        SDKComponent.eventBus.subscribe<Event.DeleteDeviceTokenEvent> {
            onDeviceTokenDeleted()
        }
        SDKComponent.eventBus.subscribe<Event.ResetEvent> {
            onReset()
        }
    }
    // endregion

    // region Token lifecycle handlers
    internal fun onDeviceTokenChanged(newToken: String) {
        deviceToken = newToken
        updateRegistrations()
    }

    internal fun onUserChanged(event: Event.UserChangedEvent) {
        // An anonymous user still gets an id here, but identified stays false, so
        // updateRegistrations sends nothing for them.
        synchronized(this) {
            userId = event.userId ?: event.anonymousId
            identified = event.userId != null
        }
        updateRegistrations()
    }

    /**
     * The user is kept, so a later token arrival for the same identified user registers again
     * against the cleared store.
     */
    internal fun onDeviceTokenDeleted() {
        deviceToken = null
        store.clearRegistrations()
    }

    internal fun onReset() {
        // Force-end every activity before forgetting the stored registrations and the user.
        getLiveNotificationManager(SDKComponent).cancelAllActivities()
        store.clearRegistrations()
        // Resetting to an empty id with identified false blocks registration until the next
        // UserChangedEvent.
        synchronized(this) {
            userId = ""
            identified = false
        }
    }
    // endregion

    // region Registration entry point
    /**
     * Decides whether to register the push-to-start token, then sends it.
     *
     * Anonymous user → never send; if a token and declared types exist, log why.
     *
     * Identified but token not yet arrived → nothing to do.
     *
     * Identified and token ready → one push-to-start registration per declared type,
     * skipped when the stored (pushToken, userId) signature for that type is unchanged.
     */
    internal fun updateRegistrations() {
        // The fields are read once into locals, the user pair under the lock, so the checks and
        // the loop below use one consistent snapshot even if another event updates them concurrently.
        val (user, currentUserId) = synchronized(this) { identified to userId }
        val token = deviceToken

        // Non identified user
        if (!user) {
            // The log fires only when a registration would otherwise have been sent, so an
            // anonymous user with no token or no declared types stays silent.
            if (token != null && liveNotificationTypes().isNotEmpty()) {
                SDKComponent.logger.debug(
                    "Live Notifications: holding push-to-start registration for " +
                        "${liveNotificationTypes().size} type(s); no identified user."
                )
            }
            return
        }

        // Non-arrived Token
        if (token == null) {
            return
        }

        // The signature ties a registration to both token and user, so a new token or a different
        // identified user forces re-registration while a repeated identify with the same pair is
        // skipped.
        val signature = "$token|$currentUserId"
        for (type in liveNotificationTypes()) {
            if (store.registrationSignature(type) == signature) {
                continue
            }
            val accepted = lifecycleClient.registerPushToStart(type, token)
            if (accepted) {
                // Only accepted registrations are remembered; a rejected type keeps its old
                // signature and is retried on the next token or user change.
                store.setRegistrationSignature(type, signature)
            }
        }
    }
    // endregion

    private fun liveNotificationTypes(): Set<String> =
        SDKComponent.getPushModuleConfig().liveNotificationTypes
}
