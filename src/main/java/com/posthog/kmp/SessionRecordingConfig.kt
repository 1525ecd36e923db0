package com.posthog.kmp

/**
 * Configuration for session recording.
 *
 * Allows control over what the session recorder captures.
 */
data class SessionRecordingConfig(
    /**
     * Enables session replay recording.
     */
    val enabled: Boolean = true,
    /**
     * Masks all text input fields in recordings by default.
     */
    val maskAllTextInputs: Boolean = true,
    /**
     * Masks all images in recordings by default.
     */
    val maskAllImages: Boolean = true,
    /**
     * Enables capturing network telemetry data.
     */
    val captureNetworkTelemetry: Boolean = true,
    /**
     * Enables capturing log messages as session replay console events.
     * Disabled by default.
     */
    val captureLogs: Boolean = false,
    /**
     * Enables screenshot mode for session recording.
     * Disabled by default.
     */
    val screenshot: Boolean = false,
    /**
     * Enables capturing Logcat entries during session recording.
     * Enabled by default.
     */
    val captureLogcat: Boolean = true,
    /**
     * The debounce delay in milliseconds for screenshot capture.
     * Default is 1000ms (1 second).
     */
    val debouncerDelayMs: Long = 1000L,
    /**
     * When `true`, each captured screenshot is scanned and a warning is logged
     * if any rectangle that should be masked was not actually painted black.
     */
    val verifyScreenshotMaskAlignment: Boolean = false,
) {
    /**
     * Creates a config with [verifyScreenshotMaskAlignment] disabled.
     */
    constructor(
        enabled: Boolean = true,
        maskAllTextInputs: Boolean = true,
        maskAllImages: Boolean = true,
        captureNetworkTelemetry: Boolean = true,
        captureLogs: Boolean = false,
        screenshot: Boolean = false,
        captureLogcat: Boolean = true,
        debouncerDelayMs: Long = 1000L,
    ) : this(
        enabled,
        maskAllTextInputs,
        maskAllImages,
        captureNetworkTelemetry,
        captureLogs,
        screenshot,
        captureLogcat,
        debouncerDelayMs,
        false,
    )

    /**
     * Copies this config, keeping its [verifyScreenshotMaskAlignment] value.
     */
    fun copy(
        enabled: Boolean = this.enabled,
        maskAllTextInputs: Boolean = this.maskAllTextInputs,
        maskAllImages: Boolean = this.maskAllImages,
        captureNetworkTelemetry: Boolean = this.captureNetworkTelemetry,
        captureLogs: Boolean = this.captureLogs,
        screenshot: Boolean = this.screenshot,
        captureLogcat: Boolean = this.captureLogcat,
        debouncerDelayMs: Long = this.debouncerDelayMs,
    ): SessionRecordingConfig =
        SessionRecordingConfig(
            enabled,
            maskAllTextInputs,
            maskAllImages,
            captureNetworkTelemetry,
            captureLogs,
            screenshot,
            captureLogcat,
            debouncerDelayMs,
            verifyScreenshotMaskAlignment,
        )
}
