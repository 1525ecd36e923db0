package unnamed

import com.revenuecat.purchases.models.GoogleReplacementMode

/**
 * A replacement mode as named by Play Billing, the legacy backend and Galaxy.
 */
internal data class StoreReplacementModeMapping(
    val playBillingClientMode: Int,
    val legacyPlayBackendName: String,
    val galaxyBackendName: String?,
    val googleReplacementMode: GoogleReplacementMode,
)
