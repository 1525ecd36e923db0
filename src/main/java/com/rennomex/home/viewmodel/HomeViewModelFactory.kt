/*
 * Builds the home and feed view models for the Android view model machinery, and holds every
 * dependency they need as constructor-injected properties. create checks the requested class
 * against each known view model in turn, builds the first match from the stored dependencies and
 * casts it to the requested type. Any class it does not recognise goes to CoreViewModelFactory.
 * Two parallel dependency sets sit side by side: multiplatform repositories and coroutines for the
 * shared view models, and event and dots repositories with coroutineScopeProvider for the
 * feed-list ones.
 */
package com.rennomex.home.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.home.api.BlindspotApi
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.BackgroundManager
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.repository.manager.GroundLocationManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.manager.UserReadsManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.BlindspotEditionViewModel
import com.rennomex.multiplatform.ui.viewmodel.ForYouOnboardingViewModel
import com.rennomex.multiplatform.ui.viewmodel.MyTopicsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.NotificationsDialogViewModel

import com.rennomex.special.repository.SpecialFeedRepository
import javax.inject.Inject

import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.model.CoreViewModelFactory
import vc.ucic.navigation.Navigation

/**
 * application, api and preferences are not stored here; they are passed on to
 * CoreViewModelFactory. Kotlin does not let member functions see plain constructor parameters, so
 * the same names inside create resolve to other declarations, such as members reachable from the
 * base class. The names StoryRepository and ConfigRepository each belong to two types, so the
 * event and dots variants are written with their full package names.
 */
