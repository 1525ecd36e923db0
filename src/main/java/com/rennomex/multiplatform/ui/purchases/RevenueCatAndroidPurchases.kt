package com.rennomex.multiplatform.ui.purchases

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.revenuecat.purchases.kmp.models.Offerings

class RevenueCatAndroidPurchases : Purchases {
    private suspend fun updateOfferings(
        offerings: Offerings,
        experiment: GrowthBookExperiment,
        isTrialEligible: Boolean?,
        promoCode: String?,
    ) {
        // Products from every offering are merged, so each lookup below searches across offerings
        // and takes the first product whose id contains the given substring.
        val allProducts = offerings.all.values.flatMap { offering -> offering.availablePackages.map { it.storeProduct } }
        val offers = mutableListOf<SubscriptionOffer>()
        var selectedTypeTag: String? = null

        // The Pro offer is added when at least one of its products exists; the missing plan's
        // fields are passed as null.
        val accessTypeMonthlyProducts =
            allProducts.find { it.id.contains("com.groundnews.android.monthly.pro") }
        val accessTypeYearlyProducts =
            allProducts.find { it.id.contains("com.groundnews.android.yearly.pro") }
        if (
            accessTypeMonthlyProducts != null ||
            accessTypeYearlyProducts != null
        ) {
            // Arguments: type tag, selected, trial type, then the monthly plan's fields
            // (type, product id, base plan id, period, price, old price, store price, offer label)
            // and the yearly plan's fields in the same order, then the offer id.
            val monthlySubscriptionOffer =
                SubscriptionOffer(
                    "pro",
                    false,
                    null,
                    SubscriptionType.MONTHLY,
                    accessTypeMonthlyProducts?.purchasingData?.productId,
                    accessTypeMonthlyProducts?.id,
                    "Monthly",
                    getSubscriptionPriceString(accessTypeMonthlyProducts, stringProvider),
                    null,
                    getStorePrice(accessTypeMonthlyProducts),
                    null,

                    SubscriptionType.YEARLY,
                    accessTypeYearlyProducts?.purchasingData?.productId,
                    accessTypeYearlyProducts?.id,
                    "Annual",
                    getSubscriptionPriceString(accessTypeYearlyProducts, stringProvider),
                    null,
                    getStorePrice(accessTypeYearlyProducts),
                    "Best Value",
                    // ID of Offer (Applied promo code, intro etc)
                    null,
                )
            offers.add(monthlySubscriptionOffer)
        }

        // Any experiment that is not a string experiment gives a null plan type, which selects the
        // default yearly Premium id.
        val planType =
            (experiment as? GrowthBookExperiment.GrowthBookExperimentString)?.value

        val yearlyPlan =
            when (planType) {
                "premiumUS2999" -> "com.groundnews.android.yearly.premium"
                "premiumUS3999" -> "com.rennomex.android.yearly.premium.us3999"
                "premiumUS4499" -> "com.rennomex.android.yearly.premium.us4499"
                "premiumUS4999" -> "com.rennomex.android.yearly.premium.us4999"
                else -> "com.groundnews.android.yearly.premium"
            }

        val premiumMonthlyProduct =
            allProducts.find { it.id.contains("com.groundnews.android.monthly.premium") }
        // The experiment picks the yearly Premium product; if that id is not in the offerings, the
        // default yearly Premium id is used instead.
        val premiumYearlyProduct =
            allProducts.find { it.id.contains(yearlyPlan) }
                ?: allProducts.find { it.id.contains("com.groundnews.android.yearly.premium") }

        // Trial options are only looked up when trial eligibility is known to be true; a null
        // eligibility counts as not eligible.
        val premiumYearlyCheapProduct =
            if (isTrialEligible == true) premiumYearlyProduct?.subscriptionOptions?.freeTrial else null

        val premiumMonthlyDiscount = checkPromoPrice(premiumMonthlyProduct, promoCode)
        val premiumYearlyDiscount = checkPromoPrice(premiumYearlyProduct, promoCode)

        // The tagged 7-day trial option is kept apart from the product's own free trial, so the
        // offer id below can name the tag only when there is no free trial.
        val premiumYearlyDiscountCheap =
            if (isTrialEligible == true) {
                premiumYearlyProduct?.subscriptionOptions?.withTag("promo-7day-trial")?.firstOrNull()
            } else {
                null
            }
        // if there is nothing to provide - lets skip Premium Access
        if (
            !(promoCode.isNullOrEmpty() && premiumYearlyDiscount == null && premiumMonthlyDiscount == null && premiumMonthlyProduct == null && premiumYearlyProduct == null)
        ) {
            val premiumMonthlyOffer =
                SubscriptionOffer(
                    "premium",
                    false,
                    if (premiumYearlyCheapProduct == null && premiumYearlyDiscountCheap == null) null else SubscriptionType.PREMIUM_YEARLY,
                    SubscriptionType.PREMIUM_MONTHLY,
                    premiumMonthlyProduct?.purchasingData?.productId,
                    premiumMonthlyProduct?.id,
                    "Monthly",
                    if (premiumMonthlyDiscount == null) {
                        getSubscriptionPriceString(premiumMonthlyProduct, stringProvider)
                    } else {
                        getIntroPriceString(premiumMonthlyDiscount, stringProvider)
                    },
                    if (premiumMonthlyDiscount == null) null else getOldPriceString(premiumMonthlyProduct, stringProvider),
                    if (premiumMonthlyDiscount == null) {
                        getStorePrice(
                            premiumMonthlyProduct,
                        )
                    } else {
                        getIntroStorePrice(premiumMonthlyDiscount)
                    },
                    if (premiumMonthlyDiscount == null) "" else "Promotional Offer",

                    SubscriptionType.PREMIUM_YEARLY,
                    premiumYearlyProduct?.purchasingData?.productId,
                    premiumYearlyProduct?.id,
                    "Annual",
                    if (premiumYearlyDiscount == null) {
                        getSubscriptionPriceString(
                            premiumYearlyProduct,
                            stringProvider,
                        )
                    } else {
                        getIntroPriceString(
                            premiumYearlyDiscount,
                            stringProvider
                        )
                    },
                    if (premiumYearlyDiscount == null) null else getOldPriceString(premiumYearlyProduct, stringProvider),
                    if (premiumYearlyDiscount == null) {
                        getStorePrice(
                            premiumYearlyProduct,
                        )
                    } else {
                        getIntroStorePrice(premiumYearlyDiscount)
                    },
                    if (premiumYearlyDiscount != null) {
                        "Promotional Offer"
                    } else if (premiumYearlyCheapProduct != null || premiumYearlyDiscountCheap != null) {
                        "7-Day Free Trial"
                    } else {
                        "Best Value"
                    },
                    // ID of Offer (Applied promo code, intro etc)
                    if (premiumYearlyDiscount != null || premiumMonthlyDiscount != null) promoCode else if (premiumYearlyCheapProduct == null && premiumYearlyDiscountCheap != null) "promo-7day-trial" else null,
                )
            offers.add(premiumMonthlyOffer)
        }

        // VANTAGE Type is here

        val vantageMonthlyProduct =
            allProducts.find { it.id.contains("com.groundnews.android.monthly.vantage") }
        val vantageYearlyProduct =
            allProducts.find { it.id.contains("com.groundnews.android.yearly.vantage") }

        val vantageYearlyProductCheap =
            if (isTrialEligible == true) {
                vantageYearlyProduct?.subscriptionOptions?.freeTrial
            } else {
                null
            }

        val vantageMonthlyDiscount = checkPromoPrice(vantageMonthlyProduct, promoCode)
        val vantageYearlyDiscount = checkPromoPrice(vantageYearlyProduct, promoCode)

        // Taken from the yearly Vantage product, not the monthly one; it only drives the trial
        // type, label and offer id of the yearly plan.
        val vantageMonthlyCheapProduct =
            if (isTrialEligible == true) {
                vantageYearlyProduct?.subscriptionOptions?.withTag("promo-7day-trial")?.firstOrNull()
            } else {
                null
            }

        // With a promo code, preselect Vantage only if the code yields a Vantage discount;
        // otherwise preselect Premium, even when no Premium discount applies.
        if (!promoCode.isNullOrEmpty()) {
            selectedTypeTag = if (vantageYearlyDiscount != null || vantageMonthlyDiscount != null) "vantage" else "premium"
        }

        val enabledVantage = paidFeatureStorage.getFeature("vantageVisibility").enabled

        // Vantage is hidden when the "vantageVisibility" feature is off, unless a promo code was
        // given or a Vantage discount exists; it is also dropped whenever neither Vantage product
        // is in the offerings.
        val skipVantage = (!enabledVantage && promoCode.isNullOrEmpty() && vantageYearlyDiscount == null && vantageMonthlyDiscount == null)
        if (!(skipVantage || (vantageMonthlyProduct == null && vantageYearlyProduct == null))) {
            val vantageMonthlyOffer =
                SubscriptionOffer(
                    "vantage",
                    false,
                    if (vantageYearlyProductCheap == null && vantageMonthlyCheapProduct == null) null else SubscriptionType.VANTAGE_YEARLY,
                    SubscriptionType.VANTAGE_MONTHLY,
                    vantageMonthlyProduct?.purchasingData?.productId,
                    vantageMonthlyProduct?.id,
                    "Monthly",
                    if (vantageMonthlyDiscount != null) {
                        getIntroPriceString(
                            vantageMonthlyDiscount,
                            stringProvider
                        )
                    } else {
                        getSubscriptionPriceString(
                            vantageMonthlyProduct,
                            stringProvider,
                        )
                    },
                    if (vantageMonthlyDiscount == null) null else getOldPriceString(vantageMonthlyProduct, stringProvider),
                    if (vantageMonthlyDiscount == null) {
                        getStorePrice(
                            vantageMonthlyProduct,
                        )
                    } else {
                        getIntroStorePrice(vantageMonthlyDiscount)
                    },
                    if (vantageMonthlyDiscount == null) {
                        ""
                    } else {
                        "Promotional Offer"
                    },

                    SubscriptionType.VANTAGE_YEARLY,
                    vantageYearlyProduct?.purchasingData?.productId,
                    vantageYearlyProduct?.id,
                    "Annual",
                    if (vantageYearlyDiscount == null) {
                        getSubscriptionPriceString(
                            vantageYearlyProduct,
                            stringProvider,
                        )
                    } else {
                        getIntroPriceString(
                            vantageYearlyDiscount,
                            stringProvider,
                        )
                    },
                    if (vantageYearlyDiscount == null) null else getOldPriceString(vantageYearlyProduct, stringProvider),
                    if (vantageYearlyDiscount == null) {
                        getStorePrice(
                            vantageYearlyProduct,
                        )
                    } else {
                        getIntroStorePrice(vantageYearlyDiscount)
                    },
                    if (vantageYearlyDiscount != null) {
                        "Promotional Offer"
                    } else if (vantageYearlyProductCheap != null || vantageMonthlyCheapProduct != null) {
                        "7-Day Free Trial"
                    } else {
                        "Best Value"
                    },
                    // ID of Offer (Applied promo code, intro etc)
                    if (vantageMonthlyDiscount != null ||
                        vantageYearlyDiscount != null
                    ) {
                        promoCode
                    } else if (vantageYearlyProductCheap == null && vantageMonthlyCheapProduct != null) {
                        "promo-7day-trial"
                    } else {
                        null
                    },
                )

            offers.add(vantageMonthlyOffer)
        }

        // Replaces the published list as a whole; the previous value is ignored.
        products.update { current ->
            offers.map {
                // When no offer carries selectedTypeTag (no promo code, or the tagged tier was
                // skipped), the first offer in the list is marked selected instead, so exactly one
                // offer ends up selected whenever the list is non-empty.
                if (offers.any { offer ->
                        offer.type ==
                            selectedTypeTag
                    }
                ) {
                    it.copy(selected = selectedTypeTag == it.type)
                } else {
                    it.copy(selected = offers.first().type == it.type)
                }
            }
        }
    }
}
