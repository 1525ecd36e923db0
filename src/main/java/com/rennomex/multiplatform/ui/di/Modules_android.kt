/*
 * Builds the Android Koin module that binds platform classes to the shared interfaces and
 * registers the screens' view models. Each `get<T>()` looks up a definition by type in the started
 * Koin application. Types not declared in this block, such as UserRemoteRepository,
 * LocalPreferencesRepository, Context, ImageLoader or SecurityKeyProvider, therefore have to come
 * from another module loaded into the same application, or resolution fails when the definition is
 * first built. The interface bindings here, such as MultiplatformCoroutines, AppPreferences,
 * StringProvider and PermissionService, feed the later singletons and the view models, which get
 * their constructor arguments through the same lookup. Definitions are matched by type key, so
 * their order inside the block does not affect resolution.
 */
package com.rennomex.multiplatform.ui.di

import android.content.Context
import coil3.ImageLoader
import com.facebook.CallbackManager
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.RemovalRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.GroundLocationManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.LocationsSettingsRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.AndroidPlatform
import com.rennomex.multiplatform.ui.Platform
import com.rennomex.multiplatform.ui.auth.AndroidTokenProvider
import com.rennomex.multiplatform.ui.core.AppFeatures
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.ColorPreferences
import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.location.LocationService
import com.rennomex.multiplatform.ui.location.LocationServiceImpl
import com.rennomex.multiplatform.ui.login.TokenProvider
import com.rennomex.multiplatform.ui.login.facebook.FacebookUserProvider
import com.rennomex.multiplatform.ui.login.google.GoogleUserProvider
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider
import com.rennomex.multiplatform.ui.onboarding.MigrationOnboardingCoordinator
import com.rennomex.multiplatform.ui.onboarding.MigrationPaywallCampaigns
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionServiceImpl
import com.rennomex.multiplatform.ui.playback.AndroidDigestAudioPlayer
import com.rennomex.multiplatform.ui.playback.DigestAudioPlayer
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import com.rennomex.multiplatform.ui.preferences.AndroidAppFeatures
import com.rennomex.multiplatform.ui.preferences.AndroidAppPreferences
import com.rennomex.multiplatform.ui.preferences.AndroidColorPreferences
import com.rennomex.multiplatform.ui.preferences.AndroidContentGraphicsHelper
import com.rennomex.multiplatform.ui.preferences.AndroidGroundLocationManager
import com.rennomex.multiplatform.ui.preferences.AndroidMultiplatformEnvironment
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.purchases.RevenueCatAndroidPurchases
import com.rennomex.multiplatform.ui.purchases.DornetiaAndroidController
import com.rennomex.multiplatform.ui.dornetia.AndroidDornetiaInitializer
import com.rennomex.multiplatform.ui.dornetia.PaywallInitializer
import com.rennomex.multiplatform.ui.theme.ThemeManager
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.utils.StringProviderImpl
import com.rennomex.multiplatform.ui.viewmodel.AlertsActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.BiasViewModel
import com.rennomex.multiplatform.ui.viewmodel.BlindspotEditionViewModel
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel
import com.rennomex.multiplatform.ui.viewmodel.DisplayViewModel
import com.rennomex.multiplatform.ui.viewmodel.EditSourceRatingViewModel
import com.rennomex.multiplatform.ui.viewmodel.ExtendedEditionViewModel
import com.rennomex.multiplatform.ui.viewmodel.FeedOrderViewModel
import com.rennomex.multiplatform.ui.viewmodel.ForYouOnboardingViewModel
import com.rennomex.multiplatform.ui.viewmodel.FreeTrialViewModel
import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel
import com.rennomex.multiplatform.ui.viewmodel.Last24ViewModel
import com.rennomex.multiplatform.ui.viewmodel.LocalNewsViewModel
import com.rennomex.multiplatform.ui.viewmodel.LocationChangeActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.MainSubscriptionBannerViewModel
import com.rennomex.multiplatform.ui.viewmodel.MapStoryMenuViewModel
import com.rennomex.multiplatform.ui.viewmodel.MapViewModel
import com.rennomex.multiplatform.ui.viewmodel.MigrationPaywallViewModel
import com.rennomex.multiplatform.ui.viewmodel.MoreViewModel
import com.rennomex.multiplatform.ui.viewmodel.MyTopicsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.NotificationSettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.NotificationsDialogViewModel
import com.rennomex.multiplatform.ui.viewmodel.OnboardingNewViewModel
import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceViewModel
import com.rennomex.multiplatform.ui.viewmodel.ProfileFeedV1ViewModel
import com.rennomex.multiplatform.ui.viewmodel.ProfileViewModel
import com.rennomex.multiplatform.ui.viewmodel.RecentEventsViewModel
import com.rennomex.multiplatform.ui.viewmodel.RecommendViewModel
import com.rennomex.multiplatform.ui.viewmodel.RedeemViewModel
import com.rennomex.multiplatform.ui.viewmodel.ReportViewModel
import com.rennomex.multiplatform.ui.viewmodel.SavedEventsViewModel
import com.rennomex.multiplatform.ui.viewmodel.SearchActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.SearchMapV1ViewModel
import com.rennomex.multiplatform.ui.viewmodel.SearchMapViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsEditNewsDelegate
import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.SourceViewModel
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.SplashViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryCoverageViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryFullCoverageViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryGroundSummaryViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryPerspectiveViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1ViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryTimelineViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionOfferViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionProfileViewModel
import com.rennomex.multiplatform.ui.viewmodel.SuggestNewsSourceViewModel
import com.rennomex.multiplatform.ui.viewmodel.SurveyViewModel
import com.rennomex.multiplatform.ui.viewmodel.TopFeedDetailsViewModel
import com.rennomex.multiplatform.ui.viewmodel.TopicVisibilityViewModel
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel
import com.dornetia.sdk.delegate.subscription_controller.PurchaseController
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The module value is built once, and it must be passed to startKoin or loadKoinModules along with
 * the modules that supply the dependencies it does not declare itself.
 */
