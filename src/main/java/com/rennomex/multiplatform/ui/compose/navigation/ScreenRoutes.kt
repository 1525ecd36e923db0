/*
 * Declares every navigation destination as a serializable route. Standalone screens sit at the top
 * level, the four bottom-bar tabs sit in HomeNav, and each tab has a nested interface that repeats
 * the story room, publisher and source screens. A route string starts with the class's qualified
 * name, and isSubscriptionBannerAllowed and subscriptionBannerSection read those names as text. So
 * renaming, moving or re-nesting a class silently changes where the subscription banner shows and
 * which section it reports. Properties with defaults can be left out when navigating; those
 * without one must be supplied every time.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import kotlinx.serialization.Serializable

/**
 * Type-safe Compose navigation routes. Each route is serialized by its qualified class name and
 * its constructor parameters; the parameter names are the argument keys that view models read back
 * through SavedStateHandle.toRoute.
 */
@Serializable
sealed interface ScreenRoutes {

    /** Primary source screens pushed inside one of the tab graphs. */
    sealed interface PrimarySourceRoute : ScreenRoutes {
        /**
         * The four PrimarySource classes implement this, so code can read these fields without
         * knowing which tab the route belongs to. storyId, primarySourceId, url and title are
         * required in each class, and the four nullable properties default to null there.
         */
        val storyId: String
        val primarySourceId: String
        val url: String
        val title: String
        val sourceName: String?
        val sourceIcon: String?
        val publisherId: String?
        val language: String?
    }

    /**
     * Argument-free routes are data objects, so their route string is the qualified name alone and
     * any deserialized instance equals the declared one.
     */
    @Serializable data object SplashScreen : ScreenRoutes

    @Serializable data object MigrationPaywall : ScreenRoutes

    @Serializable data object AuthNav : ScreenRoutes

    @Serializable data object HomeScreen : ScreenRoutes

    @Serializable data object Close : ScreenRoutes

    /**
     * Every parameter has a default, so OnboardingLandingScreen() is a valid route; url is the
     * only nullable one.
     */
    @Serializable
    data class OnboardingLandingScreen(
        val showMain: Boolean = false,
        val showPostPurchaseSurveyAfterRegistration: Boolean = false,
        val hideSkipButton: Boolean = false,
        val userExistedBeforeOnboarding: Boolean = false,
        val fromTrial: Boolean = false,
        val url: String? = null,
        val subscription: Boolean = false,
        val signUp: Boolean = false,
        val openRegister: Boolean = false,
        val showIntro: Boolean = false,
        val fromGuestUser: Boolean = false,
    ) : ScreenRoutes

    /**
     * canOpenHome is the only flag here that defaults to true; the others default to false or
     * null.
     */
    @Serializable
    data class TrialScreen(
        val fromOnboarding: Boolean = false,
        val entryPoint: String? = null,
        val type: String? = null,
        val forLockedFeature: Boolean = false,
        val canOpenHome: Boolean = true,
        val userExistedBeforeFreeTrial: Boolean = false,
    ) : ScreenRoutes

    /** [trigger] is the survey category and [surveySource] the entry point that opened it. */
    @Serializable
    data class Survey(
        val trigger: String,
        val surveySource: String = "FreeTrial",
    ) : ScreenRoutes {
        /**
         * item and entryPoint are getters with no backing field, so they are not serialized; only
         * trigger and surveySource travel in the route.
         */
        val item: String get() = trigger
        val entryPoint: String get() = surveySource
    }

    /**
     * Neither url nor title has a default, so every navigation to WebNav must pass both.
     */
    @Serializable
    data class WebNav(
        val url: String,
        val title: String,
    ) : ScreenRoutes

    @Serializable
    data class MediaNav(
        val url: String,
    ) : ScreenRoutes

    /**
     * part defaults to an empty string rather than null, so readers see "" when no part is given.
     */
    @Serializable
    data class ReportDialog(
        val storyId: String,
        val part: String = "",
    ) : ScreenRoutes

