/*
 * Supplies the composable lambdas for two divider rows and two previews of
 * NewsAndFeedSettingsContentV2Compose, and each lambda only calls a named function in this object.
 * Both previews build their data from createPreviewContent. The minimal preview zeroes the counts,
 * empties or shortens the lists and swaps in plain settings items, so the screen shows its
 * sparsest state. Every screen callback is bound to a function reference that returns Unit, so
 * taps and toggles in a preview change nothing. The divider lambdas take a LazyItemScope receiver
 * so they can be used as lazy list item content.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab

@Suppress("Unused")
object ComposableSingletons_NewsAndFeedSettingsContentV2ComposeKt {
    /**
     * The receiver `this` is the item's LazyItemScope. It is passed on as items, which the content
     * function ignores, so the row draws only SectionDivider.
     */
    internal var firstDividerItem: @Composable LazyItemScope.() -> Unit = { firstDividerItemContent(this) }
    /**
     * Has no receiver, unlike the divider lambdas, so it can be invoked from any composable
     * context rather than only inside a lazy list item.
     */
    internal var defaultPreview: @Composable () -> Unit = { defaultPreviewContent() }
    internal var secondDividerItem: @Composable LazyItemScope.() -> Unit = { secondDividerItemContent(this) }
    internal var minimalPreview: @Composable () -> Unit = { minimalPreviewContent() }

    @Composable
    fun firstDividerItemContent(items: LazyItemScope) {
        SectionDivider()
    }

    @Composable
    fun defaultPreviewContent() {
        // onHidePaywallsClick is routed to onPrimaryActionClick and onTranslationLanguageClick to
        // onSecondaryActionClick. The handler names differ from the parameter names, but each one
        // returns Unit and does nothing else.
        NewsAndFeedSettingsContentV2Compose(
            content = createPreviewContent(),
            onTopicsTabSelected = ::onTopicsTabSelected,
            onLocationsTabSelected = ::onLocationsTabSelected,
            onSourcesTabSelected = ::onSourcesTabSelected,
            onHidePaywallsToggled = ::onHidePaywallsToggled,
            onHidePaywallsClick = ::onPrimaryActionClick,
            onAutoTranslateToggled = ::onAutoTranslateToggled,
            onTranslationLanguageClick = ::onSecondaryActionClick
        )
    }

    @Composable
    fun secondDividerItemContent(items: LazyItemScope) {
        SectionDivider()
    }

    @Composable
    fun minimalPreviewContent() {
        // copy replaces only the named fields, and every other field keeps the sample value from
        // createPreviewContent.
        NewsAndFeedSettingsContentV2Compose(
            content = createPreviewContent().copy(
                followedTopicCount = 0,
                hiddenTopicCount = 0,
                latestHeadlineLocations = listOf("Top International"),
                usesCurrentLocation = false,
                localNewsLocations = emptyList(),
                hiddenSources = emptyList(),
                hidePaywallsItem = SettingsItem(
                    menuType = MenuType.HIDE_PAYWALLS,
                    text = "Hide Sources with Paywalls",
                    unlocked = false
                ),
                translationLanguageItem = null,
                autoTranslateItem = SettingsItem(
                    menuType = MenuType.AUTO_TRANSLATE,
                    text = "Translation",
                    value = false
                )
            ),
            onTopicsTabSelected = ::onPreviewTopicsTabSelected,
            onLocationsTabSelected = ::onPreviewLocationsTabSelected,
            onSourcesTabSelected = ::onPreviewSourcesTabSelected,
            onHidePaywallsToggled = ::onPreviewHidePaywallsToggled,
            onHidePaywallsClick = ::onPreviewPrimaryActionClick,
            onAutoTranslateToggled = ::onPreviewAutoTranslateToggled,
            onTranslationLanguageClick = ::onPreviewSecondaryActionClick
        )
    }

    /**
     * Each no-op takes exactly the argument its screen callback supplies, so it fits that
     * callback's function type when passed by reference, and it discards the argument.
     */
    fun onTopicsTabSelected(tab: TopicsSettingsTab) = Unit

    fun onLocationsTabSelected(tab: LocationsSettingsTab) = Unit

    fun onSourcesTabSelected(tab: SourcesSettingsTab) = Unit

    fun onHidePaywallsToggled(enabled: Boolean) = Unit

    fun onPrimaryActionClick() = Unit

    fun onAutoTranslateToggled(enabled: Boolean) = Unit

    fun onSecondaryActionClick() = Unit

    /**
     * These onPreview handlers serve the minimal preview and have the same signatures and no-op
     * behavior as the handlers above.
     */
    fun onPreviewTopicsTabSelected(tab: TopicsSettingsTab) = Unit

    fun onPreviewLocationsTabSelected(tab: LocationsSettingsTab) = Unit

    fun onPreviewSourcesTabSelected(tab: SourcesSettingsTab) = Unit

    fun onPreviewHidePaywallsToggled(enabled: Boolean) = Unit

    fun onPreviewPrimaryActionClick() = Unit

    fun onPreviewAutoTranslateToggled(enabled: Boolean) = Unit

    fun onPreviewSecondaryActionClick() = Unit
}
