/*
 * Backs the main screen by turning repository, preference and experiment data into one-shot
 * LiveData events (search requests, post-purchase survey data, auth handoff launches) and two
 * StateFlows for the subscription banner and the trial banner offer. The trial banner offer is
 * derived by combining PostHog banner content, whether a stored user exists, and the GrowthBook
 * pricing variant. Background work runs on the injected IO scope: reconciling server feed options
 * with stored profiles and custom feeds, syncing the user's time zone, and creating auth handoff
 * tokens. The activity and application hooks start the time zone check, the geo job, the feed
 * check and one-time user property tracking. Each non-null GrowthBook status update re-posts the
 * survey data.
 */
package vc.ucic.uciccore

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rennomex.core.livedata.SingleLiveDataEvent
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.client.BackendRefreshReason
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.AnalyticsRemoteRepository
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.auth.AuthHandoffLaunch
import com.rennomex.multiplatform.ui.auth.AuthHandoffLink
import com.rennomex.multiplatform.ui.auth.AuthHandoffPricing
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import com.rennomex.multiplatform.ui.subscription.PremiumPricingTier
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.multiplatform.ui.subscription.TrialBannerOffer
import com.rennomex.multiplatform.ui.subscription.TrialBannerState
import com.rennomex.multiplatform.ui.subscription.forPricingVariant
import com.rennomex.multiplatform.ui.subscription.shouldShowSubscriptionBanner
import com.rennomex.multiplatform.ui.subscription.trialBannerContent

import java.util.TimeZone
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import timber.log.Timber

import vc.ucic.AnalyticsHelper
import vc.ucic.data.structures.OnboardingProfile
import vc.ucic.data.structures.SpecialFeed
import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.JobLauncher
import vc.ucic.search.ItemSearchWithProperties
import vc.ucic.state.SubscriptionBannerState

