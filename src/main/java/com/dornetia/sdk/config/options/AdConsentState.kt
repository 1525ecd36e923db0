package com.dornetia.sdk.config.options

import com.dornetia.sdk.analytics.internal.trackable.InternalDornetiaEvent
import com.dornetia.sdk.misc.primitives.Reducer
import com.dornetia.sdk.misc.primitives.TypedAction

/**
 * State for publishing ad consent device attributes; queuedPublishes counts requests so a burst of
 * publishes sends once.
 */
internal data class AdConsentState(
    // Number of publishes still pending; only the last one to dequeue sends.
    val queuedPublishes: Int = 0,
    // Ad consent attributes from the last sent device attributes.
    val lastSent: Map<String, Any>? = null,
) {
    sealed class Actions(override val execute: suspend (AdConsentContext) -> Unit) :
        TypedAction<AdConsentContext> {
        // Sends device and config attributes once no other publish is pending.
        object Publish : Actions({ context ->
            context.update(Updates.Dequeued)
            /**
             * Every publish both queues and dequeues, so zero or below means this is the last
             * pending one; earlier ones return without sending.
             */
            if (context.state.value.queuedPublishes <= 0) {
                // Device attributes go first, then config attributes, both only from the final
                // publish.
                context.tracker(InternalDornetiaEvent.DeviceAttributes(context.makeDeviceAttributes()))
                context.tracker(context.makeConfigAttributes())
            }
        })

        // Records the sent consent attributes and republishes if the current consent differs.
        data class ReconcileAfterSend(val sent: Map<String, Any>) : Actions({ context ->
            // Only when tracking is enabled.
            if (context.eventTrackingBehavior() != EventTrackingBehavior.NONE) {
                // Only record the consent keys in lastSent.
                if (sent.keys.any { key -> AD_CONSENT_ATTRIBUTE_KEYS.contains(key) }) {
                    // Keeps only consent keys, so lastSent never holds unrelated device
                    // attributes.
                    val stamped = sent.filterKeys { key -> AD_CONSENT_ATTRIBUTE_KEYS.contains(key) }
                    context.update(Updates.Sent(stamped))
                }
                // Republish if the current consent differs from what was sent.
                if (context.currentAdConsent().differsFrom(sent)) {
                    // Compares against the full sent map; a consent change made while sending
                    // triggers another publish.
                    context.publish()
                }
            }
        })

        // Republishes when the current consent needs it.
        object RepublishIfChanged : Actions({ context ->
            if (context.currentAdConsent().needsRepublish(
                    context.state.value.lastSent,
                    context.eventTrackingBehavior(),
                )
            ) {
                context.publish()
            }
        })

        /**
         * Runs on every behavior change, including when previous equals current.
         */
        data class TrackingBehaviorChanged(
            val previous: EventTrackingBehavior,
            val current: EventTrackingBehavior,
        ) : Actions({ context ->
            // Update the events queue for the new behavior.
            context.updateEventsQueue(current)
            // Nothing to publish when tracking is off.
            if (current != EventTrackingBehavior.NONE) {
                // An unchanged ALL only re-sends the config attributes; otherwise publish.
                if (previous == current && current == EventTrackingBehavior.ALL) {
                    // Unchanged ALL sends config attributes directly, skipping the publish queue
                    // and device attributes.
                    context.tracker(context.makeConfigAttributes())
                } else {
                    context.publish()
                }
            }
        })
    }

    sealed class Updates(override val reduce: (AdConsentState) -> AdConsentState) : Reducer<AdConsentState> {
        /**
         * Paired with Dequeued; a Queued without a matching Dequeued keeps later publishes from
         * sending.
         */
        object Queued : Updates({ state -> state.copy(queuedPublishes = state.queuedPublishes + 1) })

        // Stores the consent attributes that were sent.
        data class Sent(val consentAttributes: Map<String, Any>) : Updates({ state ->
            state.copy(lastSent = consentAttributes)
        })

        object Dequeued : Updates({ state ->
            state.copy(queuedPublishes = state.queuedPublishes - 1)
        })
    }
}