    @Serializable
    data class Settings(
        val contentType: String? = null,
    ) : ScreenRoutes

    @Serializable data object DisplaySettings : ScreenRoutes

    @Serializable data object FeedSettings : ScreenRoutes

    @Serializable data object FeedOrder : ScreenRoutes

    @Serializable data object ForYouOnboarding : ScreenRoutes

    @Serializable data object MyFollowing : ScreenRoutes

    @Serializable data object LocationChange : ScreenRoutes

    @Serializable data object SuggestSource : ScreenRoutes

    @Serializable data object Recommend : ScreenRoutes

    @Serializable data object Referral : ScreenRoutes

    /**
     * All three arguments are optional; action is the only nullable one.
     */
    @Serializable
    data class AlertsSettings(
        val fromSettings: Boolean = false,
        val scrollToSubscribedTopics: Boolean = false,
        val action: String? = null,
    ) : ScreenRoutes

    @Serializable
    data class Subscribe(
        val tier: String = "",
    ) : ScreenRoutes

    @Serializable
    data class Redeem(
        val code: String,
    ) : ScreenRoutes

    @Serializable
    data class WinBack(
        val planId: String,
        val store: String,
    ) : ScreenRoutes

    @Serializable
    data class BiasScreen(
        val section: String = "",
    ) : ScreenRoutes

    /**
     * sortOder is the argument key exactly as spelled here and in Source, so renaming it changes
     * what toRoute reads back.
     */
    @Serializable
    data class Factuality(
        val articleId: String,
        val sortOder: String = "",
    ) : ScreenRoutes

    @Serializable
    data class Analysis(
        val articleId: String,
    ) : ScreenRoutes

    /**
     * sourceId, name and sortOder are required. filterNames defaults to an empty list, sourceType
     * to "all" and articleId to "". This top-level Source is not in the banner exclusion list;
     * only the nested tab Source objects are.
     */
    @Serializable
    data class Source(
        val sourceId: String,
        val name: String,
        val sortOder: String,
        val filterNames: List<String> = emptyList(),
        val sourceType: String = "all",
        val broadcast: Boolean = false,
        val articleId: String = "",
    ) : ScreenRoutes

    @Serializable
    data class EditSourceRating(
        val sourceId: String,
        val entryPoint: String = "",
    ) : ScreenRoutes

    /**
     * TopicsSettings, SourcesSettings and LocationsSettings share this shape: each has one enum
     * tab with its own default and an accessor that returns it unchanged.
     */
    @Serializable
    data class TopicsSettings(
        val initialTab: TopicsSettingsTab = TopicsSettingsTab.SUBSCRIBED,
    ) : ScreenRoutes {
        fun initialTabValue(): TopicsSettingsTab = initialTab
    }

    @Serializable
    data class SourcesSettings(
        val initialTab: SourcesSettingsTab = SourcesSettingsTab.HIDDEN,
    ) : ScreenRoutes {
        fun initialTabValue(): SourcesSettingsTab = initialTab
    }

    @Serializable
    data class LocationsSettings(
        val initialTab: LocationsSettingsTab = LocationsSettingsTab.BRIEFING,
    ) : ScreenRoutes {
        fun initialTabValue(): LocationsSettingsTab = initialTab
    }

    /** The four bottom-bar tabs; each is the start of its own nested graph. */
    @Serializable
    sealed interface HomeNav : ScreenRoutes, TopLevelDestination {
        /**
         * subscriptionBannerSection matches these as "HomeNav.News", "HomeNav.Discover",
         * "HomeNav.Alerts" and "HomeNav.Profile", so renaming one removes its banner section.
         */
        @Serializable data object News : HomeNav

        @Serializable data object Discover : HomeNav

        @Serializable data object Alerts : HomeNav

        @Serializable data object Profile : HomeNav
    }

    // The same story room and profile screens exist once per tab, so back navigation stays in the
    // tab that opened them.

