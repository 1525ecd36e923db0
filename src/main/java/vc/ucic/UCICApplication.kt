/*
 * Sets up the whole process at startup: crash reporting, the native key holder, a DataStore-backed
 * preferences repository, the Koin graph and two lazily built Dagger components that take most of
 * their dependencies from Koin. After that it starts analytics, experiments, purchases and
 * preference defaults. onCreate fixes the order. newPreferences, coilImageLoader and keyManager
 * are assigned before startDI, because the Koin provider functions simply return those lateinit
 * fields. Koin must be running before applicationComponent.inject(this), since getCoreComponent
 * resolves its modules through KoinJavaComponent.get. The storefront country is looked up
 * asynchronously and then feeds the GrowthBook attributes and PostHog, and GrowthBook status
 * changes in turn drive Meta tracking and the Dornetia paywall initializer.
 */
package vc.ucic

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import androidx.core.provider.FontRequest
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import coil3.ImageLoader
import coil3.SingletonImageLoader
import com.amplitude.android.Amplitude
import com.amplitude.android.AutocaptureOptionsBuilder
import com.amplitude.android.Configuration
import com.amplitude.android.autocaptureOptions
import com.amplitude.core.network.NetworkTrackingPlugin
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProxyBillingActivity
import com.appsflyer.AppsFlyerLib
import com.appsflyer.registerSessionReadyListener
import com.lannorio.R
import com.example.core.coroutine.CoroutineScopeProvider
import com.facebook.CallbackManager
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.google.firebase.messaging.FirebaseMessaging
import com.rennomex.account.TokenImpl
import com.rennomex.core.api.Config
import com.rennomex.core.http.CoreHttpModule
import com.rennomex.core.http.InterceptorHttpModule
import com.rennomex.core.preferences.getDefaultValueDependingOnApi
import com.rennomex.core.ui.isDeviceTablet
import com.rennomex.home.ForYouOnboardingActivity
import com.rennomex.multiplatform.repository.AlertsRepository
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.SurveyRepository
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.client.HttpClientConfig
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.client.MultiplatformInterceptors
import com.rennomex.multiplatform.repository.client.login.GroundRelogin
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.DaoProvider
import com.rennomex.multiplatform.repository.di.makeNativeModule
import com.rennomex.multiplatform.repository.di.startDI
import com.rennomex.multiplatform.repository.getLanguage
import com.rennomex.multiplatform.repository.locale.UCICLocale
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.BackgroundManager
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.manager.UserReadsManager
import com.rennomex.multiplatform.repository.pagination.Pagination
import com.rennomex.multiplatform.repository.preferences.dataStorePreferences
import com.rennomex.multiplatform.repository.remote.EditionFeedsRemoteRepository
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.repository.remote.InsetRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.OnboardingRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository
import com.rennomex.multiplatform.repository.remote.StoryOverviewRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserPolicyRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.Platform
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.ColorPreferences
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.core.isFree
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.multiplatform.ui.core.newCoilImageLoader
import com.rennomex.multiplatform.ui.customerio.GroundCustomerIO
import com.rennomex.multiplatform.ui.di.platformModule
import com.rennomex.multiplatform.ui.extensions.toAuthUser
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.GroundGrowthBook
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.growthbook.metaTrackingDisabled
import com.rennomex.multiplatform.ui.location.LocationService
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.multiplatform.ui.login.GuestLoginService
import com.rennomex.multiplatform.ui.login.LogoutService
import com.rennomex.multiplatform.ui.login.SocialLoginService
import com.rennomex.multiplatform.ui.login.TokenProvider
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.posthog.GroundPostHog
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.dornetia.MigrationPaywallActivity
import com.rennomex.multiplatform.ui.dornetia.PaywallInitializer
import com.rennomex.multiplatform.ui.theme.ThemeManager
import com.rennomex.smartlook.SmartLookHelper
import com.rennomex.subscription.FreeTrialActivity
import com.rennomex.subscription.StoryPaywallActivity
import com.rennomex.web.WebActivity
import com.revenuecat.purchases.kmp.Purchases
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import vc.ucic.cache.CacheConfigurationImpl
import vc.ucic.config.AndroidHttpConfig
import vc.ucic.config.AndroidInterceptors
import vc.ucic.crash.CrashHelper
import vc.ucic.crash.CrashlyticsTimberTree
import vc.ucic.dagger.ApplicationComponent
import vc.ucic.dagger.ApplicationModule
import vc.ucic.dagger.ConfigurationModule
import vc.ucic.dagger.ContextModule
import vc.ucic.dagger.CoreComponent
import vc.ucic.dagger.CoreInjector
import vc.ucic.dagger.DBModule
import vc.ucic.dagger.DaggerApplicationComponent
import vc.ucic.dagger.DaggerCoreComponent
import vc.ucic.dagger.LoginModule
import vc.ucic.dagger.MultiplatformModule
import vc.ucic.dagger.NavigationModule
import vc.ucic.dagger.PreferencesModule
import vc.ucic.dagger.SecurityModule
import vc.ucic.dagger.StorageModule
import vc.ucic.dagger.UIModule
import vc.ucic.data.endpoints.UpdateApi
import vc.ucic.di.androidModule
import vc.ucic.di.makeContextModule
import vc.ucic.di.makeGrowthBookModule
import vc.ucic.di.makeImageLoaderModule
import vc.ucic.di.makePostHogModule
import vc.ucic.helper.CrashlyticsHelper
import vc.ucic.lifecycle.GroundLifeCycle
import vc.ucic.logger.AfStartupHelper
import vc.ucic.logger.AmplitudeHelper
import vc.ucic.logger.AndroidLogger
import vc.ucic.logger.DebugLogStore
import vc.ucic.logger.createDebugLogStore
import vc.ucic.logger.FacebookHelper
import vc.ucic.logger.FacebookTrackingController
import vc.ucic.login.GroundAuthorization
import vc.ucic.login.GroundReloginWorker
import vc.ucic.navigation.JobLauncher
import vc.ucic.navigation.Navigation
import vc.ucic.preferences.AndroidLocalPreferencesRepository
import vc.ucic.security.KeyManager
import vc.ucic.theme.ThemeApplier
import vc.ucic.tracking.AmplitudeHttpClient
import vc.ucic.tracking.SmartLookTrackingImpl
import vc.ucic.uciccore.MainComposeNavigationActivity
import vc.ucic.util.LocationUtils
import vc.ucic.util.PicassoUtils
import vc.ucic.utils.SnackbarUtils
import vc.ucic.utils.StringUtils
import vc.ucic.widget.GroundWidgetRepository

