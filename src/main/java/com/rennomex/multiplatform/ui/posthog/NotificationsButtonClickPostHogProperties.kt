/*
 * Notifications button click properties; surface and action are sent only when non-null.
 */
package com.rennomex.multiplatform.ui.posthog

data class NotificationsButtonClickPostHogProperties(
    val buttonType: String,
    val surface: String? = null,
    val action: String? = null,
)