class HomeViewModelFactory @Inject constructor(
    application: Application,
    api: ApiEndPoint,
    preferences: Preferences,

    val appPreferences: AppPreferences,
    val navigation: Navigation,
    val storyRepository: StoryRepository,
    val interestRepository: InterestRepository,
    val configRepository: ConfigRepository,
    val followingRepository: FollowingRepository,
    val localPreferencesRepository: LocalPreferencesRepository,
    val userRemoteRepository: UserRemoteRepository,
    val coroutineScopeProvider: CoroutineScopeProvider,
    val paidFeatureStorage: PaidFeatureStorage,
    val securityKeyProvider: SecurityKeyProvider,
    val stringProvider: StringProvider,
    val blindspotApi: BlindspotApi,
    val locationManager: GroundLocationManager,
    val feedSettingsManager: FeedSettingsManager,
    val backgroundManager: BackgroundManager,
    val readsManager: UserReadsManager,
    val storyPropertiesManager: StoryPropertiesManager,
    val permissionService: PermissionService,
    val multiplatformEnvironment: MultiplatformEnvironment,
    val multiplatformLogger: MultiplatformLogger,
    val betaMembership: BetaMembership,
    val multiplatformGrowthBook: MultiplatformGrowthBook,
    val multiplatformCoroutines: MultiplatformCoroutines,
    val eventStoryRepository: com.rennomex.event.repository.StoryRepository,
    val dotsConfigRepository: com.rennomex.config.repository.ConfigRepository,
    val specialFeedRepository: SpecialFeedRepository,
) : CoreViewModelFactory(
    application = application,
    api = api,
    preferences = preferences,
) {

    // The casts to T are unchecked because of type erasure, and each branch casts only an instance
    // of the class it has just tested with isAssignableFrom.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried from top to bottom and the first true one wins. isAssignableFrom is
        // true when modelClass is the listed class or one of its supertypes, so a request for a
        // supertype shared by several listed classes gets the earliest one. A branch for a
        // subclass of a listed class must therefore come before that class's branch.
        return when {

            modelClass.isAssignableFrom(NotificationsDialogViewModel::class.java) -> {
                // The coroutineScopeProvider parameter receives multiplatformCoroutines, not the
                // coroutineScopeProvider property, and the preferences parameter receives
                // localPreferencesRepository.
                NotificationsDialogViewModel(
                    preferences = localPreferencesRepository,
                    logger = multiplatformLogger,
                    userRemoteRepository = userRemoteRepository,
                    stringProvider = stringProvider,
                    coroutineScopeProvider = multiplatformCoroutines,
                    multiplatformGrowthBook = multiplatformGrowthBook,
                    betaMembership = betaMembership
                ) as T
            }

            modelClass.isAssignableFrom(MyTopicsFragmentViewModel::class.java) -> {
                MyTopicsFragmentViewModel(
                    followRepository = followingRepository,
                    localPreferencesRepository = localPreferencesRepository,
                    paidFeatureStorage = paidFeatureStorage,
                    configRepository = configRepository,
                    stringProvider = stringProvider,
                    permissionService = permissionService,
                    logger = multiplatformLogger,
                    growthBook = multiplatformGrowthBook,
                    coroutines = multiplatformCoroutines
                ) as T
            }
            // BlindspotReportPreviewViewModel has no import, so it is declared in this package.
            // Its arguments are positional and must follow its constructor's parameter order. It
            // is the only branch that pairs the multiplatform storyRepository with
            // coroutineScopeProvider.
            modelClass.isAssignableFrom(BlindspotReportPreviewViewModel::class.java) -> {
                BlindspotReportPreviewViewModel(
                    multiplatformLogger,
                    blindspotApi,
                    storyRepository,
                    coroutineScopeProvider
                ) as T
            }
            modelClass.isAssignableFrom(ForYouOnboardingViewModel::class.java) -> {
                // These arguments are positional, so reordering them requires the same change in
                // the ForYouOnboardingViewModel constructor.
                ForYouOnboardingViewModel(
                    interestRepository,
                    followingRepository,
                    localPreferencesRepository,
                    multiplatformCoroutines,
                    configRepository
                ) as T
            }
            // The largest dependency set.
            modelClass.isAssignableFrom(NewsFragmentViewModel::class.java) -> {
                // Some parameter names differ from the property names: localPreferences takes
                // localPreferencesRepository, readManager takes readsManager, and eventsInteractor
                // takes storyPropertiesManager.
                NewsFragmentViewModel(
                    appPreferences = appPreferences,
                    logger = multiplatformLogger,
                    feedSettingsManager = feedSettingsManager,
                    configRepository = configRepository,
                    storyRepository = storyRepository,
                    interestRepository = interestRepository,
                    followingRepository = followingRepository,
                    userRemoteRepository = userRemoteRepository,
                    localPreferences = localPreferencesRepository,
                    paidFeatureStorage = paidFeatureStorage,
                    stringProvider = stringProvider,
                    locationManager = locationManager,
                    backgroundManager = backgroundManager,
                    readManager = readsManager,
                    permissionService = permissionService,
                    eventsInteractor = storyPropertiesManager,
                    multiplatformGrowthBook = multiplatformGrowthBook,
                    betaMembership = betaMembership,
                    coroutines = multiplatformCoroutines
                ) as T
            }
            modelClass.isAssignableFrom(BlindspotEditionViewModel::class.java) -> {
                // This is the only branch that passes multiplatformEnvironment.
                BlindspotEditionViewModel(
                    userRemoteRepository = userRemoteRepository,
                    localPreferencesRepository = localPreferencesRepository,
                    configRepository = configRepository,
                    environment = multiplatformEnvironment,
                    logger = multiplatformLogger,
                    coroutines = multiplatformCoroutines
                ) as T
            }
            // The Following tab and its pages, and the older home screen with its tabs: their
            // feeds page through the feed story repository.
            modelClass.isAssignableFrom(ForYouViewModel::class.java) -> {
                // Among the repositories, this one receives only followingRepository.
                ForYouViewModel(application, preferences, followingRepository, coroutineScopeProvider) as T
            }
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                // HomeViewModel receives dotsConfigRepository rather than the multiplatform
                // configRepository.
                HomeViewModel(application, preferences, dotsConfigRepository, coroutineScopeProvider) as T
            }
            modelClass.isAssignableFrom(MyFeedListViewModel::class.java) -> {
                // This and the feed-list branches below pass positional arguments, so each list
                // must track its constructor's parameter order.
                MyFeedListViewModel(
                    application, navigation, preferences, multiplatformLogger, eventStoryRepository,
                    interestRepository, configRepository, followingRepository, coroutineScopeProvider,
                ) as T
            }
            modelClass.isAssignableFrom(TopFeedListViewModel::class.java) -> {
                // TopFeedListViewModel is the only view model given api, and it receives no
                // application.
                TopFeedListViewModel(
                    navigation, preferences, multiplatformLogger, api, eventStoryRepository,
                    interestRepository, configRepository, stringProvider, coroutineScopeProvider,
                ) as T
            }
            modelClass.isAssignableFrom(LocalFeedListViewModel::class.java) -> {
                // This differs from MyFeedListViewModel only by taking locationManager in place of
                // followingRepository.
                LocalFeedListViewModel(
                    application, navigation, preferences, multiplatformLogger, eventStoryRepository,
                    interestRepository, configRepository, locationManager, coroutineScopeProvider,
                ) as T
            }
            modelClass.isAssignableFrom(ExtraFeedListViewModel::class.java) -> {
                // This is the only branch that takes specialFeedRepository, and it pairs it with
                // dotsConfigRepository instead of configRepository.
                ExtraFeedListViewModel(
                    application, navigation, preferences, multiplatformLogger, stringProvider,
                    eventStoryRepository, interestRepository, dotsConfigRepository, specialFeedRepository,
                    coroutineScopeProvider,
                ) as T
            }
            modelClass.isAssignableFrom(BlindspotFragmentViewModel::class.java) -> {
                // Unlike the other feed-list models, this one receives neither navigation nor the
                // logger.
                BlindspotFragmentViewModel(
                    preferences, configRepository, eventStoryRepository, paidFeatureStorage, stringProvider,
                    coroutineScopeProvider,
                ) as T
            }
            else -> {
                // Whatever the base factory returns or throws for an unrecognised class is passed
                // back unchanged.
                super.create(modelClass)
            }
        }
    }
}
