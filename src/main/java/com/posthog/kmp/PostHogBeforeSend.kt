package com.posthog.kmp

/**
 * A hook that lets you modify or drop events before they are captured.
 *
 * Return the event (possibly modified) to capture it, or `null` to drop it.
 *
 * Register one via [PostHogConfig.beforeSend]. Hooks run in order and the returned event is passed
 * to the next one.
 */
public fun interface PostHogBeforeSend {
    /**
     * Returning null drops the event and stops the chain, so later hooks never see it.
     */
    public fun run(event: PostHogEvent): PostHogEvent?
}
