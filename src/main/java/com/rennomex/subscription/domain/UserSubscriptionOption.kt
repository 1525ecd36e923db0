package com.rennomex.subscription.domain

/**
 * The account row of the subscription screen: who the user is, the plans they hold, the action
 * offered (null for none) and the management hint (null for none).
 */
data class UserSubscriptionOption(
    val id: String,
    val avatar: String,
    val buttonText: String?,
    val guestOrFree: Boolean,
    val manageString: String?,
    val plans: List<SubscriptionPlan>,
) {
    fun isGuestOrFree(): Boolean = guestOrFree
}
