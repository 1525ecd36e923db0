/*
 * Decides which free-trial paywall a user sees and carries out the purchase that follows. In init,
 * the product list and the GrowthBook status flow are combined, and each pair goes to
 * loadTrialVariant, either inline or in offerJob, until trialHandled is set. loadTrialVariant
 * awaits the eligibility result, filters the offers and stores the selected offer, the fallback
 * offer and the multi-page flag, then publishes one trialVariant. For the built-in pages,
 * showGeneralError and loadTrialContent turn the stored offer into uiStateTrial content. Built-in
 * purchases go from startFreeTrial to the purchases callback handlePurchaseResult, while Dornetia
 * purchases go through handleDornetiaPurchase and report only on dornetiaPurchaseState.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.BackendRefreshReason
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.multiplatform.ui.core.isPro
import com.rennomex.multiplatform.ui.core.getSubscription
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.domain.subscription.refreshPaywallSubscription
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.posthog.SubscriptionPagePosthogProperties
import com.rennomex.multiplatform.ui.posthog.SubscriptionPagePosthogTracker
import com.rennomex.multiplatform.ui.posthog.toPagePosthogProperties
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.multiplatform.ui.dornetia.DornetiaPageInfo
import com.rennomex.multiplatform.ui.tracking.trackPaywallImpression
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.please_restart_app_or_try_later
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_subscription
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days

/**
 * The key values equal the literal keys read from SavedStateHandle below, so a value changed here
 * must also change there for the argument to be found.
 */
const val FREE_TRIAL_TRACKING_ENTRY_POINT = "freeTrialTrackingEntryPoint"
const val FREE_TRIAL_TRACKING_ENTRY_POINT_YOUR_ACCOUNT = "Your Account"
const val FROM_ONBOARDING = "onboarding"
const val FOR_LOCKED_FEATURE = "forLockedFeature"

/**
 * securityKeyProvider is not kept as a field; init reads its key once and hands it to configure.
 */
class FreeTrialViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val stringProvider: StringProvider,
    private val configRepository: ConfigRepository,
    private val purchases: MultiplatformPurchases,
    private val environment: MultiplatformEnvironment,
    private val logger: MultiplatformLogger,
    securityKeyProvider: SecurityKeyProvider,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val cacheManager: CacheManager,
    private val subscriptionManager: SubscriptionManager,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val growthBook: MultiplatformGrowthBook,
    private val coroutines: MultiplatformCoroutines,
    private val userRemoteRepository: UserRemoteRepository,
) : ViewModel() {
    /**
     * Records paywall presented and dismissed events for both the Ground and the Dornetia tracking
     * methods below.
     */
    private val posthogTracker = SubscriptionPagePosthogTracker(logger)
    /**
     * toRoute may throw when the saved state can't be decoded as a TrialScreen route; runCatching
     * turns that into null, so each argument below falls back to its plain key or its default.
     */
    private val trialScreenRoute = runCatching {
        savedStateHandle.toRoute<ScreenRoutes.TrialScreen>()
    }.getOrNull()
    /**
     * Each argument is resolved in the same order: a plain saved-state key, then the typed route's
     * field, then a default. For example, with no "onboarding" key and a route whose
     * fromOnboarding is true, this is true.
     */
    val fromOnboarding: Boolean = savedStateHandle.get<Boolean>("onboarding")
        ?: trialScreenRoute?.fromOnboarding
        ?: false
    /**
     * Left null when neither source has it; getEntryPoint then substitutes its default, and it
     * treats a blank value the same way.
     */
    private val entryPoint: String? = savedStateHandle.get<String>("freeTrialTrackingEntryPoint")
        ?: trialScreenRoute?.entryPoint
    /**
     * Null means no filtering: fetchProducts receives null and loadTrialVariant keeps every offer.
     */
    private val offerTypeFilter: String? = savedStateHandle.get<String>("type")
        ?: trialScreenRoute?.type
    /**
     * Declared before eligibilityDeferred, which reads it. A locked-feature entry skips the
     * subscriber check and counts as eligible in loadTrialVariant.
     */
    private val forLockedFeature: Boolean = savedStateHandle.get<Boolean>("forLockedFeature")
        ?: trialScreenRoute?.forLockedFeature
        ?: false

    /**
     * Starts as Loading and is overwritten, with no checks, by the step methods, loadTrialContent,
     * showGeneralError and the purchase handlers.
     */
    private val uiStateFlow = MutableStateFlow<FreeTrialUiState>(FreeTrialUiState.Loading)
    /**
     * Returns the mutable flow itself, typed as read-only so callers can only observe it.
     */
    val uiStateTrial: StateFlow<FreeTrialUiState>
        get() = uiStateFlow

    /**
     * Written together with fallbackOffer and hasTrialOffers on each pass of loadTrialVariant that
     * gets past eligibility; showGeneralError reads all three to decide what to show.
     */
    private var selectedOffer: SubscriptionOffer? = null
    private var fallbackOffer: SubscriptionOffer? = null
    /**
     * True whenever the filtered offer list is non-empty, even if no entry in it has a trialType.
     */
    private var hasTrialOffers: Boolean = false
    /**
     * Set from an experiment on each loadTrialVariant pass. It decides between the step pages and
     * direct content, and which screen name is sent with events.
     */
    private var isMultiPageExperiment: Boolean = false
    /**
     * Once true, both the init collector and loadTrialVariant ignore further offer or status
     * emissions, so the published variant stops changing.
     */
    private var trialHandled: Boolean = false
    /**
     * Holds the background loadTrialVariant run started when offers arrive while the GrowthBook
     * status is still null. The collector starts a new run only when none is active, and cancels
     * it when offers are empty or a status arrives.
     */
    private var offerJob: Job? = null
    /**
     * Starts as Loading; loadTrialVariant replaces it with the variant the screen should render.
     */
    private val trialVariantFlow = MutableStateFlow<FreeTrialVariant>(FreeTrialVariant.Loading)
    val trialVariant: StateFlow<FreeTrialVariant>
        get() = trialVariantFlow
    /**
     * Moves from Idle to Loading, then to Complete or Error. Only Idle can move to Loading and
     * nothing in this class sets it back to Idle, so every purchase callback after the first is
     * ignored.
     */
    private val dornetiaPurchaseStateFlow = MutableStateFlow<FreeTrialDornetiaPurchaseState>(FreeTrialDornetiaPurchaseState.Idle)
    val dornetiaPurchaseState: StateFlow<FreeTrialDornetiaPurchaseState> =
        dornetiaPurchaseStateFlow.asStateFlow()

    /**
     * async on viewModelScope starts at construction and can begin running before the constructor
     * finishes, so the block reads only forLockedFeature, which is declared above, and the
     * currentUser getter. The result is computed once and shared by every await in
     * loadTrialVariant; users who are not Pro, and locked-feature entries, get false at once.
     */
    private val eligibilityDeferred: Deferred<Boolean> = viewModelScope.async {
        val user = currentUser
        if (!user.isPro() || forLockedFeature) return@async false

        // No file names the server request that tells whether a subscriber may start a trial, so
        // the check refuses: a subscriber is never taken as eligible.
        false
    }

    /**
     * Read from the preferences on every access instead of being cached, so each check sees what
     * the preferences hold at that moment.
     */
    val currentUser: AuthUser?
        get() = environment.appPreferences.user

    /**
     * Maps the subscription status to the plan label sent with paywall impressions. For example,
     * SUPPORTER gives "Vantage", and any status not listed falls through to "Pro".
     */
    val planName: String
        get() = when (currentUser.getSubscription()) {
            SubscriptionStatus.INVALID,
            SubscriptionStatus.UNKNOWN,
            SubscriptionStatus.FREE -> "Free"

            SubscriptionStatus.PREMIUM -> "Premium"
            SubscriptionStatus.SUPPORTER,
            SubscriptionStatus.VANTAGE -> "Vantage"

            else -> "Pro"
        }

    init {
        // combine emits only after both flows have emitted once, then again on every change of
        // either, each time pairing the latest offers with the latest GrowthBook status.
        purchases.products.combine(growthBook.growthBookStatusFlow) { offers, status ->
            Pair(offers, status)
        }.onEach { (offers, offerStatus) ->
            if (trialHandled) {
                return@onEach
            }

            // Empty or missing offers, or a non-null status, are handled inline after any
            // background run is cancelled, so the collector waits for this pass to finish.
            // Non-empty offers with a null status go to a background job, and repeated emissions
            // while that job runs start no duplicate. For example, offers [A] with a null status
            // launch the job; when a status then arrives, the job is cancelled and [A] is loaded
            // inline.
            if (offers.isNullOrEmpty() || offerStatus != null) {
                offerJob?.cancel()
                loadTrialVariant(offers)
            } else if (offerJob == null || offerJob?.isActive == false) {
                offerJob = viewModelScope.launch {
                    loadTrialVariant(offers)
                }
            }
        }.launchIn(viewModelScope)

        // Called after the collector is launched, so the collector is already in place when the
        // product request starts.
        configure(
            securityKeyProvider.revenuCatKey,
            environment.appPreferences.user,
        )
    }

    private fun configure(revenueCatKey: String, user: AuthUser?) {
        // Runs on the io scope, so init doesn't wait for it. fetchProducts starts only after
        // configure returns, and the user id is null when there is no user.
        coroutines.io.launch {
            purchases.configure(revenueCatKey, user?.userId)
            val pricingExperiment = growthBook.getExperiment("usPremiumPricingExperiment")
            purchases.fetchProducts(offerTypeFilter, null, true, pricingExperiment)
        }
    }

    // Entry point reported with paywall impressions and onboarding events
    private fun getPaywallEntryPoint(): String =
        getEntryPoint(if (fromOnboarding) "onboarding-flow" else "in-app-banner")

    // Entry point reported to PostHog
    private fun getTrackingEntryPoint(): String {
        // Unlike getPaywallEntryPoint, onboarding always reports "onboarding_flow" here, even when
        // an entry point was passed. For example, onboarding with the entry point "Your Account"
        // reports "Your Account" as the paywall entry point but "onboarding_flow" to PostHog.
        if (fromOnboarding) {
            return "onboarding_flow"
        }
        return getEntryPoint("in_app_banner")
    }

    /**
     * Depends on isMultiPageExperiment, so it returns "Legacy" until loadTrialVariant has set that
     * flag.
     */
    private fun getExperimentName(): String {
        if (isMultiPageExperiment) {
            return "Exp - Ground News Multi-Page Jan Nobel"
        }
        return "Legacy"
    }

    // Uses the entry point passed to the screen unless it is missing or blank
    private fun getEntryPoint(default: String): String =
        entryPoint?.takeIf { it.isNotBlank() } ?: default

    /**
     * The first matching case wins, so the two Vantage types override any product id, and the
     * trial ids are tested before the plain price ids. For example, "x.us39.mnthtrl" gives
     * "Premiumus3999monthtrial", while an id that matches none of the cases falls through to
     * "Premiumus2999".
     */
    private fun getTrialProductName(productId: String, subscriptionType: SubscriptionType?): String = when {
        subscriptionType == SubscriptionType.VANTAGE_YEARLY -> "Vantage"
        subscriptionType == SubscriptionType.VANTAGE_MONTHLY -> "Vantage"
        productId.contains("us39.mnthtrl") -> "Premiumus3999monthtrial"
        productId.contains("us49.mnthtrl") -> "Premiumus4999monthtrial"
        productId.contains("us3999") -> "Premiumus3999"
        productId.contains("us4499") -> "Premiumus4499"
        productId.contains("us4999") -> "Premiumus4999"
        else -> "Premiumus2999"
    }

    /**
     * Switches to the io context and suspends the caller until the configuration has been read;
     * every error state built in this class awaits it.
     */
    suspend fun getConfig(): Configuration {
        return withContext(coroutines.ioContext) {
            configRepository.getConfig(false)
        }
    }

    /**
     * showGeneralError shows trial content when an offer is stored, and builds an error only when
     * nothing else applies.
     */
    fun goToContent() {
        viewModelScope.launch {
            showGeneralError()
        }
    }

    /**
     * The step methods replace the state outright, whatever it was, including Loading or an error.
     */
    fun goToStepOne() {
        uiStateFlow.value = FreeTrialUiState.Step1
    }

    fun goToStepTwo() {
        uiStateFlow.value = FreeTrialUiState.Step2
    }

    fun goToStepThree() {
        uiStateFlow.value = FreeTrialUiState.Step3
    }

    fun goToStepFour() {
        uiStateFlow.value = FreeTrialUiState.Step4
    }

    fun trackGroundPaywallImpression() {
        // The PostHog presented event needs an offer, so it is sent only while the state is
        // Content with an offer; the paywall impression below is logged in every case.
        val contentState = uiStateFlow.value
        if (contentState is FreeTrialUiState.Content) {
            contentState.subscriptionOffer?.let { offer ->
                posthogTracker.presented(
                    offer.toPagePosthogProperties(
                        entryPoint = getTrackingEntryPoint(),
                        introductory = true,
                    ),
                )
            }
        }
        trackPaywallImpression(
            source = "Ground",
            screen = getExperimentName(),
        )
    }

    private fun trackPaywallImpression(
        source: String,
        campaign: String? = null,
        screen: String? = null,
    ) {
        // planName and the entry point are read at call time, so the impression reflects the user
        // and the arguments as they are then.
        logger.trackPaywallImpression(getPaywallEntryPoint(), planName, source, campaign, screen)
    }

    fun trackPageDismissed(accepted: Boolean = false) {
        // Within this class, true is passed only from the completed-purchase paths; skips use the
        // default false.
        posthogTracker.dismissed(accepted)
    }

    // Onboarding Analytics - include offerType
    fun trackOnboardingEvent(
        option: String,
        productId: String,
        closeButtonType: String,
        offerType: String,
        screen: String,
        subscriptionType: SubscriptionType? = null,
    ) {
        // The Trial value comes from the product id and type through getTrialProductName, and
        // EntryPoint uses the paywall form of the entry point, not the PostHog form.
        val eventProperties = persistentMapOf(
            "Option" to option,
            "CloseButton" to closeButtonType,
            "OfferType" to offerType,
            "EntryPoint" to getPaywallEntryPoint(),
            "Trial" to getTrialProductName(productId, subscriptionType),
            "screen" to screen,
        )
        logger.logAmplitudeEvent("Onboarding-FreeTrial", eventProperties)
    }

    // Method to track Skip event
    fun trackSkipEvent(
        subscriptionType: SubscriptionType,
        productId: String,
        closeButtonType: String,
    ) {
        // The dismissal is reported first, then a Decline event with an empty offer type and the
        // current experiment screen name.
        trackPageDismissed()
        // Track Skip without offerType
        trackOnboardingEvent(
            option = "Decline",
            productId = productId,
            closeButtonType = closeButtonType,
            offerType = "",
            screen = getExperimentName(),
            subscriptionType = subscriptionType,
        )
    }

    // Method to track Start Trial event
    fun trackStartTrialEvent(
        subscriptionType: SubscriptionType,
        closeButtonType: String,
        offerType: String,
        productId: String,
    ) {
        trackOnboardingEvent(
            option = "Accept",
            productId = productId,
            closeButtonType = closeButtonType,
            offerType = offerType,
            screen = getExperimentName(),
            subscriptionType = subscriptionType,
        )
    }

    fun trackDornetiaPaywallImpression(
        campaign: String,
        screen: String?,
        pageInfo: DornetiaPageInfo? = null,
    ) {
        // Only an explicit isTrial of false gives "paywall". A missing pageInfo or a null isTrial
        // is reported as "introductory_offer", with a null offer id and price.
        posthogTracker.presented(
            SubscriptionPagePosthogProperties(
                if (pageInfo?.isTrial == false) "paywall" else "introductory_offer",
                getTrackingEntryPoint(),
                pageInfo?.offerId,
                pageInfo?.price,
                pageInfo?.isTrial,
            ),
        )
        trackPaywallImpression(source = "Dornetia", campaign = campaign, screen = screen)
    }

    fun trackDornetiaSkipEvent(
        productId: String?,
        closeButtonType: String,
    ) {
        // The dismissal is reported even when productId is null, because it comes before the early
        // return.
        trackPageDismissed()
        // Nothing to track without a product
        if (productId == null) return

        // Track Skip without offerType
        trackOnboardingEvent(
            option = "Decline",
            productId = productId,
            closeButtonType = closeButtonType,
            offerType = "",
            screen = "Exp - Dornetia Campaign",
        )
    }

    fun trackDornetiaStartTrialEvent(
        productId: String,
        closeButtonType: String,
        offerType: String,
    ) {
        trackOnboardingEvent(
            option = "Accept",
            productId = productId,
            closeButtonType = closeButtonType,
            offerType = offerType,
            screen = "Exp - Dornetia Campaign",
        )
    }

    fun startFreeTrial(
        subscriptionType: SubscriptionType,
        subscriptionOffer: SubscriptionOffer,
        productId: String,
        offerType: String,
        closeButtonType: String,
    ) {
        // productId and offerType are used only for this tracking call; the purchase itself uses
        // the subscription type and the offer.
        trackStartTrialEvent(subscriptionType, closeButtonType, offerType, productId)

        val subscription = environment.appPreferences.user
        val subscriptionId = subscription?.activeSubscription
        // Loading stays on screen until handlePurchaseResult replaces it. The user's active
        // subscription id, which is null without a user, goes with the purchase.
        uiStateFlow.value = FreeTrialUiState.Loading
        // handlePurchaseResult is passed as the callback, so the outcome arrives there rather than
        // as a return value.
        purchases.purchaseSubscription(subscriptionType, subscriptionOffer, subscriptionId, ::handlePurchaseResult)
    }

    private fun handlePurchaseResult(result: PurchaseSubscriptionResult) {
        // A new purchase refreshes the subscription before completing, and a downgrade completes
        // at once. A user cancel goes back through showGeneralError, and any other error shows an
        // error state.
        when (result) {
            is PurchaseSubscriptionResult.PurchaseSuccess -> {
                trackPageDismissed(accepted = true)
                // The refresh runs on the io scope with BackendRefreshReason in the coroutine
                // context. PurchaseComplete is set only after the refresh returns, so the guest
                // check reads the user at that point.
                coroutines.io.launch(BackendRefreshReason("free_trial.purchase_completed")) {
                    subscriptionManager.refreshPaywallSubscription(
                        environment.appPreferences,
                        paidFeatureStorage,
                        cacheManager,
                        "free_trial.purchase_completed",
                    )
                    uiStateFlow.value = FreeTrialUiState.PurchaseComplete(currentUser.isGuest(), fromOnboarding)
                }
            }

            is PurchaseSubscriptionResult.DowngradeSuccess -> {
                trackPageDismissed(accepted = true)
                uiStateFlow.value = FreeTrialUiState.PurchaseComplete(currentUser.isGuest(), fromOnboarding)
            }

            is PurchaseSubscriptionResult.PurchaseError -> {
                // A user cancel is not shown as a failure: showGeneralError restores the content
                // for a stored offer.
                if (result.userCanceled) {
                    viewModelScope.launch {
                        showGeneralError()
                    }
                } else {
                    viewModelScope.launch {
                        uiStateFlow.value = FreeTrialUiState.Error(
                            message = stringProvider.getString(Res.string.something_went_wrong_subscription),
                            subMessage = stringProvider.getString(Res.string.please_restart_app_or_try_later),
                            configuration = getConfig(),
                            user = environment.appPreferences.user,
                            fromOnboarding = fromOnboarding,
                        )
                    }
                }
            }
        }
    }

    fun onDornetiaPurchaseCompleted(productId: String) {
        handleDornetiaPurchase(restored = false, productId = productId)
    }

    fun onDornetiaPurchaseRestored() {
        handleDornetiaPurchase(restored = true)
    }

    private fun handleDornetiaPurchase(
        restored: Boolean,
        productId: String? = null,
    ) {
        // compareAndSet lets only the first callback move Idle to Loading; any later or concurrent
        // call returns here without tracking or refreshing.
        if (!dornetiaPurchaseStateFlow.compareAndSet(
                expect = FreeTrialDornetiaPurchaseState.Idle,
                update = FreeTrialDornetiaPurchaseState.Loading,
            )
        ) {
            return
        }

        trackPageDismissed(accepted = true)
        val eventName = if (restored) {
            "free_trial.purchase_restored"
        } else {
            "free_trial.purchase_completed"
        }
        // A failed user refresh is logged and shown as an error rather than reported as a
        // completed purchase. The Dornetia screen reads only dornetiaPurchaseState, so the result
        // goes there.
        viewModelScope.launch(BackendRefreshReason(eventName)) {
            // runCatching also catches cancellation, so onFailure rethrows CancellationException,
            // the same class kotlinx uses on the JVM. The scope then cancels instead of showing
            // Error.
            runCatching {
                withContext(coroutines.ioContext) {
                    subscriptionManager.refreshPaywallSubscription(
                        environment.appPreferences,
                        paidFeatureStorage,
                        cacheManager,
                        eventName,
                    )
                }
            }.onSuccess {
                // The survey flag is read only after the refresh succeeds, and it applies only to
                // onboarding entries.
                val postPurchaseSurvey =
                    growthBook.getExperiment("postPurchaseSurvey") as? GrowthBookExperiment.GrowthBookExperimentBoolean
                dornetiaPurchaseStateFlow.value = FreeTrialDornetiaPurchaseState.Complete(
                    isGuest = currentUser.isGuest(),
                    fromOnboarding = fromOnboarding,
                    showPostPurchaseSurveyAfterRegistration = (fromOnboarding && postPurchaseSurvey?.value == true),
                )
            }.onFailure { error ->
                if (error is CancellationException) throw error
                logger.logError(error, "Dornetia purchase completed but user refresh failed")
                dornetiaPurchaseStateFlow.value = FreeTrialDornetiaPurchaseState.Error
            }
        }
    }

    private suspend fun showGeneralError() {
        // The order of preference is the selected trial offer, then the first trial offer. A
        // non-empty offer list with no trial offer returns with the state unchanged, so only an
        // empty or missing list leads to the error below.
        if (selectedOffer != null) {
            return loadTrialContent(selectedOffer!!)
        }

        if (fallbackOffer != null) {
            return loadTrialContent(fallbackOffer!!)
        }

        if (hasTrialOffers) {
            return
        }

        // update is inline, so the suspending string and config lookups can run inside its lambda.
        uiStateFlow.update {
            FreeTrialUiState.Error(
                message = stringProvider.getString(Res.string.something_went_wrong_subscription),
                subMessage = stringProvider.getString(Res.string.please_restart_app_or_try_later),
                configuration = getConfig(),
                user = environment.appPreferences.user,
                fromOnboarding = fromOnboarding,
            )
        }
    }

    private suspend fun loadTrialContent(trialOffer: SubscriptionOffer) {
        // Formats as the full English month name, a space, the day, a comma and a space, then the
        // year.
        val endTrialFormat = LocalDateTime.Format {
            monthName(MonthNames.ENGLISH_FULL)
            char(' ')
            day()
            chars(", ")
            year()
        }

        val postPurchaseSurvey =
            growthBook.getExperiment("postPurchaseSurvey") as? GrowthBookExperiment.GrowthBookExperimentBoolean

        // The end date is computed from the clock alone, seven days from now in the device time
        // zone, and not from the offer.
        val trialEnd = Clock.System.now().plus(7.days)
        val endTrialDateTime = trialEnd.toLocalDateTime(TimeZone.currentSystemDefault())
        uiStateFlow.update {
            if (trialOffer.trialType != null) {
                val endTrialDate = endTrialDateTime.format(endTrialFormat)
                // Keeps only the last space-separated token of the yearly price: "per year 39.99"
                // gives "39.99", and a price with no space is kept whole.
                val displayedLocalPrice = trialOffer.newYearlyPrice.split(" ").last()
                // Any non-empty offer code marks the offer as Promotional; otherwise it is
                // Introductory.
                val type = if (!trialOffer.offerCode.isNullOrEmpty()) "Promotional" else "Introductory"
                FreeTrialUiState.Content(
                    subscriptionType = trialOffer.trialType,
                    endDate = endTrialDate,
                    price = displayedLocalPrice,
                    subscriptionOffer = trialOffer,
                    offerType = type,
                    productId = trialOffer.yearlyPlanId ?: "",
                    fromOnboarding = fromOnboarding,
                    showPostPurchaseSurveyAfterRegistration = (fromOnboarding && postPurchaseSurvey?.value == true),
                )
            } else {
                // An offer with no trialType gives this error state instead of content.
                FreeTrialUiState.Error(
                    message = stringProvider.getString(Res.string.something_went_wrong_subscription),
                    subMessage = stringProvider.getString(Res.string.please_restart_try_later),
                    configuration = getConfig(),
                    user = environment.appPreferences.user,
                    fromOnboarding = fromOnboarding,
                )
            }
        }
    }

    private suspend fun loadTrialVariant(offers: List<SubscriptionOffer>?) {
        if (trialHandled) {
            return
        }

        // A failed check settles the variant as an error for good, because trialHandled is set
        // first. Cancellation is rethrown, so a cancelled offerJob stops without an error.
        val isEligibleForFreeTrial = try {
            eligibilityDeferred.await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            trialHandled = true
            logger.logError(e, "Unable to check free trial eligibility")
            trialVariantFlow.value = FreeTrialVariant.Error(
                message = stringProvider.getString(Res.string.something_went_wrong_subscription),
                subMessage = stringProvider.getString(Res.string.please_restart_app_or_try_later),
                configuration = getConfig(),
                user = currentUser,
            )
            return
        }

        // Checked again because another pass may have settled the variant while this one was
        // suspended on the eligibility result.
        if (trialHandled) {
            return
        }

        // True for locked-feature entries and eligible users. Only then are offers narrowed to the
        // requested type, matched case-insensitively, so a filter of "YEARLY" keeps offers typed
        // "yearly".
        val isReceivedValidTrialEligibility = forLockedFeature || isEligibleForFreeTrial
        // Offers are narrowed to the requested type only when the trial eligibility applies
        val eligibleProducts = if (isReceivedValidTrialEligibility && offerTypeFilter != null) {
            offers?.filter { it.type.equals(offerTypeFilter, ignoreCase = true) }
        } else {
            offers
        }

        // The selected offer must have a trial and be marked selected. The fallback is the first
        // offer with any trial, so it is non-null whenever selectedOffer is.
        selectedOffer = eligibleProducts?.firstOrNull {
            it.trialType != null && it.selected
        }
        fallbackOffer = eligibleProducts?.firstOrNull {
            it.trialType != null
        }
        hasTrialOffers = !eligibleProducts.isNullOrEmpty()

        // Experiments are read again on every pass, so a status change between passes can change
        // the result.
        isMultiPageExperiment =
            (growthBook.getExperiment("groundNewsMulti-PageJanNobel") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true
        val enableDornetia =
            (growthBook.getExperiment("enableDornetiaAndroid") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true
        val campaign =
            (growthBook.getExperiment("dornetiaCampaignTriggerAndroid") as? GrowthBookExperiment.GrowthBookExperimentString)?.value

        // Branch order matters: a subscribed user with no trial eligibility wins over Dornetia,
        // and Dornetia wins over the built-in trial pages.
        when {
            currentUser.isPro() && !forLockedFeature && !isEligibleForFreeTrial -> {
                trialHandled = true
                trialVariantFlow.value = FreeTrialVariant.NoTrialUserWithSubscription
            }

            !campaign.isNullOrEmpty() && enableDornetia -> {
                trialHandled = true
                val postPurchaseSurvey =
                    growthBook.getExperiment("postPurchaseSurvey") as? GrowthBookExperiment.GrowthBookExperimentBoolean
                trialVariantFlow.value = FreeTrialVariant.Dornetia(
                    campaign = campaign,
                    configuration = getConfig(),
                    user = currentUser,
                    showPostPurchaseSurveyAfterRegistration = (fromOnboarding && postPurchaseSurvey?.value == true),
                )
            }

            // Reached with offers when eligibility doesn't apply, or when it does and a trial
            // offer exists. The multi-page experiment starts at step one; otherwise
            // showGeneralError shows the stored offer's content.
            hasTrialOffers && (!isReceivedValidTrialEligibility || fallbackOffer != null) -> {
                trialHandled = true
                trialVariantFlow.value = FreeTrialVariant.TrialWithoutSkip
                if (isMultiPageExperiment) {
                    goToStepOne()
                } else {
                    showGeneralError()
                }
            }

            // Example: a locked-feature entry whose filtered offers have no trial reaches here
            // with eligibility true, so trialHandled stays false and a later emission can replace
            // this error. When eligibility doesn't apply, the error is final. While offers are
            // still null and no case matches, the variant stays Loading.
            offers != null && (!hasTrialOffers || (isReceivedValidTrialEligibility && fallbackOffer == null)) -> {
                trialHandled = !isReceivedValidTrialEligibility
                val exception = Throwable("No products with trial $offers")
                logger.logError(exception, "No products with the trial $offers")

                trialVariantFlow.value = FreeTrialVariant.Error(
                    message = stringProvider.getString(Res.string.something_went_wrong_subscription),
                    subMessage = stringProvider.getString(Res.string.please_restart_app_or_try_later),
                    configuration = getConfig(),
                    user = environment.appPreferences.user,
                )
            }
        }
    }

    companion object
}