val platformModule = module {
    // Definitions from digestAudioModule() become part of this module, so they are loaded whenever
    // platformModule is loaded.
    includes(digestAudioModule())

    // Arguments are positional, so they must stay in the constructor's parameter order. The
    // campaign identifiers are fixed string literals, so changing them needs a change here.
    single {
        MigrationOnboardingCoordinator(
            get<UserRemoteRepository>(),
            get<BetaMembership>(),
            get<MultiplatformGrowthBook>(),
            get<MultiplatformLogger>(),
            get<LocalPreferencesRepository>(),
            get<MultiplatformCoroutines>(),
            MigrationPaywallCampaigns(
                "20261109_ALL_FT_2999USD_migration_android",
                "20261109_ALL_FT_3999USD_migration_android",
                "20261109_ALL_FT_subscribed_migration_android"
            )
        )
    }

    // The cast binds this definition only as PaywallInitializer, so a request for
    // AndroidDornetiaInitializer by its own type finds no definition. Its PurchaseController and
    // MultiplatformPurchases arguments resolve to the DornetiaAndroidController and
    // RevenueCatAndroidPurchases singletons declared further down.
    single {
        AndroidDornetiaInitializer(
            get<Context>(),
            get<SecurityKeyProvider>(),
            get<PurchaseController>(),
            get<AppPreferences>(),
            get<MultiplatformPurchases>()
        ) as PaywallInitializer
    }

    // The player receives only the main member of the shared MultiplatformCoroutines singleton,
    // not the whole object.
    single {
        AndroidDigestAudioPlayer(
            get<Context>(),
            get<MultiplatformCoroutines>().main
        ) as DigestAudioPlayer
    }

    // Registered under its concrete type. It resolves the same ImageLoader definition that
    // AndroidMultiplatformEnvironment uses.
    single {
        LandingScreenContentProvider(
            get<MultiplatformPostHog>(),
            get<ImageLoader>(),
            get<Context>(),
            get<MultiplatformCoroutines>()
        )
    }

    single { AndroidPlatform(get<Context>()) as Platform }
    // AndroidCoroutines takes no dependencies. Because it is a single, every consumer in this
    // module shares one instance, including the main member passed to the audio player.
    single { AndroidCoroutines() as MultiplatformCoroutines }
    // ThemeManager is registered under its concrete class, unlike the interface-cast bindings
    // around it.
    single { ThemeManager(get<LocalPreferencesRepository>()) }
    single { AndroidTokenProvider(get<Context>()) as TokenProvider }

    // PaidFeatureStorage is also the only input of AndroidAppFeatures, so purchase handling and
    // the AppFeatures binding read from the same storage definition.
    single {
        // This is the single `MultiplatformPurchases` shared by `AndroidDornetiaInitializer` and
        // `DornetiaAndroidController`, so both see the same purchase state.
        RevenueCatAndroidPurchases(
            get<StringProvider>(),
            get<PaidFeatureStorage>(),
            get<MultiplatformLogger>(),
            get<MultiplatformCoroutines>()
        ) as MultiplatformPurchases
    }

    single { AndroidAppFeatures(get<PaidFeatureStorage>()) as AppFeatures }
    single { AndroidColorPreferences(get<LocalPreferencesRepository>()) as ColorPreferences }
    // ThemeManager, AndroidColorPreferences and AndroidAppPreferences all wrap the same
    // LocalPreferencesRepository definition, so a value written through one wrapper is in the
    // store the others read.
    single { AndroidAppPreferences(get<LocalPreferencesRepository>()) as AppPreferences }
    // AndroidContentGraphicsHelper takes no dependencies. StringProviderImpl needs only Context,
    // which lets view models and RevenueCatAndroidPurchases resolve strings without holding a
    // Context themselves.
    single { AndroidContentGraphicsHelper() as ContentGraphicsHelper }
    single { StringProviderImpl(get<Context>()) as StringProvider }

    // This gathers the preference, feature, graphics, image and platform bindings above. It
    // requests them by interface type, so swapping one of those bindings changes what the
    // environment receives without any edit to this block.
    single {
        AndroidMultiplatformEnvironment(
            get<ColorPreferences>(),
            get<AppPreferences>(),
            get<AppFeatures>(),
            get<ContentGraphicsHelper>(),
            get<ImageLoader>(),
            get<Platform>()
        ) as MultiplatformEnvironment
    }

    // PermissionService and LocationService are bound later in the block. Koin resolves them by
    // type when the manager is first built, so their textual position does not matter.
    single {
        AndroidGroundLocationManager(
            get<UserRemoteRepository>(),
            get<UserPlacesRemoteRepository>(),
            get<LocalPreferencesRepository>(),
            get<PermissionService>(),
            get<LocationService>(),
            get<MultiplatformCoroutines>()
        ) as GroundLocationManager
    }

    // CallbackManager.Factory.create() returns a new manager on every call. Wrapping it in single
    // means every consumer, FacebookUserProvider included, works with the one manager that login
    // results must be forwarded to.
    single { CallbackManager.Factory.create() }

    // Registered by concrete type. It draws on the same SecurityKeyProvider definition as
    // AndroidDornetiaInitializer.
    single {
        GoogleUserProvider(
            get<Context>(),
            get<SecurityKeyProvider>(),
            get<MultiplatformLogger>()
        )
    }

    // FacebookUserProvider receives the shared CallbackManager singleton declared just above.
    single {
        FacebookUserProvider(
            get<CallbackManager>(),
            get<MultiplatformLogger>(),
            get<LocalPreferencesRepository>()
        )
    }

    // MultiplatformEnvironment itself pulls in ColorPreferences, AppPreferences, AppFeatures,
    // ContentGraphicsHelper, ImageLoader and Platform. So the first resolution of
    // PaywallInitializer builds that whole set of singletons as well as the purchases object.
    single {
        // Registered as the SDK's `PurchaseController`, which is the type
        // `AndroidDornetiaInitializer` requests. The chain is initializer, then controller, then
        // environment and purchases. None of these request the initializer back, so there is no
        // cycle.
        DornetiaAndroidController(
            get<MultiplatformEnvironment>(),
            get<MultiplatformPurchases>()
        ) as PurchaseController
    }

    // Bound only as PermissionService. AndroidGroundLocationManager and TopicVisibilityViewModel
    // both receive this one instance.
    single {
        PermissionServiceImpl(
            get<Context>(),
            get<LocalPreferencesRepository>(),
            get<MultiplatformLogger>()
        ) as PermissionService
    }

    // Bound only as LocationService. Its sole consumer in this block is
    // AndroidGroundLocationManager.
    single {
        LocationServiceImpl(
            get<Context>(),
            get<MultiplatformLogger>()
        ) as LocationService
    }

    // Declared as a single rather than a view model. Every view model that takes it therefore gets
    // the same delegate instance, and any state it keeps outlives individual screens.
    single {
        SettingsEditNewsDelegate(
            get<AppPreferences>(),
            get<FeedRemoteRepository>(),
            get<LocationsSettingsRemoteRepository>(),
            get<RemovalRepository>(),
            get<MultiplatformLogger>(),
            get<FollowingRepository>()
        )
    }

    // viewModelOf resolves every constructor parameter by type with get. Adding a parameter to any
    // of these classes needs a matching definition in the graph. A constructor that needs a value
    // known only at runtime must use the parameterised viewModel form, as TopicVisibilityViewModel
    // does.
    viewModelOf(::OnboardingNewViewModel)
    viewModelOf(::SplashViewModel)
    viewModelOf(::MigrationPaywallViewModel)
    viewModelOf(::SubscriptionOfferViewModel)
    viewModelOf(::NewsFragmentViewModel)
    viewModelOf(::AlertsActivityViewModel)
    viewModelOf(::DiscoverViewModel)
    viewModelOf(::LocalNewsViewModel)
    viewModelOf(::Last24ViewModel)
    viewModelOf(::UnifiedFeedViewModel)
    viewModelOf(::MainSubscriptionBannerViewModel)
    viewModelOf(::TopFeedDetailsViewModel)
    // The Story view models are registered the same way. Each owner that requests one gets its own
    // instance, held by that owner's ViewModelStore across configuration changes.
    viewModelOf(::StoryViewModel)
    viewModelOf(::StoryCoverageViewModel)
    viewModelOf(::StoryFullCoverageViewModel)
    viewModelOf(::StoryGroundSummaryViewModel)
    viewModelOf(::StoryScreenV1ViewModel)
    viewModelOf(::StoryTimelineViewModel)
    viewModelOf(::StoryPerspectiveViewModel)

    // The visibility context is supplied as the first injection parameter.
    viewModel { (visibilityContext: TopicVisibilityContext) ->
        TopicVisibilityViewModel(
            visibilityContext,
            get<FollowableRemoteRepository>(),
            get<PermissionService>(),
            get<LocalPreferencesRepository>(),
            get<StoryRepository>(),
            get<MultiplatformCoroutines>(),
            get<StringProvider>(),
            get<MultiplatformLogger>()
        )
    }

    // TopicVisibilityViewModel, registered just above, must be requested with parametersOf
    // carrying a TopicVisibilityContext. Without it, destructuring the first parameter fails when
    // the view model is created.
    viewModelOf(::ProfileViewModel)
    viewModelOf(::ProfileFeedV1ViewModel)
    viewModelOf(::SubscriptionProfileViewModel)
    viewModelOf(::ExtendedEditionViewModel)
    viewModelOf(::InterestViewModel)
    viewModelOf(::MoreViewModel)
    viewModelOf(::SettingsViewModel)
    viewModelOf(::ReportViewModel)
    viewModelOf(::RecentEventsViewModel)
    viewModelOf(::SavedEventsViewModel)
    viewModelOf(::MapViewModel)
    viewModelOf(::MapStoryMenuViewModel)
    viewModelOf(::FeedOrderViewModel)
    viewModelOf(::SearchActivityViewModel)
    viewModelOf(::SearchMapViewModel)
    viewModelOf(::SearchMapV1ViewModel)
    viewModelOf(::FreeTrialViewModel)
    viewModelOf(::SurveyViewModel)
    viewModelOf(::BiasViewModel)
    viewModelOf(::BlindspotEditionViewModel)
    viewModelOf(::SuggestNewsSourceViewModel)
    viewModelOf(::RedeemViewModel)
    viewModelOf(::RecommendViewModel)
    // NotificationSettingsViewModel and the other settings screens below get their dependencies
    // purely by type, so shared singletons such as SettingsEditNewsDelegate reach them without
    // extra wiring.
    viewModelOf(::NotificationSettingsViewModel)
    viewModelOf(::SourceViewModel)
    viewModelOf(::PrimarySourceViewModel)
    viewModelOf(::ForYouOnboardingViewModel)
    viewModelOf(::NotificationsDialogViewModel)
    viewModelOf(::LocationChangeActivityViewModel)
    viewModelOf(::MyTopicsFragmentViewModel)
    viewModelOf(::DisplayViewModel)
    viewModelOf(::TopicsSettingsViewModel)
    viewModelOf(::SourcesSettingsViewModel)
    viewModelOf(::EditSourceRatingViewModel)
    // Each registration is keyed by its view model class, so the order of these lines has no
    // effect, and registering the same class twice would create a duplicate definition.
    viewModelOf(::LocationsSettingsViewModel)
}
