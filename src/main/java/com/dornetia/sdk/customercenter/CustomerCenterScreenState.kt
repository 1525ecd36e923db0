/*
 * Selects the Customer Center view: loading, purchase management, or no purchases.
 */
package com.dornetia.sdk.customercenter

internal enum class CustomerCenterScreenState {
    LOADING,
    MANAGEMENT,
    NO_PURCHASES,
}
