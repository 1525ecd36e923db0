/*
 * Surface property values for notifications tracking events.
 */
package com.rennomex.multiplatform.ui.posthog

object NotificationsPostHogSurface {
    const val BRIEFING = "briefing"
    const val DIGEST = "digest"
    const val NOTIFICATIONS = "notifications"
    const val NOTIFICATION_PREFERENCES = "notification_preferences"
}
