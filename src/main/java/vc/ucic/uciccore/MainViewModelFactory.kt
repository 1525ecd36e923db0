/*
 * Builds the app's shared view models from one set of constructor-injected dependencies, as a
 * ViewModelProvider.Factory. The framework calls create with the requested class and its
 * CreationExtras; create walks an if/else chain in a fixed order and hands each view model only
 * the repositories, managers and services it needs. View models that keep screen arguments or
 * restorable state get a SavedStateHandle built from the extras. The factory keeps no state
 * between calls, so each call builds a new view model, and a request that matches no branch is
 * logged through ErrorLog.
 */
package vc.ucic.uciccore

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.AlertsRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.RemovalRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.SurveyRepository
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.AlertsDAO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.remote.AnalyticsRemoteRepository
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.repository.remote.LocationsSettingsRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.Platform
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.multiplatform.ui.login.LogoutService
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.theme.ThemeManager
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.DisplayViewModel
import com.rennomex.multiplatform.ui.viewmodel.ExtendedEditionViewModel
import com.rennomex.multiplatform.ui.viewmodel.MoreViewModel
import com.rennomex.multiplatform.ui.viewmodel.NotificationSettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.ReportViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsEditNewsDelegate
import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionProfileViewModel
import com.rennomex.multiplatform.ui.viewmodel.SurveyViewModel
import javax.inject.Inject
import unnamed.ErrorLog
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.navigation.JobLauncher
import vc.ucic.navigation.Navigation

/**
 * Every dependency is held as a public val and passed unchanged into the view models built below.
 * Two are declared with the same MultiplatformLogger type: logger goes only to MainViewModel and
 * multiplatformLogger to the rest. CoroutineScopeProvider is likewise passed only to
 * MainViewModel; the parameters named coroutineScopeProvider on the other view models receive
 * multiplatformCoroutines instead.
 */
