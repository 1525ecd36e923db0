/*
 * Failure reasons for collecting rule dimensions. The resolver returns them inside a failed Result
 * rather than throwing them, so callers can tell a user switch, a duplicate dimension path and a
 * provider error apart.
 */
package com.revenuecat.purchases.common.localrules

@OptIn(InternalRCRules::class)
internal sealed class RulesDimensionResolutionException(message: String) : Exception(message) {
    class AppUserChanged : RulesDimensionResolutionException(
        "the app user changed while dimensions were being collected",
    )

    data class ConflictingDimension(val path: String) : RulesDimensionResolutionException(
        "two dimension sources supplied '$path'",
    )

    data class ProviderFailed(
        val providerName: String,
        val reason: String,
    ) : RulesDimensionResolutionException(
        "dimension provider '$providerName' failed: $reason",
    )
}
