package com.rennomex.multiplatform.ui.posthog

/**
 * PostHog event property values for notifications screens and related tracking.
 */
object NotificationsPostHogToolbarType {
    /**
     * The only value trackNotificationsToolbarClickPostHog sends as toolbar_type.
     */
    const val NOTIFICATION_PREFERENCES = "notification_preferences"
}