    @Serializable
    sealed interface NewsNav : ScreenRoutes {
        /**
         * The property names storyId, analyticsSource and analyticsSectionSource equal the route
         * argument constants at the end of the file. The same names appear in each tab's Story and
         * Coverage classes.
         */
        @Serializable
        data class Story(
            val storyId: String,
            val analyticsSource: String = "",
            val analyticsSectionSource: String = "",
        ) : NewsNav

        /**
         * Defaults open the Breakdown tab with no section and the Suggested filter. Only this
         * NewsNav variant has the value accessors.
         */
        @Serializable
        data class Coverage(
            val storyId: String,
            val initialTab: CoverageTab = CoverageTab.BREAKDOWN,
            val initialSection: CoverageSection? = null,
            val initialFilter: CoverageFilterId = CoverageFilterId.SUGGESTED,
            val analyticsSource: String = "",
            val analyticsSectionSource: String = "",
        ) : NewsNav {
            fun initialTabValue(): CoverageTab = initialTab

            fun initialSectionValue(): CoverageSection? = initialSection

            fun initialFilterValue(): CoverageFilterId = initialFilter
        }

        /**
         * Timeline exists only under NewsNav, and subscriptionBannerSection maps it to "NewsRoom"
         * as it does Story, Coverage and Perspective.
         */
        @Serializable data class Timeline(val storyId: String) : NewsNav

        @Serializable data class Perspective(val storyId: String, val positionId: String) : NewsNav

        /**
         * Each tab's PrimarySource is in the banner exclusion list, so the subscription banner
         * never shows over a primary source.
         */
        @Serializable
        data class PrimarySource(
            override val storyId: String,
            override val primarySourceId: String,
            override val url: String,
            override val title: String,
            override val sourceName: String? = null,
            override val sourceIcon: String? = null,
            override val publisherId: String? = null,
            override val language: String? = null,
        ) : NewsNav, PrimarySourceRoute

        @Serializable data class Publisher(val publisherId: String) : NewsNav

        @Serializable data class Interest(val interestId: String) : NewsNav

        /**
         * Only the NewsNav Collection has fromDeepLink, which defaults to false; the other tabs'
         * Collection classes take just collectionId.
         */
        @Serializable
        data class Collection(val collectionId: String, val fromDeepLink: Boolean = false) : NewsNav

        /**
         * These argument-free Source objects are what the banner exclusion list names. Each tab's
         * Source is excluded.
         */
        @Serializable data object Source : NewsNav

        /**
         * NewsNav.Search is excluded from the banner and DiscoverNav.Search is not. Even so,
         * subscriptionBannerSection maps both to "Search" by simple name.
         */
        @Serializable
        data class Search(val showHint: Boolean = true, val searchFilter: String? = null) : NewsNav
    }

    @Serializable
    sealed interface DiscoverNav : ScreenRoutes {
        @Serializable
        data class Story(
            val storyId: String,
            val analyticsSource: String = "",
            val analyticsSectionSource: String = "",
        ) : DiscoverNav

        @Serializable
        data class Coverage(
            val storyId: String,
            val initialTab: CoverageTab = CoverageTab.BREAKDOWN,
            val initialSection: CoverageSection? = null,
            val initialFilter: CoverageFilterId = CoverageFilterId.SUGGESTED,
            val analyticsSource: String = "",
            val analyticsSectionSource: String = "",
        ) : DiscoverNav

        @Serializable data class Perspective(val storyId: String, val positionId: String) : DiscoverNav

        @Serializable
        data class PrimarySource(
            override val storyId: String,
            override val primarySourceId: String,
            override val url: String,
            override val title: String,
            override val sourceName: String? = null,
            override val sourceIcon: String? = null,
            override val publisherId: String? = null,
            override val language: String? = null,
        ) : DiscoverNav, PrimarySourceRoute

        @Serializable data class Publisher(val publisherId: String) : DiscoverNav

        @Serializable data class Interest(val interestId: String) : DiscoverNav

        @Serializable data class Collection(val collectionId: String) : DiscoverNav

        @Serializable data object Source : DiscoverNav

        @Serializable
        data class Search(val showHint: Boolean = true, val searchFilter: String? = null) : DiscoverNav

