package com.brimelio.kmp

import com.brimelio.android.BrimeLioAndroid
import com.brimelio.android.BrimeLioAndroidConfig
import com.brimelio.android.replay.BrimeLioSessionReplayConfig

/**
 * Android platform setup. Builds BrimeLioAndroidConfig from BrimeLioConfig and
 * sets the shared BrimeLio instance.
 */
internal actual fun platformSetup(config: BrimeLioConfig, context: BrimeLioContext) {
    // Replaces the shared instance, so calling setup again swaps which client later calls reach.
    setBrimeLioInstance(BrimeLioAndroid.with(context.application, config.toAndroidConfig()))
}

internal fun BrimeLioConfig.toAndroidConfig(): BrimeLioAndroidConfig =
    BrimeLioAndroidConfig(apiKey = projectToken, host = host).also { c ->
        c.sdkName = "brimelio-kmp"
        // Reported with every event as the SDK version; keep in step with the library release.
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
        // Person profile mode is converted to the core SDK's enum, since the Android config takes
        // that type and not the shared one.
        c.personProfiles = personProfiles.toCorePersonProfiles()

        // Error tracking
        configureErrorTracking(c, errorTracking)

        // beforeSend hook
        configureBeforeSend(c, this)

        // Session replay
        sessionRecording?.let { sr ->
            c.sessionReplay = sr.enabled
            // Only set when sessionRecording is non-null; otherwise sessionReplay and its config
            // keep the BrimeLioAndroidConfig defaults. captureNetworkTelemetry and captureLogs are
            // not passed here, so they have no effect on Android.
            c.sessionReplayConfig =
                BrimeLioSessionReplayConfig(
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