/**
 * Acts as CoreInjector by handing out the lazily built CoreComponent, and as Coil's
 * SingletonImageLoader.Factory by always returning the one coilImageLoader built in onCreate.
 */
class UCICApplication : Application(), CoreInjector, SingletonImageLoader.Factory {

    /**
     * Built once in onCreate and only reached through newPreferences, which wraps it.
     */
    private lateinit var dataStore: DataStore<Preferences>

    /**
     * Assigned in onCreate before startDI. The same instance is shared by Koin
     * (provideLocalPreferences) and Dagger (PreferencesModule), so both graphs read and write one
     * repository. Reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var newPreferences: LocalPreferencesRepository

    /**
     * Cache for the application-level Dagger component. It stays null until the
     * applicationComponent getter first runs and is reused after that.
     */
    private var appComponent: ApplicationComponent? = null
    /**
     * Cache for the core Dagger component. getCoreComponent fills it on first call, and every
     * later call returns the same instance.
     */
    private var coreComponent: CoreComponent? = null
    /**
     * Number of activities currently between onStart and onStop. A value of 0 means no activity is
     * visible.
     */
    private var startedActivityCount: Int = 0
    /**
     * Assigned in onCreate before startDI, because makeImageLoaderModule, MultiplatformModule and
     * newImageLoader all hand out this same instance.
     */
    lateinit var coilImageLoader: ImageLoader
    /**
     * Created on first access only. Its files would go under filesDir/debug-logs, and it is built
     * with enabled = false.
     */
    internal val debugLogStore: DebugLogStore by lazy { createDebugLogStore() }

    @Inject
    lateinit var preferences: com.rennomex.multiplatform.ui.core.Preferences

    @Inject
    lateinit var navigation: Navigation

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var jobLauncher: JobLauncher

    @Inject
    lateinit var lifecycleListener: GroundLifeCycle

    @Inject
    lateinit var logger: MultiplatformLogger

    /**
     * Not injected. loadNativeLibrary assigns it right after the native library loads, and it then
     * backs both the Koin SecurityKeyProvider and Dagger's SecurityModule.
     */
    lateinit var keyManager: KeyManager

    @Inject
    lateinit var multiplatformPurchases: MultiplatformPurchases

    @Inject
    lateinit var logoutService: LogoutService

    @Inject
    lateinit var coroutineScopeProvider: CoroutineScopeProvider

    @Inject
    lateinit var updateApi: UpdateApi

    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    @Inject
    lateinit var deepLinkLauncher: DeepLinkLauncher

    @Inject
    lateinit var userRemoteRepository: UserRemoteRepository

    /**
     * Built on first access. That is usually when Koin first calls provideLogger, or at the latest
     * when onCreate calls initAmplitude.
     */
    private val amplitudeHelper: AmplitudeHelper by lazy { createAmplitudeHelper() }

    /**
     * Holds the two functions that flip the Facebook SDK's automatic event logging.
     * startMetaTracking calls applyDecision on it whenever the GrowthBook status changes.
     */
    val facebookTrackingController =
        FacebookTrackingController(
            enableAction = ::enableFacebookAutoLog,
            disableAction = ::disableFacebookAutoLog,
        )

    /**
     * These trackers are created when the Application object itself is constructed, before
     * attachBaseContext and onCreate run. They are then shared with the logger and the Koin
     * modules.
     */
    val facebookHelper = FacebookHelper(this, facebookTrackingController)
    val customerIO = GroundCustomerIO(this, R.drawable.ic_notification_icon)
    val smartLookTracker = SmartLookTrackingImpl()
    /**
     * The same GroundGrowthBook instance goes to Koin (makeGrowthBookModule), to Dagger
     * (MultiplatformModule), to the logger and to AmplitudeHelper, so every part sees one
     * configuration.
     */
    val growthBook: MultiplatformGrowthBook = GroundGrowthBook()
    val postHog: GroundPostHog = GroundPostHog(this)
    val afStartupHelper = AfStartupHelper()
    /**
     * Assigned in onCreate. It is only used as the fallback source of the country code in
     * fetchStorefrontCountry.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Invoked through facebookTrackingController when the GrowthBook decision disables Meta
     * tracking.
     */
    private fun disableFacebookAutoLog() {
        FacebookSdk.setAutoLogAppEventsEnabled(false)
    }

    /**
     * Invoked through facebookTrackingController when the GrowthBook decision allows Meta
     * tracking.
     */
    private fun enableFacebookAutoLog() {
        FacebookSdk.setAutoLogAppEventsEnabled(true)
    }