class MainViewModel(
    application: Application,
    val logger: MultiplatformLogger,
    val preferences: Preferences,
    private val jobLauncher: JobLauncher,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val analyticsRepository: AnalyticsRemoteRepository,
    private val userRepository: UserRemoteRepository,
    private val feedRepository: FeedRemoteRepository,
    private val growthBook: MultiplatformGrowthBook,
    private val coroutineScopeProvider: CoroutineScopeProvider,
    postHog: MultiplatformPostHog
) : BaseViewModel(application) {
    /**
     * Stored user JSON may hold fields that AuthUser does not declare; with this setting decoding
     * skips them instead of failing.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * Guards trackUserPropertiesOnce so user properties are sent at most once per ViewModel
     * instance; it is flipped only after the tracking call returns.
     */
    private var userPropertiesPending = true

    private val _searchLiveData = MutableLiveData<SingleLiveDataEvent<ItemSearchWithProperties>>()
    /**
     * Receives "local<millis>" after a cached-only or failed feed check and "remote<millis>" after
     * a server reconciliation; the timestamp makes every posted value distinct.
     */
    private val feedRefreshTrigger = MutableLiveData<String>()
    private val _surveyLiveData: MutableLiveData<SingleLiveDataEvent<SurveyData>> = MutableLiveData()
    private val _authHandoffLiveData = MutableLiveData<SingleLiveDataEvent<AuthHandoffLaunch>>()
    /**
     * Starts as FREE and hidden, and changes only when getSubscriptionBanner finds a stored user.
     */
    private val _bannerStateFlow = MutableStateFlow(SubscriptionBannerState(SubscriptionStatus.FREE, false))
    /**
     * combine emits only after all three sources have emitted once; onStart gives the sign-in
     * source an immediate first value, and it re-checks the stored user only when the "user" key
     * changes. The pricing variant falls back to an empty string when the experiment is missing or
     * is not a string experiment.
     */
    val trialBannerOffer: StateFlow<TrialBannerState<TrialBannerOffer>> = combine(
        postHog.trialBannerContent(),
        localPreferencesRepository.changeEventFlow
            .filter { it.key == "user" }
            .onStart<Any> { emit(Unit) }
            .map { loadStoredUser() != null }
            .distinctUntilChanged(),
        growthBook.growthBookStatusFlow.map {
            (growthBook.getExperiment("usPremiumPricingExperiment")
                    as? GrowthBookExperiment.GrowthBookExperimentString)
                ?.value
                .orEmpty()
        }.distinctUntilChanged(),
    ) { bannerContentState, isSignedIn, pricingVariant ->
        val availableBanner = when (bannerContentState) {
            is TrialBannerState.Available ->
                TrialBannerState.Available(bannerContentState.value)
                    .takeIf { bannerContentState.value.isVisibleTo(isSignedIn) }
            // Loading and Unavailable pass through unchanged, while Available content is kept only
            // if isVisibleTo(isSignedIn) accepts it; otherwise takeIf yields null.
            TrialBannerState.Loading ->
                TrialBannerState.Loading
            TrialBannerState.Unavailable ->
                TrialBannerState.Unavailable
        }

        // A null here means the content was hidden for the current sign-in state, so it collapses
        // into Unavailable together with the real Unavailable case.
        when (availableBanner) {
            TrialBannerState.Loading ->
                TrialBannerState.Loading
            TrialBannerState.Unavailable,
            null ->
                TrialBannerState.Unavailable
            is TrialBannerState.Available -> {
                val campaign = availableBanner.value
                // Runs the preference read on the IO scope's dispatcher; removing the Job key
                // keeps the block a child of the combine coroutine, so it is cancelled together
                // with the flow rather than following the IO scope's job.
                val storeCountryCode = withContext(
                    coroutineScopeProvider.io.coroutineContext.minusKey(Job)
                ) {
                    // "**" is the default when no country is stored, and unlike
                    // buildAuthHandoffPricing it is passed on unchanged as the offer's country.
                    localPreferencesRepository.getString("store_country_code", "**")
                }
                // Picks the campaign matching the variant; when none matches, orEmpty substitutes
                // an empty value, so the offer is still Available.
                val pricingOffer = campaign.campaigns.forPricingVariant(pricingVariant)
                TrialBannerState.Available(
                    TrialBannerOffer(
                        content = campaign,
                        campaign = pricingOffer.orEmpty(),
                        country = storeCountryCode
                    )
                )
            }
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(TRIAL_BANNER_STOP_TIMEOUT_MILLIS),
        TrialBannerState.Loading
    )

    val searchLiveData: LiveData<SingleLiveDataEvent<ItemSearchWithProperties>>
        get() = _searchLiveData

    val surveyLiveData: LiveData<SingleLiveDataEvent<SurveyData>>
        get() = _surveyLiveData

    val authHandoffLiveData: LiveData<SingleLiveDataEvent<AuthHandoffLaunch>>
        get() = _authHandoffLiveData

    val bannerStateFlow: StateFlow<SubscriptionBannerState>
        get() = _bannerStateFlow.asStateFlow()

    /**
     * Reads the pricing variant without an empty-string fallback, so a missing or non-string
     * experiment passes null to the tier lookup. A stored country such as "US" is kept, while a
     * blank value or "**" becomes null; both reads happen synchronously on the caller's thread.
     */
    internal fun buildAuthHandoffPricing(): AuthHandoffPricing {
        val pricingVariant =
            (growthBook.getExperiment("usPremiumPricingExperiment")
                    as? GrowthBookExperiment.GrowthBookExperimentString)
                ?.value
        return AuthHandoffPricing(
            tier = PremiumPricingTier.forPricingVariant(pricingVariant),
            // "**" marks an unknown store country
            storeFrontCountryCode = localPreferencesRepository.getString("store_country_code", "**")
                .takeIf { it.isNotBlank() && it != "**" }
        )
    }

    /**
     * Every non-null GrowthBook status triggers a fresh survey post, so the survey flag follows
     * experiment changes; null statuses are skipped.
     */
    init {
        growthBook.growthBookStatusFlow
            .onEach {
                if (it != null) {
                    logger.logEvent("Subscribe flow products growthbook status update, refetch products")
                    updateSurveyData()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * showSurvey is false when the experiment is missing or not a boolean experiment, and
     * surveyWasNotStarted is true until "survey_donepostPurchase" is stored as true. postValue
     * lets this run from any thread.
     */
    private fun updateSurveyData() {
        val showSurvey =
            (growthBook.getExperiment("postPurchaseSurvey")
                    as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value ?: false
        val trialPurchaseMade = preferences.getBooleanValue("trialPurchase", false)
        val postPurchaseVisible =
            !preferences.getBooleanValue("survey_donepostPurchase", false)

        _surveyLiveData.postValue(
            SingleLiveDataEvent(
                SurveyData(
                    growthbookFlag = showSurvey,
                    freeTrialWasStarted = trialPurchaseMade,
                    surveyWasNotStarted = postPurchaseVisible
                )
            )
        )
    }

    /**
     * Reconciles the stored profiles and custom feeds with the server's feed options and marks
     * feeds the user has not seen yet. With onlyOffline set, stored data is parsed but only a
     * local refresh is triggered. Every failure other than cancellation, including a parse failure
     * of stored JSON, is logged and a local refresh is posted.
     */
    fun checkEditions(
        onlyOffline: Boolean,
        refreshReason: String = "main.feed_options_refresh"
    ) {
        // The BackendRefreshReason is added to the launched coroutine's context alongside the IO
        // scope's own elements.
        coroutineScopeProvider.io.launch(BackendRefreshReason(refreshReason)) {
            try {
                val customFeeds = preferences.customFeeds
                val profiles = preferences.profiles
                val parsedProfiles: List<OnboardingProfile> = if (profiles.isNotEmpty()) {
                    Gson().fromJson(profiles, object : TypeToken<List<OnboardingProfile>>() {}.type)
                } else {
                    emptyList()
                }
                val parsedCustomFeeds: List<SpecialFeed> = if (customFeeds.isNotEmpty()) {
                    Gson().fromJson(customFeeds, object : TypeToken<List<SpecialFeed>>() {}.type)
                } else {
                    emptyList()
                }

                if (onlyOffline) {
                    feedRefreshTrigger.postValue("local${System.currentTimeMillis()}")
                    return@launch
                }

                val feedOptions = feedRepository.getFeedOptions()

                // Only "top" options become profiles and only "inFocus" options become custom
                // feeds; options of any other type are dropped. An option is new when no stored
                // entry has the same id, e.g. stored ids [a] and server top ids [a, b] mark only b
                // as new.
                val checkedProfiles = feedOptions.filter {
                    it.feedType == "top"
                }.map {
                    val isNew =
                        parsedProfiles.firstOrNull { profile -> profile.id == it.feedId } == null
                    OnboardingProfile(
                        id = it.feedId,
                        iconUrl = "",
                        name = it.name,
                        description = "",
                        isNew = isNew
                    )
                }

                val checkedCustomFeeds = feedOptions.filter {
                    it.feedType == "inFocus"
                }.map {
                    val isNew =
                        parsedCustomFeeds.firstOrNull { specialFeed -> specialFeed.id == it.feedId } == null
                    SpecialFeed(
                        id = it.feedId,
                        name = it.name,
                        isNew = isNew
                    )
                }

                // New-feed dots are only ever set to true here, keyed as "new_feed_dot" plus the
                // feed id (b gives "new_feed_dotb"); this method never clears them.
                checkedProfiles.forEach {
                    if (it.isNew) {
                        preferences.setBooleanValue("new_feed_dot" + it.id, true)
                    }
                }

                checkedCustomFeeds.forEach {
                    if (it.isNew) {
                        preferences.setBooleanValue("new_feed_dot" + it.id, true)
                    }
                }

                // Raises the editions button flag when at least one profile or custom feed is new;
                // when nothing is new the flag is left as it was.
                if (checkedProfiles.any { it.isNew } || checkedCustomFeeds.any { it.isNew }) {
                    preferences.setBooleanValue("editions_button_2", true)
                }

                // The stored lists are replaced by the server-derived ones, so feeds the server no
                // longer returns disappear and the next run compares against this result.
                preferences.setStringValue("profiles", Gson().toJson(checkedProfiles))
                preferences.setStringValue("custom_feeds_new", Gson().toJson(checkedCustomFeeds))

                feedRefreshTrigger.postValue("remote${System.currentTimeMillis()}")
            } catch (e: Throwable) {
                // On the JVM, kotlinx coroutine cancellation uses this same exception type, so
                // rethrowing it lets cancellation propagate instead of being logged as a failure.
                if (e is CancellationException) throw e
                Timber.e(e, "checkEditions() failed")
                feedRefreshTrigger.postValue("local${System.currentTimeMillis()}")
            }
        }
    }

    private fun checkUserTimeZoneId() {
        // Compares the server's stored zone id with the device default (for example
        // "Europe/Berlin") and sends an update only when they differ. It does nothing without a
        // stored user, and every throwable, cancellation included, is logged and swallowed.
        coroutineScopeProvider.io.launch(BackendRefreshReason("main.activity_created.timezone")) {
            try {
                val user = loadStoredUser()
                if (user != null) {
                    val userDto = userRepository.getUser(user.userId)
                    val tid = TimeZone.getDefault().id

                    if (userDto.timeZoneId != tid) {
                        val userUpdateBody = UserUpdateBody()
                        userUpdateBody.timeZoneId = tid
                        userRepository.updateUser(userUpdateBody)
                    }
                }
            } catch (e: Throwable) {
                Timber.e(e, "checkUserTimeZoneId() failed")
            }
        }
    }

    /**
     * Returns null without a network call when no user is stored or the stored user fails to
     * decode, because runCatching turns the decode error into null. Cancellation is rethrown,
     * while API and other exceptions are logged only by class name and produce null.
     */
    suspend fun fetchAuthHandoffToken(): String? {
        runCatching { loadStoredUser() }.getOrNull() ?: return null
        return try {
            userRepository.createAuthHandoffToken()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: GroundApiException) {
            Timber.e("Unable to create an auth handoff token (%s)", GroundApiException::class.java.simpleName)
            null
        } catch (error: Exception) {
            Timber.e("Unable to create an auth handoff token (%s)", error.javaClass.simpleName)
            null
        }
    }

    /**
     * An empty stored string means signed out; any other string is decoded, and a decode failure
     * propagates to the caller.
     */
    fun loadStoredUser(): AuthUser? {
        val userString = localPreferencesRepository.getString("user")
        if (userString == "") {
            return null
        } else {
            return json.decodeFromString<AuthUser>(userString)
        }
    }

    private fun trackUserPropertiesOnce() {
        if (!userPropertiesPending) return
        AnalyticsHelper(analyticsRepository, growthBook, coroutineScopeProvider).trackUserProperties()
        userPropertiesPending = false
    }

    /**
     * The banner counts the trial as paid when any one of the three flags is true, and visibility
     * receives the negation. For example, trialPurchaseMade = true with both survey flags false
     * passes false. Without a stored user the state is left unchanged, and decode failures are
     * caught and logged.
     */
    fun getSubscriptionBanner(
        trialPurchaseMade: Boolean,
        surveyDonePostPurchase: Boolean,
        surveyDonePostFreeTrial: Boolean
    ) {
        viewModelScope.launch {
            try {
                loadStoredUser()?.let { user ->
                    val trialPaid =
                        trialPurchaseMade || surveyDonePostPurchase || surveyDonePostFreeTrial
                    _bannerStateFlow.value = SubscriptionBannerState(
                        status = SubscriptionStatus.fromString(user.subscriptionStatus),
                        isVisible = shouldShowSubscriptionBanner(user.subscriptionStatus, !trialPaid)
                    )
                }
            } catch (e: Throwable) {
                Timber.e(e, "getSubscriptionStatusUpdate() failed")
            }
        }
    }

    fun onActivityCreate() {
        checkUserTimeZoneId()
    }

    /**
     * Starts the geo update job, a full server feed check and one-time property tracking, in that
     * order, each time it is called; only the tracking step is limited to one run.
     */
    fun onApplicationStart(activity: Activity) {
        jobLauncher.launchGeoSingleUpdateJob(activity)
        checkEditions(false, "main.activity_resumed.feed_options")
        trackUserPropertiesOnce()
    }

    /**
     * Builds the launch on the IO dispatcher, again without the IO Job, so it stays a child of the
     * viewModelScope coroutine. The result is then assigned with value on the viewModelScope
     * dispatcher.
     */
    fun openAuthHandoff(authHandoffLink: AuthHandoffLink) {
        viewModelScope.launch {
            val authHandoffLaunch = withContext(
                coroutineScopeProvider.io.coroutineContext.minusKey(Job)
            ) {
                AuthHandoffLaunchLambda(this@MainViewModel, authHandoffLink)()
            }
            _authHandoffLiveData.value = SingleLiveDataEvent(authHandoffLaunch)
        }
    }

    /**
     * Posts from the IO scope, so postValue is required; the request is tagged EVENT, while
     * startInterestSearch tags the same payload INTEREST.
     */
    fun startArticleSearch(text: String, properties: HashMap<String, Any>) {
        coroutineScopeProvider.io.launch {
            _searchLiveData.postValue(SingleLiveDataEvent(ItemSearchWithProperties(text, EVENT, properties)))
        }
    }

    fun startInterestSearch(text: String, properties: HashMap<String, Any>) {
        coroutineScopeProvider.io.launch {
            _searchLiveData.postValue(SingleLiveDataEvent(ItemSearchWithProperties(text, INTEREST, properties)))
        }
    }

    fun updateGrowthBook() {
        growthBook.refresh()
    }

    /**
     * EVENT and INTEREST are the type tags carried by ItemSearchWithProperties, and the timeout is
     * the WhileSubscribed grace period of trialBannerOffer in milliseconds.
     */
    companion object {
        const val EVENT = "event"
        const val INTEREST = "interest"
        const val TRIAL_BANNER_STOP_TIMEOUT_MILLIS = 5_000L
    }
}