        /**
         * Map and MapSearch are both excluded from the banner and both map to the "Map" section.
         */
        @Serializable data object Map : DiscoverNav

        @Serializable data object MapSearch : DiscoverNav

        /**
         * LocalNews matches no simple name in subscriptionBannerSection, so it falls to the
         * "DiscoverNav." prefix and gets "Discover".
         */
        @Serializable data class LocalNews(val groupId: String) : DiscoverNav
    }

    /**
     * AlertsNav and ProfileNav hold the same routes as DiscoverNav minus Search, Map, MapSearch
     * and LocalNews.
     */
    @Serializable
    sealed interface AlertsNav : ScreenRoutes {
        @Serializable
        data class Story(
            val storyId: String,
            val analyticsSource: String = "",
            val analyticsSectionSource: String = "",
        ) : AlertsNav

        @Serializable
        data class Coverage(
            val storyId: String,
            val initialTab: CoverageTab = CoverageTab.BREAKDOWN,
            val initialSection: CoverageSection? = null,
            val initialFilter: CoverageFilterId = CoverageFilterId.SUGGESTED,
            val analyticsSource: String = "",
            val analyticsSectionSource: String = "",
        ) : AlertsNav

        @Serializable data class Perspective(val storyId: String, val positionId: String) : AlertsNav

        @Serializable
        data class PrimarySource(
            override val storyId: String,
            override val primarySourceId: String,
            override val url: String,
            override val title: String,
            override val sourceName: String? = null,
            override val sourceIcon: String? = null,
            override val publisherId: String? = null,
            override val language: String? = null,
        ) : AlertsNav, PrimarySourceRoute

        @Serializable data class Publisher(val publisherId: String) : AlertsNav

        @Serializable data class Interest(val interestId: String) : AlertsNav

        @Serializable data class Collection(val collectionId: String) : AlertsNav

        @Serializable data object Source : AlertsNav
    }

    /**
     * subscriptionBannerSection reports every ProfileNav route, and HomeNav.Profile, as the
     * "Settings" section.
     */
    @Serializable
    sealed interface ProfileNav : ScreenRoutes {
        @Serializable
        data class Story(
            val storyId: String,
            val analyticsSource: String = "",
            val analyticsSectionSource: String = "",
        ) : ProfileNav

        @Serializable
        data class Coverage(
            val storyId: String,
            val initialTab: CoverageTab = CoverageTab.BREAKDOWN,
            val initialSection: CoverageSection? = null,
            val initialFilter: CoverageFilterId = CoverageFilterId.SUGGESTED,
            val analyticsSource: String = "",
            val analyticsSectionSource: String = "",
        ) : ProfileNav

        @Serializable data class Perspective(val storyId: String, val positionId: String) : ProfileNav

        @Serializable
        data class PrimarySource(
            override val storyId: String,
            override val primarySourceId: String,
            override val url: String,
            override val title: String,
            override val sourceName: String? = null,
            override val sourceIcon: String? = null,
            override val publisherId: String? = null,
            override val language: String? = null,
        ) : ProfileNav, PrimarySourceRoute

        @Serializable data class Publisher(val publisherId: String) : ProfileNav

        @Serializable data class Interest(val interestId: String) : ProfileNav

        @Serializable data class Collection(val collectionId: String) : ProfileNav

        @Serializable data object Source : ProfileNav
    }
}

/**
 * Route argument names; they must match the names used where these arguments are read.
 */
const val STORY_ANALYTICS_SOURCE_ROUTE_ARGUMENT: String = "analyticsSource"

/**
 * Equals the analyticsSectionSource property in every tab's Story and Coverage class; the constant
 * and those properties must change together.
 */
const val STORY_ANALYTICS_SECTION_SOURCE_ROUTE_ARGUMENT: String = "analyticsSectionSource"

/**
 * storyId is also the property name in Timeline, Perspective, ReportDialog and the PrimarySource
 * routes.
 */
const val STORY_ID_ROUTE_ARGUMENT: String = "storyId"
