package com.rennomex.multiplatform.ui.compose.subscription

/**
 * Each locked feature fixes the tier it needs; tier is one of "premium", "pro" or "vantage" unless
 * a caller overrides Insights.
 */
sealed class SubscriptionRequiredSource(open val tier: String) {
    // The only source whose tier is configurable
    data class Insights(
        override val tier: String = "premium",
        val lockedText: String = "Subscription required",
        val trackingAction: String = "Insights"
    ): SubscriptionRequiredSource(tier)
    data class Blindspot(
        val lockedText: String = "Subscription required",
        val trackingAction: String = "Blindspot"
    ): SubscriptionRequiredSource("premium")
    /**
     * Only Analysis and ShowLess carry useFreeTrial, defaulting to false.
     */
    data class Analysis(
        val trackingAction: String = "Analysis",
        val useFreeTrial: Boolean = false
    ): SubscriptionRequiredSource("pro")
    /**
     * MentionAndOpinion and Ownership carry no lockedText, unlike Insights, Blindspot and
     * ShowLess.
     */
    data class MentionAndOpinion(
        val trackingAction: String = "MentionAndOpinion"
    ): SubscriptionRequiredSource("vantage")
    data class ShowLess(
        val lockedText: String = "Subscription required",
        val trackingAction: String = "ShowLess",
        val useFreeTrial: Boolean = false
    ): SubscriptionRequiredSource("premium")
    data class Ownership(
        val trackingAction: String = "Ownership"
    ): SubscriptionRequiredSource("vantage")
    data class Factuality(
        val trackingAction: String = "Factuality",
    ): SubscriptionRequiredSource("premium")
    data class Recommended(
        val trackingAction: String = "Recommended"
    ): SubscriptionRequiredSource("premium")
}
