// Stand-in for the Dornetia paywall SDK's entitlement model (not served); see Dornetia.kt.
package com.dornetia.sdk.models.entitlements

data class Entitlement(val id: String, val type: Type = Type.SERVICE_LEVEL) {
    enum class Type { SERVICE_LEVEL }
}

/** The user's subscription as the app reports it to the SDK. */
sealed class SubscriptionStatus {
    data object Unknown : SubscriptionStatus()

    data object Inactive : SubscriptionStatus()

    data class Active(val entitlements: Set<Entitlement>) : SubscriptionStatus()
}