class MainViewModelFactory @Inject constructor(
        val platform: Platform,
        val appPreferences: AppPreferences,
        val application: Application,
        val api: ApiEndPoint,
        val navigation: Navigation,
        val logger: MultiplatformLogger,
        val preferences: Preferences,
        val localPreferencesRepository: LocalPreferencesRepository,
        val jobLauncher: JobLauncher,
        val analyticsRemoteRepository: AnalyticsRemoteRepository,
        val userRemoteRepository: UserRemoteRepository,
        val feedRemoteRepository: FeedRemoteRepository,
        val locationsSettingsRemoteRepository: LocationsSettingsRemoteRepository,
        val sourceRepository: SourceRepository,
        val storyRepository: StoryRepository,
        val surveyRepository: SurveyRepository,
        val configRepository: ConfigRepository,
        val followingRepository: FollowingRepository,
        val removalRepository: RemovalRepository,
        val stringProvider: StringProvider,
        val alerts: AlertsDAO,
        val alertsRepository: AlertsRepository,
        val cacheManager: CacheManager,
        val subscriptionManager: SubscriptionManager,
        val multiplatformPurchases: MultiplatformPurchases,
        val paidFeatureStorage: PaidFeatureStorage,
        val securityKeyProvider: SecurityKeyProvider,
        val logoutService: LogoutService,
        val httpClientConfigurator: HttpClientConfigurator,
        val coroutineScopeProvider: CoroutineScopeProvider,
        val betaMembership: BetaMembership,
        val multiplatformGrowthBook: MultiplatformGrowthBook,
        val themeManager: ThemeManager,
        val multiplatformLogger: MultiplatformLogger,
        val permissionService: PermissionService,
        val loginService: EmailLoginService,
        val multiplatformCoroutines: MultiplatformCoroutines,
        val postHog: MultiplatformPostHog,
    ) :
    ViewModelProvider.Factory {
    // Branches are tested top to bottom and the first match returns, so their order decides which
    // view model a request gets. Each result is cast unchecked to T. Because generics are erased,
    // the cast is not checked at run time, and a wrong type would only fail later where the caller
    // uses the object.
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // modelClass.isAssignableFrom(X) is true when modelClass is X or one of X's supertypes,
        // not only on an exact match. For example, a request for ViewModel::class.java passes this
        // first test and returns an AlertsViewModel. A new branch for a subclass of a class
        // already listed must therefore go above that class's branch.
        if (modelClass.isAssignableFrom(AlertsViewModel::class.java)) {
            // Builds the alerts view model from the alerts repository, the AlertsDAO and beta
            // membership, with no SavedStateHandle.
            return AlertsViewModel(
                application = application,
                repository = alertsRepository,
                alertsDao = alerts,
                betaMembership = betaMembership,
            ) as T
        } else if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            // MainViewModel gets the remote analytics, user and feed repositories and the job
            // launcher. It is the only view model here that receives the separate logger field and
            // the CoroutineScopeProvider.
            return MainViewModel(
                application = application,
                logger = logger,
                preferences = preferences,
                jobLauncher = jobLauncher,
                localPreferencesRepository = localPreferencesRepository,
                analyticsRepository = analyticsRemoteRepository,
                userRepository = userRemoteRepository,
                feedRepository = feedRemoteRepository,
                growthBook = multiplatformGrowthBook,
                coroutineScopeProvider = coroutineScopeProvider,
                postHog = postHog
            ) as T
        } else if (modelClass.isAssignableFrom(SubscriptionViewModel::class.java)) {
            // The parameter named preferences takes localPreferencesRepository, not the
            // Preferences field. The subscription view model is wired to the paid-feature storage,
            // key provider, cache, subscription manager and purchases.
            return SubscriptionViewModel(
                logger = multiplatformLogger,
                preferences = localPreferencesRepository,
                featureStorage = paidFeatureStorage,
                keyProvider = securityKeyProvider,
                userRepository = userRemoteRepository,
                cacheManager = cacheManager,
                subscriptionManager = subscriptionManager,
                growthBook = multiplatformGrowthBook,
                purchases = multiplatformPurchases,
                coroutines = multiplatformCoroutines
            ) as T
        } else if (modelClass.isAssignableFrom(ReportViewModel::class.java)) {
            // extras.createSavedStateHandle() requires the extras to carry the owner keys that
            // ViewModelProvider adds for an activity or fragment, and it throws if they are
            // missing. Each of the later branches that calls it has the same requirement.
            return ReportViewModel(
                savedStateHandle = extras.createSavedStateHandle(),
                sourceRepository = sourceRepository,
                storyRepository = storyRepository,
                stringProvider = stringProvider,
                logger = multiplatformLogger,
                coroutines = multiplatformCoroutines
            ) as T
        } else if (modelClass.isAssignableFrom(SurveyViewModel::class.java)) {
            // Like the report branch, it gets a fresh SavedStateHandle. It also receives the
            // survey and config repositories and local preferences.
            return SurveyViewModel(
                savedStateHandle = extras.createSavedStateHandle(),
                surveyRepository = surveyRepository,
                configRepository = configRepository,
                stringProvider = stringProvider,
                localPreferencesRepository = localPreferencesRepository,
                logger = multiplatformLogger,
                coroutines = multiplatformCoroutines
            ) as T
        } else if (modelClass.isAssignableFrom(MoreViewModel::class.java)) {
            // The MoreViewModel constructor takes no SavedStateHandle, so the extras are not read
            // in this branch.
            return MoreViewModel(
                platform = platform,
                appPreferences = appPreferences,
                localPreferencesRepository = localPreferencesRepository,
                multiplatformLogger = multiplatformLogger,
                userRemoteRepository = userRemoteRepository,
                configRepository = configRepository,
                paidFeatureStorage = paidFeatureStorage,
                stringProvider = stringProvider,
                logoutService = logoutService,
                coroutineScopeProvider = multiplatformCoroutines,
                betaMembership = betaMembership
            ) as T
        } else if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            // SettingsViewModel takes the largest set of dependencies. Its
            // SettingsEditNewsDelegate is built inline, so each SettingsViewModel gets its own
            // delegate, and the delegate shares followingRepository and the logger with the view
            // model.
            return SettingsViewModel(
                savedStateHandle = extras.createSavedStateHandle(),
                platform = platform,
                appPreferences = appPreferences,
                localPreferencesRepository = localPreferencesRepository,
                multiplatformLogger = multiplatformLogger,
                userRemoteRepository = userRemoteRepository,
                configRepository = configRepository,
                paidFeatureStorage = paidFeatureStorage,
                stringProvider = stringProvider,
                followingRepository = followingRepository,
                editNewsDelegate = SettingsEditNewsDelegate(
                    preferences = appPreferences,
                    feedRepository = feedRemoteRepository,
                    locationsSettingsRepository = locationsSettingsRemoteRepository,
                    removalRepository = removalRepository,
                    logger = multiplatformLogger,
                    followingRepository = followingRepository
                ),
                logoutService = logoutService,
                coroutineScopeProvider = multiplatformCoroutines,
                multiplatformGrowthBook = multiplatformGrowthBook,
                betaMembership = betaMembership,
                themeManager = themeManager,
                subscriptionManager = subscriptionManager,
                loginService = loginService,
                securityKeyProvider = securityKeyProvider,
                permissionService = permissionService,
                cacheManager = cacheManager,
                multiplatformPurchases = multiplatformPurchases
            ) as T
        } else if (modelClass.isAssignableFrom(DisplayViewModel::class.java)) {
            // Uses a subset of the settings dependencies together with themeManager, and takes no
            // SavedStateHandle.
            return DisplayViewModel(
                appPreferences = appPreferences,
                localPreferencesRepository = localPreferencesRepository,
                multiplatformLogger = multiplatformLogger,
                userRemoteRepository = userRemoteRepository,
                configRepository = configRepository,
                paidFeatureStorage = paidFeatureStorage,
                stringProvider = stringProvider,
                coroutineScopeProvider = multiplatformCoroutines,
                themeManager = themeManager
            ) as T
        } else if (modelClass.isAssignableFrom(ExtendedEditionViewModel::class.java)) {
            // Combines following, feed and config data with growth-book and beta membership. The
            // parameter named preferences here takes appPreferences.
            return ExtendedEditionViewModel(
                preferences = appPreferences,
                logger = multiplatformLogger,
                userRemoteRepository = userRemoteRepository,
                localPreferencesRepository = localPreferencesRepository,
                followingRepository = followingRepository,
                configRepository = configRepository,
                feedRemoteRepository = feedRemoteRepository,
                paidFeatureStorage = paidFeatureStorage,
                stringProvider = stringProvider,
                growthBook = multiplatformGrowthBook,
                betaMembership = betaMembership,
                coroutineScopeProvider = multiplatformCoroutines
            ) as T
        } else if (modelClass.isAssignableFrom(NotificationSettingsViewModel::class.java)) {
            // Gets a SavedStateHandle plus permissionService, beside the user, following and
            // config repositories.
            return NotificationSettingsViewModel(
                savedStateHandle = extras.createSavedStateHandle(),
                userRemoteRepository = userRemoteRepository,
                localPreferencesRepository = localPreferencesRepository,
                stringProvider = stringProvider,
                followingRepository = followingRepository,
                configRepository = configRepository,
                permissionService = permissionService,
                logger = multiplatformLogger,
                growthBook = multiplatformGrowthBook,
                betaMembership = betaMembership,
                coroutines = multiplatformCoroutines
            ) as T
        } else if (modelClass.isAssignableFrom(SubscriptionProfileViewModel::class.java)){
            // Shares most of the subscription wiring with SubscriptionViewModel, and adds a
            // SavedStateHandle, the login service and the platform.
            return SubscriptionProfileViewModel(
                savedStateHandle = extras.createSavedStateHandle(),
                preferences = appPreferences,
                platform = platform,
                loginService = loginService,
                localPreferencesRepository = localPreferencesRepository,
                subscriptionManager = subscriptionManager,
                paidFeatureStorage = paidFeatureStorage,
                securityKeyProvider = securityKeyProvider,
                configRepository = configRepository,
                userRemoteRepository = userRemoteRepository,
                stringProvider = stringProvider,
                cacheManager = cacheManager,
                multiplatformGrowthBook = multiplatformGrowthBook,
                multiplatformLogger = multiplatformLogger,
                multiplatformPurchases = multiplatformPurchases,
                coroutineScopeProvider = multiplatformCoroutines
            ) as T
        }
        // Reached only when no branch matched. The failure is reported through ErrorLog before the
        // method returns.
        ErrorLog.report("Can't create view model")
        return null as T
    }
}
