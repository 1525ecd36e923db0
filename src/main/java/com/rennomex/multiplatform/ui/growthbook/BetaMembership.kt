/*
 * Describes a source of feature flags that implementers back with `initialize`, `reset` and
 * `isFeatureEnabled`. Most default methods are thin wrappers that call `isFeatureEnabled` with a
 * fixed flag key, so their results depend entirely on the implementation's lookup and fallback
 * handling. `showTopicVisibility` is the exception: it returns a constant. `initialize` is a
 * suspend function, so it must be called from a coroutine.
 */
package com.rennomex.multiplatform.ui.growthbook

import kotlinx.coroutines.flow.StateFlow

interface BetaMembership {
    /**
     * This is null unless an implementation overrides the getter. When present, it is a
     * `StateFlow`, which always holds a current value and emits to collectors whenever that value
     * changes.
     */
    val postHogFeatureFlagRevision: StateFlow<Long>?
        get() = null

    fun isInitialized(): Boolean
   
    // Initialize beta membership
    suspend fun initialize()
         
    // Reset beta membership state
    fun reset()
    
    // New UI toggle (simple flag)
    fun isNewUiEnabled(): Boolean

    // Feature flag check (GrowthBook/PostHog)
    fun isFeatureEnabled(flag: String, fallback: Boolean = false): Boolean

    fun settingsV1Enabled(): Boolean

    fun settingsV2Enabled(): Boolean

    /**
     * Shared GrowthBook feature flag for Newsroom.
     */
    fun updateNewsroom(): Boolean {
        // The wrappers pass the default fallback of false unless they state otherwise.
        return isFeatureEnabled("updateNewsroom")
    }
    
    /**
     * Shared GrowthBook feature flag for Feed cards.
     */
    fun updateFeedCards(): Boolean {
        return isFeatureEnabled("updateFeedCards")
    }
    
    /**
     * Shared GrowthBook feature flag for new top navigation layout.
     */
    fun updateTopNavigation(): Boolean {
        // The flag key, "updateTopNavV1", differs from the method name.
        return isFeatureEnabled("updateTopNavV1")
    }
    fun updateDiscoverInfoBanner(): Boolean {
        return isFeatureEnabled("updateDiscoverInfoBanner")
    }

    fun updateDiscoverTab(): Boolean {
        return isFeatureEnabled("updateDiscoverTab")
    }

    fun updateNewsTab(): Boolean{
        return isFeatureEnabled("updateNewsTab")
    }

    fun updateAlertsTab(): Boolean {
        return isFeatureEnabled("updateAlertsTab")
    }

    fun updateProfileTab(): Boolean{
        return isFeatureEnabled("updateProfileTab")
    }
    fun updateArticleScreenUi(): Boolean{
        return isFeatureEnabled("updateArticleScreenUi")
    }
    fun updateInterestProfile(): Boolean{
        return isFeatureEnabled("updateInterestProfile")
    }
    fun updateSubscriptionBanner(): Boolean{
        // This passes false explicitly, which is the same as the default fallback.
        return isFeatureEnabled("updateSubscriptionBanner", false)
    }
    fun hideUpgradeChangePlanButton(): Boolean{
        // This is the only wrapper that passes true as its fallback.
        return isFeatureEnabled("hideUpgrade_ChangePlanButton", true)
    }
    fun updateSearchUi(): Boolean{
        return isFeatureEnabled("updateSearchUi")
    }
    fun updateBiasFactOwnModule(): Boolean{
        return isFeatureEnabled("updateBiasFactOwnModule")
    }
    fun updateDeeplinks5Enabled(): Boolean{
        // The flag key contains a dot: "updateDeeplinks5.0".
        return isFeatureEnabled("updateDeeplinks5.0")
    }
    fun showTopicVisibility(): Boolean {
        // This never consults `isFeatureEnabled`, so it can only return true through an override.
        return false
    }
    fun displayReportAnIssue(): Boolean{
        return isFeatureEnabled("displayReportAnIssue")
    }
    fun displayHideTopicsModal(): Boolean{
        return isFeatureEnabled("displayHideTopicsModal")
    }
    fun hideSourcePaywalls(): Boolean{
        return isFeatureEnabled("hideSourcePaywalls")
    }
    fun displayTheLast24(): Boolean{
        // "displayTheLast24" and "hideTheLast24" are separate keys that are read independently, so
        // both can be true at the same time.
        return isFeatureEnabled("displayTheLast24")
    }
    fun hideTheLast24(): Boolean{
        return isFeatureEnabled("hideTheLast24")
    }
    fun showLocalNews(): Boolean{
        return isFeatureEnabled("showLocalNews")
    }
    fun showGroundCollections(): Boolean{
        return isFeatureEnabled("showGroundCollections")
    }
    fun showMostWrittenAbout(): Boolean{
        return isFeatureEnabled("showMostWrittenAbout")
    }
    fun hideReadStories(): Boolean{
        return isFeatureEnabled("hideReadStories")
    }
    fun showFreeTrialScreen(): Boolean{
        return isFeatureEnabled("showFreeTrialScreen")
    }
}
