/*
 * Turns the multiplatform PostHogConfig into a PostHogAndroidConfig and starts the Android SDK
 * with it. PostHog.setup stores the config and then calls platformSetup. platformSetup builds the
 * Android config, passes it with the application to PostHogAndroid.with, and hands the result to
 * setPostHogInstance. toAndroidConfig copies most fields across one for one and converts person
 * profiles. It then lets configureErrorTracking and configureBeforeSend change the same config
 * object, and adds a replay config only when sessionRecording is set.
 */
package com.posthog.kmp

import com.posthog.android.PostHogAndroid
import com.posthog.android.PostHogAndroidConfig
import com.posthog.android.replay.PostHogSessionReplayConfig

/**
 * Android platform setup. Builds PostHogAndroidConfig from PostHogConfig and
 * sets the shared PostHog instance.
 */
internal actual fun platformSetup(config: PostHogConfig, context: PostHogContext) {
    setPostHogInstance(PostHogAndroid.with(context.application, config.toAndroidConfig()))
}

internal fun PostHogConfig.toAndroidConfig(): PostHogAndroidConfig =
    PostHogAndroidConfig(apiKey = projectToken, host = host).also { c ->
        c.sdkName = "posthog-kmp"
        // Same value as PostHogKmpVersion.VERSION, but written out again here as its own literal.
        c.sdkVersion = "0.11.0"
        c.debug = debug
        c.captureApplicationLifecycleEvents = captureApplicationLifecycleEvents
        c.captureScreenViews = captureScreenViews
        c.captureDeepLinks = captureDeepLinks
        c.capturePushNotificationSubscriptions = capturePushNotificationSubscriptions
        c.capturePushNotificationOpened = capturePushNotificationOpened
        c.surveys = surveys
        c.sendFeatureFlagEvent = sendFeatureFlagEvent
        c.preloadFeatureFlags = preloadFeatureFlags
        c.flushAt = flushAt
        c.flushIntervalSeconds = flushIntervalSeconds
        c.maxQueueSize = maxQueueSize
        c.maxBatchSize = maxBatchSize
        c.optOut = optOut
        c.personProfiles = personProfiles.toCorePersonProfiles()

        // Error tracking
        configureErrorTracking(c, errorTracking)

        // beforeSend hook
        configureBeforeSend(c, this)

        // Session replay
        sessionRecording?.let { sr ->
            c.sessionReplay = sr.enabled
            // Only reached when sessionRecording is non-null; otherwise sessionReplay and
            // sessionReplayConfig keep whatever PostHogAndroidConfig starts them with.
            c.sessionReplayConfig =
                PostHogSessionReplayConfig(
                    sr.maskAllTextInputs,
                    sr.maskAllImages,
                    sr.captureLogcat,
                    screenshot = sr.screenshot,
                    debouncerDelayMs = sr.debouncerDelayMs,
                ).also { replayConfig ->
                    replayConfig.verifyScreenshotMaskAlignment = sr.verifyScreenshotMaskAlignment
                }
        }
    }
