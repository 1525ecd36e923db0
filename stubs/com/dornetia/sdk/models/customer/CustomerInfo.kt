// Stand-in for the Dornetia paywall SDK's customer model (not served); see Dornetia.kt.
package com.dornetia.sdk.models.customer

import com.dornetia.sdk.models.entitlements.Entitlement

data class CustomerInfo(
    val entitlements: Set<Entitlement>,
    val userId: String?,
    val isPlaceholder: Boolean,
) {
    companion object {
        /** A customer with no purchases and no entitlements. */
        fun empty(): CustomerInfo = CustomerInfo(emptySet(), null, isPlaceholder = true)
    }
}
