package com.rennomex.multiplatform.ui.subscription

/** Name of the US Premium pricing experiment. */
const val PREMIUM_PRICING_EXPERIMENT = "usPremiumPricingExperiment"