    /**
     * Koin provider function that ignores its scope and returns the repository created in
     * onCreate, so Koin never builds a second one.
     */
    private fun provideLocalPreferences(scope: Scope): LocalPreferencesRepository = newPreferences

    /**
     * Koin provider for the HTTP client settings. These literals repeat the ones passed to
     * ConfigurationModule in getCoreComponent, so the two must be changed together.
     */
    private fun provideHttpClientConfig(scope: Scope): HttpClientConfig =
        AndroidHttpConfig(
            version = "5.2.0",
            code = "1232",
            store = "PlayStore",
            appIdentifier = "com.lannorio",
            preferences = newPreferences,
        )

    /**
     * Builds the interceptor set that Koin hands to the multiplatform HTTP client.
     * getCoreComponent also passes its interceptors into InterceptorHttpModule, so both stacks
     * share one authorization path.
     */
    private fun provideInterceptors(scope: Scope): MultiplatformInterceptors {
        val relogin = object : GroundRelogin {
            override fun startRelogin() {
                // The work is enqueued as unique work under a fixed name with
                // ExistingWorkPolicy.KEEP. While one relogin is pending or running, later requests
                // are dropped, so many requests failing at once start at most one
                // GroundReloginWorker.
                val reloginWorkRequest = OneTimeWorkRequest.Builder(GroundReloginWorker::class.java).build()
                WorkManager.getInstance(this@UCICApplication).enqueueUniqueWork(
                    "ReLoginWork",
                    ExistingWorkPolicy.KEEP,
                    reloginWorkRequest,
                )
            }
        }

        // GroundAuthorization reads tokens from newPreferences and falls back to the relogin hook
        // above.
        val authorization = GroundAuthorization(newPreferences, relogin)
        return AndroidInterceptors(
            context = this,
            callback = authorization,
        )
    }

    /**
     * Exposes the natively loaded keyManager to Koin. It must already be assigned, which
     * loadNativeLibrary guarantees because it runs before startDI.
     */
    private fun provideSecurityKeyProvider(scope: Scope): SecurityKeyProvider = keyManager

    /**
     * Koin provider for the logger. Passing amplitudeHelper here forces the lazy Amplitude setup
     * on the first call. debug is fixed to false.
     */
    private fun provideLogger(scope: Scope): MultiplatformLogger =
        AndroidLogger(
            context = applicationContext,
            smartLookTracking = smartLookTracker,
            amplitudeHelper = amplitudeHelper,
            facebookHelper = facebookHelper,
            growthBook = growthBook,
            postHog = postHog,
            afStartupHelper = afStartupHelper,
            debug = false,
            debugLogStore = debugLogStore,
        )

    /**
     * Passed to startDI as the KoinApplication configuration block, so Koin definitions that need
     * an Android Context resolve to this Application.
     */
    private fun setupKoinContext(koinApplication: KoinApplication) {
        koinApplication.androidContext(this@UCICApplication)
    }

    override fun onCreate() {
        super.onCreate()

        try {
            // The previous default handler is handed to CrashHelper, so the existing
            // uncaught-exception behavior is chained rather than replaced.
            val defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashHelper(defaultExceptionHandler))
        } catch (t: Throwable) {
            Timber.e(t, "Not able to setup crash helper")
        }

        CrashlyticsHelper.initCrashlytics()

        SmartLookHelper.init()
        SmartLookHelper.enableCrashlytics(true)

        // Must run before startDI and configurePurchases, since both read keyManager through the
        // provider or directly. If the library is missing, System.loadLibrary throws
        // UnsatisfiedLinkError and onCreate aborts.
        loadNativeLibrary()
        // Registered before any activity can start, so startedActivityCount begins at 0 and the
        // first onActivityStarted counts as a new session.
        registerActivityCallbacks()
        plantTimber()

