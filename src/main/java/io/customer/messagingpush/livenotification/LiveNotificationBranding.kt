package io.customer.messagingpush.livenotification

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Branding configuration for Live Notifications.
 *
 * @property companyName Display name shown on notifications.
 * @property accentColor Accent color.
 * @property smallIcon Small icon drawable resource ID, or null.
 * @property logo Logo asset, or null.
 */
data class LiveNotificationBranding(
    val companyName: String,
    @ColorInt
    val accentColor: Int,
    @DrawableRes
    val smallIcon: Int? = null,
    val logo: LiveNotificationAsset? = null
)
