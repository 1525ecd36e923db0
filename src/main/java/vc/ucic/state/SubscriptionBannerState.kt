/*
 * Pairs a subscription status with whether its banner is shown.
 */
package vc.ucic.state

import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus

data class SubscriptionBannerState(
    val status: SubscriptionStatus,
    val isVisible: Boolean
)