        // The client gets the onPurchasesUpdated listener, accepts pending one-time purchases and
        // reconnects to the billing service on its own.
        billingClient = BillingClient
            .newBuilder(this)
            .setListener(::onPurchasesUpdated)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build(),
            )
            .enableAutoServiceReconnection()
            .build()

        // If the file is corrupt, ReplaceFileCorruptionHandler swaps it for empty preferences, so
        // stored values are lost rather than crashing. The SharedPreferencesMigration copies the
        // legacy SharedPreferences file into the DataStore on first read.
        dataStore =
            dataStorePreferences(
                corruptionHandler = ReplaceFileCorruptionHandler(
                    produceNewData = ::createEmptyPreferences,
                ),
                coroutineScope = CoroutineScope(Dispatchers.IO),
                migrations = listOf(
                    SharedPreferencesMigration(
                        applicationContext,
                        "com.lannorio.vc.shared_preferences",
                    ),
                ),
                context = this,
            )

        // Assigned before startDI because provideLocalPreferences, provideHttpClientConfig and
        // provideInterceptors all read this field.
        this.newPreferences = AndroidLocalPreferencesRepository(dataStore)

        // The second argument is false. The resulting loader is the single instance served to
        // Coil, Koin and Dagger.
        this.coilImageLoader = newCoilImageLoader(applicationContext, false)

        // Only function references are passed here. Koin calls them when the definitions are
        // resolved, which is why the fields they return are assigned above.
        val nativeModule = makeNativeModule(
            ::provideHttpClientConfig,
            ::provideLogger,
            ::provideInterceptors,
            ::provideLocalPreferences,
            ::provideSecurityKeyProvider,
        )

        // Gives Koin the application context, separate from the androidContext set in
        // setupKoinContext.
        val contextModule = makeContextModule(applicationContext)

        // DI must be started before the field injection below.
        startDI(
            nativeModule,
            platformModule,
            listOf(
                contextModule,
                androidModule,
                makeImageLoaderModule(coilImageLoader),
                makeGrowthBookModule(growthBook),
                makePostHogModule(postHog),
            ),
            {
                // Inside this block `this` is the KoinApplication being started, not the
                // Application.
                setupKoinContext(this)
            },
        )

        // This first access to applicationComponent builds the CoreComponent and then the
        // ApplicationComponent from Koin lookups, and only then fills the @Inject fields.
        applicationComponent.inject(this)


        // Every GrowthBook log message is sent to the logger. The collection runs on a new
        // Default-dispatcher scope that nothing cancels, so it lasts as long as the process.
        growthBook.growthLogsFlow
            .onEach {
                logger.logEvent("GrowthBook event: $it")
            }
            .launchIn(CoroutineScope(Dispatchers.Default))

        // Read once at startup and reused for Amplitude, AppsFlyer and PostHog. A user who signs
        // in later is not picked up by these startup calls.
        val savedUser = preferences.user
        if (savedUser != null) {
            CrashlyticsHelper.setUserIdentifier(savedUser.userId)
        }

        CrashlyticsHelper.setString("Build Type", "Production")
        CrashlyticsHelper.setString("Git Hash", "Build_gradle$\$Lambda/0x0000018004f2b000@352fec85")
        CrashlyticsHelper.setString("Git Branch", "Build_gradle$\$Lambda/0x0000018004f2b268@26084a00")
        // Records which backend endpoint this process talks to in crash reports.
        CrashlyticsHelper.setString("API URL", config.endpoint)
        CrashlyticsHelper.logMessage("UcicApplication onCreate")

        // The second argument is the store name, the same one passed to AndroidHttpConfig and
        // ConfigurationModule.
        amplitudeHelper.initAmplitude(savedUser, "PlayStore")

        // Starts the version check with the injected API, config and logout service. The launcher
        // decides how and when it runs.
        jobLauncher.launchVersionCheckJob(
            context = this,
            logger = logger,
            api = updateApi,
            config = config,
            preferences = preferences,
            logoutService = logoutService,
            coroutineScopeProvider = coroutineScopeProvider,
        )

        initCustomerIO()

        initWebViewDataDirectory()

        // Resets per-launch UI flags and lifecycle state so nothing from a previous process run
        // carries over.
        clearCachedState()

        subscribeForFeatureUpdates()

        initPicasso()
        initEmoji()

        // savedUser may be null. In that case AppsFlyer still starts, but no customer user id is
        // set.
        initAppsFlyer(savedUser)

        setupDefaultPreferences()

        registerLifecycleObserver()

        enableBigQueryExport()

        // Meta auto-logging stays off from attachBaseContext until GrowthBook first reports a
        // status.
        startMetaTracking()

        initPostHog(savedUser)

        // GrowthBook is configured only inside this call's coroutine, once the storefront country
        // is known or has fallen back.
        configurePurchases()

        migrateReadStoriesPreference()

        initDornetia()

        // Applies the stored night-mode value. When the key was never written, the default depends
        // on the API level.
        ThemeApplier.applyModeValue(this@UCICApplication.preferences.getIntProperty(
            "night_mode_value",
            getDefaultValueDependingOnApi(),
        ))
    }

    /**
     * The CorruptionException is ignored. Corrupt preferences are always replaced by an empty set,
     * so every stored value falls back to its default.
     */
    private fun createEmptyPreferences(exception: CorruptionException): Preferences {
        return emptyPreferences()
    }

    /**
     * Configures PostHog on every call. With a user, it also identifies them by userId and sends
     * the name and email, using an empty string when the email is null.
     */
    fun initPostHog(currentUser: AuthUser?) {
        postHog.configure("YOUR_POSTHOG_API_KEY")
        if (currentUser != null) {
            postHog.identify(
                distinctId = currentUser.userId,
                userProperties = mapOf("name" to currentUser.fullName, "email" to (currentUser.email ?: "")),
            )
        }
    }

    /**
     * Backs the lazy debugLogStore property. The store is created with enabled = false, under a
     * debug-logs folder inside filesDir.
     */
    private fun createDebugLogStore(): DebugLogStore = createDebugLogStore(
        directory = File(filesDir, "debug-logs"),
        enabled = false,
    )

    /**
     * Reruns on every GrowthBook status change. Dornetia starts when the boolean flag is true or
     * the campaign string is not blank. initialize() may be called more than once.
     */
    fun initDornetia() {
        growthBook.growthBookStatusFlow.onEach {
            // The safe cast yields null when the experiment is missing or of a different type, and
            // `== true` turns that into false.
            val enableDornetiaValue = (growthBook.getExperiment("enableDornetiaAndroid") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true
            val enableDornetiaNewFeatureCampaignValue = (growthBook.getExperiment("dornetiaCampaignTriggerStoryRoomAndroid") as? GrowthBookExperiment.GrowthBookExperimentString)?.value
            // Example: a flag of false with campaign "  " gives false, and a flag of false with
            // campaign "story" gives true. Either trigger alone is enough.
            val shouldInitialize = enableDornetiaValue || enableDornetiaNewFeatureCampaignValue?.isNotBlank() == true

            if (shouldInitialize) {
                // PaywallInitializer is looked up from Koin on each status change rather than kept
                // in a field.
                KoinJavaComponent.get<PaywallInitializer>(PaywallInitializer::class.java).initialize()
            }
        }.launchIn(scope = coroutineScopeProvider.io)
    }

    /**
     * Used when no user is stored. registrationDate is the current device date at this launch, and
     * the subscription and guest attributes are fixed at false and true.
     */
    private fun configureGrowthBookAnonymous(storeCountryCode: String) {
        val attributes = mapOf(
            "registrationDate" to StringUtils.isoStringFromLocalDate(Date()),
            "playStoreCountryCode" to storeCountryCode,
            "appVersion" to "5.2.0",
            "androidVersion" to Build.VERSION.SDK_INT.toString(),
            "deviceId" to newPreferences.oneTimeDeviceId,
            "hasPaidSubscription" to false,
            "isGuest" to true,
        )
        growthBook.configure(
            apiKey = "YOUR_GROWTHBOOK_CLIENT_KEY",
            apiHost = "https://cdn.growthbook.io/",
            attr = attributes,
        )
    }

    /**
     * Coil asks for the singleton loader here, and it always gets the one built in onCreate, so
     * every image request shares its caches.
     */
    override fun newImageLoader(context: Context): ImageLoader = coilImageLoader

    /**
     * Builds the CoreComponent on first call and caches it. It requires that Koin is started and
     * that newPreferences and keyManager are assigned, because the module arguments read them
     * through KoinJavaComponent.get or directly. Calling it before onCreate reaches startDI would
     * fail.
     */
    override fun getCoreComponent(): CoreComponent {
        if (coreComponent == null) {
            coreComponent = DaggerCoreComponent.builder()
                .contextModule(ContextModule(this))
                .preferencesModule(PreferencesModule(newPreferences))
                .storageModule(StorageModule(KoinJavaComponent.get(PaidFeatureStorage::class.java)))
                .dBModule(DBModule(KoinJavaComponent.get(DaoProvider::class.java)))
                .configurationModule(ConfigurationModule("5.2.0", "1232", "PlayStore", "com.lannorio"))
                .navigationModule(NavigationModule(UCICAppNavigation(KoinJavaComponent.get(BetaMembership::class.java))))
                .uIModule(UIModule())
                .coreHttpModule(CoreHttpModule(CacheConfigurationImpl(this)))
                .interceptorHttpModule(InterceptorHttpModule(KoinJavaComponent.get<MultiplatformInterceptors>(MultiplatformInterceptors::class.java).interceptors))
                .securityModule(SecurityModule(keyManager))
                .loginModule(
                    LoginModule(
                        token = TokenImpl(this),
                        guestLoginService = KoinJavaComponent.get(GuestLoginService::class.java),
                        emailLoginService = KoinJavaComponent.get(EmailLoginService::class.java),
                        socialLoginService = KoinJavaComponent.get(SocialLoginService::class.java),
                    ),
                )
                .multiplatformModule(
                    MultiplatformModule(
                        httpClientConfigurator = KoinJavaComponent.get(HttpClientConfigurator::class.java),
                        httpClientConfig = KoinJavaComponent.get(HttpClientConfig::class.java),
                        logger = KoinJavaComponent.get(MultiplatformLogger::class.java),
                        imageLoader = coilImageLoader,
                        localPreferences = newPreferences,
                        feedSettingsManager = KoinJavaComponent.get(FeedSettingsManager::class.java),
                        feedRemoteRepository = KoinJavaComponent.get(FeedRemoteRepository::class.java),
                        onboardingRemoteRepository = KoinJavaComponent.get(OnboardingRemoteRepository::class.java),
                        userRemoteRepository = KoinJavaComponent.get(UserRemoteRepository::class.java),
                        editionFeedsRemoteRepository = KoinJavaComponent.get(EditionFeedsRemoteRepository::class.java),
                        storiesRepositoryFactory = KoinJavaComponent.get(StoriesRemoteRepository::class.java),
                        storyOverviewRemoteRepository = KoinJavaComponent.get(StoryOverviewRemoteRepository::class.java),
                        collectionRepository = KoinJavaComponent.get(CollectionRepository::class.java),
                        androidEnvironment = KoinJavaComponent.get(MultiplatformEnvironment::class.java),
                        androidCoroutines = KoinJavaComponent.get(MultiplatformCoroutines::class.java),
                        cacheManager = KoinJavaComponent.get(CacheManager::class.java),
                        sourceRemoteRepository = KoinJavaComponent.get(SourceRemoteRepository::class.java),
                        interestRemoteRepository = KoinJavaComponent.get(InterestRemoteRepository::class.java),
                        sourceRepository = KoinJavaComponent.get(SourceRepository::class.java),
                        discoveryRepository = KoinJavaComponent.get(DiscoveryRepository::class.java),
                        userReadsManager = KoinJavaComponent.get(UserReadsManager::class.java),
                        userPolicyRemoteRepository = KoinJavaComponent.get(UserPolicyRemoteRepository::class.java),
                        searchRepository = KoinJavaComponent.get(SearchRepository::class.java),
                        subscriptionManager = KoinJavaComponent.get(SubscriptionManager::class.java),
                        purchases = KoinJavaComponent.get(MultiplatformPurchases::class.java),
                        backgroundManager = KoinJavaComponent.get(BackgroundManager::class.java),
                        interestRepository = KoinJavaComponent.get(InterestRepository::class.java),
                        insetRemoteRepository = KoinJavaComponent.get(InsetRemoteRepository::class.java),
                        platform = KoinJavaComponent.get(Platform::class.java),
                        facebookCallbackManager = KoinJavaComponent.get(CallbackManager::class.java),
                        tokenProvider = KoinJavaComponent.get(TokenProvider::class.java),
                        growthBook = growthBook,
                        betaMembership = KoinJavaComponent.get(BetaMembership::class.java),
                        pagination = KoinJavaComponent.get(Pagination::class.java),
                        colorPreferences = KoinJavaComponent.get(ColorPreferences::class.java),
                        surveyRepository = KoinJavaComponent.get(SurveyRepository::class.java),
                        alertsRepository = KoinJavaComponent.get(AlertsRepository::class.java),
                        storyRepository = KoinJavaComponent.get(StoryRepository::class.java),
                        storyPropertiesManager = KoinJavaComponent.get(StoryPropertiesManager::class.java),
                        configRepository = KoinJavaComponent.get(ConfigRepository::class.java),
                        themeManager = KoinJavaComponent.get(ThemeManager::class.java),
                        logoutService = KoinJavaComponent.get(LogoutService::class.java),
                        permissionService = KoinJavaComponent.get(PermissionService::class.java),
                        locationService = KoinJavaComponent.get(LocationService::class.java),
                        followingRepository = KoinJavaComponent.get(FollowingRepository::class.java),
                        multiplatformPostHog = KoinJavaComponent.get(MultiplatformPostHog::class.java),
                        landingScreenContentProvider = KoinJavaComponent.get(LandingScreenContentProvider::class.java),
                    ),
                )
                .build()
        }
        // Safe to assert non-null, since the block above assigns the field whenever it was null.
        return coreComponent!!
    }

    /**
     * Built on first access on top of the CoreComponent, so reading it also builds the core
     * component. Its ApplicationModule takes the widget repository and DeepLinkLauncher from Koin.
     */
    val applicationComponent: ApplicationComponent get() {
        if (appComponent == null) {
            appComponent = DaggerApplicationComponent.builder()
                .coreComponent(getCoreComponent())
                .applicationModule(ApplicationModule(KoinJavaComponent.get(GroundWidgetRepository::class.java), smartLookTracker, KoinJavaComponent.get(DeepLinkLauncher::class.java)))
                .build()
        }
        return appComponent!!
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Turns Facebook automatic event logging off before onCreate runs. Only
        // facebookTrackingController, driven by GrowthBook in startMetaTracking, can turn it back
        // on.
        FacebookSdk.setAutoLogAppEventsEnabled(false)
    }

    /**
     * One callback object serves every activity. It fixes orientation on creation, counts sessions
     * on start and stop, and forwards pause and resume to SnackbarUtils.
     */
    private fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(
            object : ActivityLifecycleCallbacks {

                // The Facebook and billing proxy activities are never forced into an orientation.
                // On API 26 (Android O) no activity is.
                private fun isOrientationExempt(activity: Activity): Boolean {
                    val isFacebook = activity is FacebookActivity
                    val isProxyBillingActivity = activity is ProxyBillingActivity

                    return isFacebook || isProxyBillingActivity || Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    if (isOrientationExempt(activity)) {
                        Timber.d("Can't apply request orientation.")
                        return
                    }
                    // Tablets keep free rotation, while every other non-exempt activity is locked
                    // to portrait.
                    if (activity.isDeviceTablet()) {
                        activity.requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
                    } else {
                        activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                    }
                }

                // Set in onActivityStopped and consumed by the next onActivityStarted. It tells a
                // rotation restart apart from a real return from the background.
                private var isActivityChangingConfigurations = false

                // Counts started activities. The move from 0 to 1 marks a return to the foreground
                // and counts as a new session. Rotating the screen restarts the activity after the
                // stop, so the count drops to 0 for a moment, but no new session is counted then.
                override fun onActivityStarted(activity: Activity) {
                    // Example: home and then back gives stop → count 0, flag false, then start →
                    // session +1. A rotation gives stop → count 0, flag true, then start → no
                    // increment, and the count returns to 1.
                    if (startedActivityCount == 0 && !isActivityChangingConfigurations) { // app comes to foreground
                        preferences.incrementSessionCount()
                    }
                    isActivityChangingConfigurations = false
                    ++startedActivityCount
                }

                override fun onActivityResumed(activity: Activity) {
                    // Only these activity types notify SnackbarUtils on resume. SplashActivity is
                    // excluded even when it is also one of them.
                    if (activity is BaseActivity ||
                        activity is BaseDragActivity ||
                        activity is MainComposeNavigationActivity ||
                        activity is FreeTrialActivity ||
                        activity is StoryPaywallActivity ||
                        activity is MigrationPaywallActivity ||
                        activity is ForYouOnboardingActivity ||
                        activity is WebActivity
                    ) {
                        if (activity !is SplashActivity) {
                            SnackbarUtils.onActivityResumed(activity)
                        }
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                    // Pause is forwarded for every activity, unlike resume, which is filtered
                    // above.
                    SnackbarUtils.onActivityPaused(activity)
                }

                override fun onActivityStopped(activity: Activity) {
                    // Read before decrementing, so the following start can see whether this stop
                    // was part of a configuration change.
                    isActivityChangingConfigurations = activity.isChangingConfigurations
                    --startedActivityCount // app goes to background
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                }
            },
        )
    }

    /**
     * The native library is loaded first, and only then is KeyManager constructed.
     */
    private fun loadNativeLibrary() {
        System.loadLibrary("native-lib")
        keyManager = KeyManager()
    }

    /**
     * Planted only after crash reporting is initialized, so Timber output from here on goes to
     * CrashlyticsTimberTree.
     */
    private fun plantTimber() {
        Timber.plant(CrashlyticsTimberTree())
    }

    private fun initCustomerIO() {
        // Receives the shared logger, so it must run after inject has filled that field.
        customerIO.configure("YOUR_CUSTOMER_IO_SITE_ID", "YOUR_CUSTOMER_IO_API_KEY", logger)
    }

    /**
     * Gives every process other than the main one its own WebView data directory on P+,
     * using the process name as suffix.
     */
    private fun initWebViewDataDirectory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()

            // The main process keeps the default directory. Only other processes of this app get
            // the process-name suffix, so they do not share WebView data with it.
            if (!TextUtils.equals(packageName, processName)) {
                try {
                    // WebView only accepts the suffix before any WebView is used in the process. A
                    // thrown exception is logged and startup goes on.
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: Exception) {
                    Timber.e(e, "initWeb failed to execute")
                }
            }
        }
    }

    private fun setupDefaultPreferences() {
        // "firstStart" defaults to true and is only read here, so these defaults apply whenever
        // the key is still unset or true.
        if (preferences.getBooleanValue("firstStart", true)) {
            preferences.setBooleanValue("auto_translate", true)

            val language = getLanguage()
            logger.logEvent("Init default language with device language $language")

            // The first supported locale whose language matches the device language wins. If none
            // matches, no language is stored.
            for (locale in UCICLocale.supportedLocales) {
                if (language == locale.language) {
                    preferences.setLanguage(locale.language, locale.displayLanguage)
                    logger.logEvent("Init default language ${locale.language} and ${locale.displayLanguage}")
                    break
                }
            }
        }

        // Sets the indicator only when the key is absent, so a value the user already chose,
        // including false, is kept.
        if (LocationUtils.isLocationPermissionGranted(this) && !preferences.containsBooleanKey("local_indicator")) {
            preferences.setBooleanValue("local_indicator", true)
        }
    }

    /**
     * The same NetworkTrackingPlugin instance is given to the HTTP client and added to Amplitude.
     * The client can only be initialized once the configuration exists, and the configuration
     * itself contains the client, so initialize runs after Configuration is built.
     */
    private fun createAmplitudeHelper(): AmplitudeHelper {
        val amplitudeNetworkTrackingPlugin = NetworkTrackingPlugin()
        val httpClient = AmplitudeHttpClient(amplitudeNetworkTrackingPlugin)
        val amplitudeConfiguration =
            Configuration(
                apiKey = "YOUR_AMPLITUDE_API_KEY",
                context = applicationContext,
                autocapture = autocaptureOptions {
                    // Autocapture is limited to what configureAutocapture enables.
                    configureAutocapture(this)
                },
                httpClient = httpClient,
            )
        httpClient.initialize(amplitudeConfiguration)
        val amplitude = Amplitude(amplitudeConfiguration)
        amplitude.add(amplitudeNetworkTrackingPlugin)
        return AmplitudeHelper(amplitude, growthBook)
    }

    private fun startMetaTracking() {
        // Null statuses are skipped. Each real status reapplies the Meta decision on the main
        // scope, so a later GrowthBook refresh can switch tracking either way.
        growthBook.growthBookStatusFlow
            .filterNotNull()
            .onEach {
                val disabled = growthBook.metaTrackingDisabled()
                facebookTrackingController.applyDecision(disabled)
            }.launchIn(coroutineScopeProvider.main)
    }

    /**
     * All AppsFlyer setup sits inside one try, so a failure is logged and does not stop onCreate.
     * The DeepLinkLauncher is attached before the session listener is registered.
     */
    private fun initAppsFlyer(currentUser: AuthUser?) {
        try {
            val appsFlyer = AppsFlyerLib.getInstance()
            appsFlyer.setCollectAndroidID(true)
            appsFlyer.enableTCFDataCollection(true)
            appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", null, applicationContext)
            afStartupHelper.setDeepLinkLauncher(deepLinkLauncher, logger)
            appsFlyer.registerSessionReadyListener {
                onAppsFlyerReady(currentUser, appsFlyer)
            }
        } catch (t: Throwable) {
            logger.logError(t, "Failed to initialize AppsFlyer")
        }
    }

    /**
     * Tells the startup helper the SDK is ready. It sets the customer user id and signals
     * onUserReady only when a user was stored at launch.
     */
    private fun onAppsFlyerReady(currentUser: AuthUser?, appsFlyer: AppsFlyerLib) {
        logger.logEvent("Appsflyer session ready")
        afStartupHelper.onAfSdkReadyToStart()
        if (currentUser == null) {
            return
        }
        appsFlyer.setCustomerUserId(currentUser.userId)
        afStartupHelper.onUserReady()
    }

    private fun initEmoji() {
        // Downloadable emoji font request to the Google Play services font provider, verified
        // against the certificate array resource.
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs,
        )
        val config = FontRequestEmojiCompatConfig(this, fontRequest)
        EmojiCompat.init(config)
    }

    /**
     * Clears the two UI flags and the lifecycle listener's events and pagination state on every
     * launch.
     */
    private fun clearCachedState() {
        preferences.setBooleanValue("hide_breaking", false)
        preferences.setBooleanValue("carousel_action", false)

        lifecycleListener.clearEvents()
        lifecycleListener.clearPagination()
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, list: List<*>?) {
    }

    private fun configureAutocapture(options: AutocaptureOptionsBuilder) {
        // Only session events are autocaptured.
        with(options) {
            +sessions
        }
    }

    /**
     * RevenueCat is configured first, because fetchStorefrontCountry reads
     * Purchases.sharedInstance. appUserID is null when no user is stored.
     */
    private fun configurePurchases() {
        val revenuCatKey = keyManager.revenuCatKey
        val appUserID = preferences.user?.userId
        multiplatformPurchases.configure(revenuCatKey, appUserID)
        coroutineScopeProvider.main.launch {
            val storeCountryCode = try {
                // The lookup is given 10 seconds. A timeout or a null result falls through to the
                // stored code, whose default is "**".
                withTimeoutOrNull(timeout) {
                    fetchStorefrontCountry()
                }
            } catch (c: CancellationException) {
                // Cancellation is rethrown so that cancelling the main scope is not treated as a
                // failed lookup.
                throw c
            } catch (e: Exception) {
                Timber.w(e, "Storefront country lookup failed")
                null
            } ?: newPreferences.getString("store_country_code", "**")
            applyStoreCountry(storeCountryCode)
        }
    }

    /**
     * Writes the code back, so the next launch falls back to this value. It then configures
     * GrowthBook with user or anonymous attributes, depending on whether a user is stored now.
     */
    private fun applyStoreCountry(storeCountryCode: String) {
        postHog.setStorefrontCountry(storeCountryCode)
        newPreferences.setString("store_country_code", storeCountryCode)
        val currentUser = preferences.user
        if (currentUser != null) {
            configureGrowthBookWithUser(currentUser, storeCountryCode)
        } else {
            configureGrowthBookAnonymous(storeCountryCode)
        }
    }

    /**
     * Attributes come from the stored user. A missing email or registration date becomes an empty
     * string, and hasPaidSubscription is the negation of isFree.
     */
    private fun configureGrowthBookWithUser(
        authUser: AuthUser,
        storeCountryCode: String,
    ) {
        // Create the attributes map
        val attributes = mapOf(
            "id" to authUser.userId,
            "email" to (authUser.email ?: ""),
            "registrationDate" to (authUser.registered ?: ""),
            "playStoreCountryCode" to storeCountryCode,
            "appVersion" to "5.2.0",
            "androidVersion" to Build.VERSION.SDK_INT.toString(),
            "deviceId" to newPreferences.oneTimeDeviceId,
            "hasPaidSubscription" to !authUser.isFree(),
            "isGuest" to authUser.isGuest(),
        )

        // Configure GrowthBook with the attributes
        growthBook.configure(
            apiKey = "YOUR_GROWTHBOOK_CLIENT_KEY",
            apiHost = "https://cdn.growthbook.io/",
            attr = attributes,
        )
    }

    /**
     * Tries the RevenueCat storefront first and falls back to the Play billing config. Each
     * callback checks isActive, so nothing resumes a continuation already cancelled by the
     * 10-second timeout.
     */
    private suspend fun fetchStorefrontCountry(): String? = suspendCancellableCoroutine { continuation ->
        val revenueCat = Purchases.sharedInstance
        revenueCat.getStorefront { storefront ->
            if (!continuation.isActive) {
                return@getStorefront
            }
            if (storefront != null) {
                continuation.resume(storefront.countryCode)
                return@getStorefront
            }
            try {
                val billingClientStarted = billingClient
                billingClientStarted.getBillingConfigAsync(
                    GetBillingConfigParams.newBuilder().build(),
                ) { billingResult, billingConfig ->
                    if (!continuation.isActive) {
                        return@getBillingConfigAsync
                    }
                    // A non-OK response or a null config yields null, which configurePurchases
                    // then replaces with the stored code.
                    val countryCode = billingConfig
                        ?.takeIf { billingResult.responseCode == BillingClient.BillingResponseCode.OK }
                        ?.countryCode
                    continuation.resume(countryCode)
                }
            } catch (e: Exception) {
                if (continuation.isActive) {
                    // A synchronous failure while calling the billing client is passed to the
                    // caller, where the catch in configurePurchases logs it and uses the fallback.
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    private fun subscribeForFeatureUpdates() {
        // Starts the feature-update subscription, tagged with the application-start label.
        paidFeatureStorage.subscribeForFeaturesUpdate("application.started")
    }

    private fun initPicasso() {
        // The CoreComponent already exists by now because inject built it, so this call reuses
        // that instance.
        PicassoUtils.initPicasso(this, getCoreComponent().providesHttpClientForImages(), jobLauncher)
    }

    /**
     * Sends the local hide-read-stories choice to the server once per signed-in install. The
     * migrated flag is set only on success, so a failed call retries on the next launch. Without a
     * user, the flag is set at once and no request is made.
     */
    private fun migrateReadStoriesPreference() {
        if (preferences.user != null &&
            !preferences.getBooleanValue("hide_read_stories_migrated", false)
        ) {
            val body =
                UserUpdateBody().apply {
                    filterViewed =
                        if (preferences.getBooleanValue("hide_read_stories", false)) {
                            "filterViewed"
                        } else {
                            "noAction"
                        }
                }
            coroutineScopeProvider.io.launch {
                // runCatching swallows every failure here, so an error only means the migration is
                // retried on the next start.
                runCatching { userRemoteRepository.updateUser(body) }
                    .onSuccess { resultUser ->
                        preferences.updateUser(resultUser.toAuthUser())
                        preferences.setBooleanValue("hide_read_stories_migrated", true)
                    }
            }
        } else {
            preferences.setBooleanValue("hide_read_stories_migrated", true)
        }
    }

    private fun enableBigQueryExport() {
        FirebaseMessaging.getInstance().setDeliveryMetricsExportToBigQuery(true)
    }

    private fun registerLifecycleObserver() {
        // Observes the process lifecycle, which covers the whole app rather than single
        // activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)
    }

    companion object {
        /**
         * Upper bound for the storefront country lookup in configurePurchases.
         */
        private val timeout: Duration = 10.toDuration(DurationUnit.SECONDS)
    }
}
