package com.posthog.kmp

/** No-op default for [runBeforeSend]'s `onError`. */
private fun ignoreError(@Suppress("UNUSED_PARAMETER") e: Throwable) {}

/**
 * Runs the configured [PostHogConfig.beforeSend] hooks against [event], in order.
 *
 * A throwing hook is reported via [onError] and treated as a drop: the event is not sent and
 * processing stops. A return of `null` is also a drop.
 */
internal fun PostHogConfig.runBeforeSend(
    event: PostHogEvent,
    onError: (Throwable) -> Unit = ::ignoreError,
): PostHogEvent? {
    // Each hook receives the previous hook's output; with no hooks the event is returned
    // unchanged.
    var current = event
    for (hook in beforeSend) {
        current = try {
            // A null return ends the chain at once; later hooks do not run.
            hook.run(current) ?: return null
        } catch (e: Throwable) {
            // The error goes to the caller's handler before the event is dropped, and no further
            // hooks run.
            onError(e)
            return null
        }
    }
    // The event as modified by the last hook in the list.
    return current
}
