package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus

/**
 * Determines whether premium settings features are locked.
 */
internal fun settingsPremiumFeaturesLocked(
    settingsV2Enabled: Boolean,
    subscription: SubscriptionStatus
): Boolean = settingsV2Enabled &&
    subscription in setOf(SubscriptionStatus.FREE, SubscriptionStatus.INVALID, SubscriptionStatus.PRO)
