package com.rennomex.multiplatform.ui.subscription

/**
 * The pricing category of the US Premium offering, as the `pl` (legacy pricing) or `pc` (current
 * pricing) value. [forPricingVariant] maps only the known legacy price to [LEGACY]; everything else
 * is [CURRENT].
 */
enum class PremiumPricingTier(val value: String) {
  /**
   * The value strings are the pl and pc keys that TrialBannerCampaigns uses.
   */
  LEGACY("pl"),
  CURRENT("pc");

  companion object {
    // Pricing variant of the legacy Premium price.
    private const val LEGACY_PRICING_VARIANT = "premiumUS2999"

    /**
     * Resolves the pricing tier for the Premium price a user is seeing.
     *
     * @param pricingVariant The Premium pricing variant, or null. Only an exact match to the known
     *   legacy price yields [LEGACY]; every other case is treated as current pricing.
     */
    fun forPricingVariant(pricingVariant: String?): PremiumPricingTier {
      // The comparison is exact and case-sensitive: null, "premiumus2999" or a padded string
      // resolves to CURRENT.
      return if (pricingVariant == LEGACY_PRICING_VARIANT) LEGACY else CURRENT
    }
  }
}

/** Name of the US Premium pricing experiment. */
const val PREMIUM_PRICING_EXPERIMENT = "usPremiumPricingExperiment"
