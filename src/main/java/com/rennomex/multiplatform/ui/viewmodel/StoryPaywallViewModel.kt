/*
 * Chooses and drives the story-room paywall. At start, one load job uses a campaign from the
 * navigation arguments or a GrowthBook experiment to show a configured campaign paywall; without a
 * campaign, it fetches store products and shows a stepped native trial. UI calls then move a
 * single state flow between Loading, Content, NativeTrial, Error and Finished, and one-shot
 * results go out through a buffered event channel. Plain flags (closed, purchaseHandled,
 * refreshing, nativeTrialPurchasing) gate the public entry points, so order matters: once
 * emitEvent marks the view model closed, later calls and late purchase callbacks return early.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.BackendRefreshReason
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.core.getSubscription
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.refreshPaywallSubscription
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.posthog.SubscriptionPagePosthogProperties
import com.rennomex.multiplatform.ui.posthog.SubscriptionPagePosthogTracker
import com.rennomex.multiplatform.ui.posthog.toPagePosthogProperties
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import com.rennomex.multiplatform.ui.dornetia.PaywallInitializer
import com.rennomex.multiplatform.ui.dornetia.DornetiaPageInfo
import com.rennomex.multiplatform.ui.tracking.trackPaywallImpression
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime
import java.util.concurrent.CancellationException
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds

/**
 * Matches the navigation argument key read into campaign below; a non-blank value there skips the
 * experiment lookup.
 */
const val STORY_PAYWALL_CAMPAIGN = "storyPaywallCampaign"

/**
 * Resolves which paywall to show for a story room: a Dornetia campaign taken from the navigation
 * arguments or the story-room GrowthBook experiment, or else the native Premium trial.
 */
internal class StoryPaywallViewModel(
    savedStateHandle: SavedStateHandle,
    private val growthBook: MultiplatformGrowthBook,
    private val environment: MultiplatformEnvironment,
    private val configRepository: ConfigRepository,
    private val coroutines: MultiplatformCoroutines,
    private val logger: MultiplatformLogger,
    private val subscriptionManager: SubscriptionManager,
    private val preferences: LocalPreferencesRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val cacheManager: CacheManager,
    private val purchases: MultiplatformPurchases,
    private val securityKeyProvider: SecurityKeyProvider,
    private val paywallInitializer: PaywallInitializer,
) : ViewModel() {
    /**
     * Starts in Loading; only this view model writes it, and the UI reads the read-only uiState.
     */
    private val mutableUiState = MutableStateFlow<StoryPaywallUiState>(StoryPaywallUiState.Loading)
    val uiState = mutableUiState.asStateFlow()

    /**
     * Buffered so the trySend in emitEvent does not suspend; receiveAsFlow hands each event to a
     * single collector instead of replaying it.
     */
    private val eventChannel = Channel<StoryPaywallEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    private val posthogTracker = SubscriptionPagePosthogTracker(logger)
    /**
     * Falls back to "Story Room" when the argument is missing or blank; it is sent with every
     * impression and trial analytics event.
     */
    private val entryPoint = savedStateHandle.get<String>("freeTrialTrackingEntryPoint")
        ?.takeIf(String::isNotBlank)
        ?: "Story Room"
    /**
     * Null when missing or blank, which makes the load job consult the experiment instead.
     */
    private val campaign = savedStateHandle.get<String>("storyPaywallCampaign")
        ?.takeIf(String::isNotBlank)

    /**
     * Set by emitEvent and onCleared and never reset; public methods and purchase callbacks return
     * early once it is true.
     */
    private var closed = false

    /**
     * Shared by the campaign and native trial paths, so only the first impression of either kind
     * is logged.
     */
    private var impressionTracked = false
    /**
     * Set when a purchase or restore starts its refresh and never cleared, so later onPurchased,
     * onRestored and startNativeTrial calls are ignored even if that refresh fails.
     */
    private var purchaseHandled = false
    /**
     * True only while finishPurchase's refresh coroutine runs; onDeclined refuses to close during
     * it.
     */
    private var refreshing = false
    /**
     * True from startNativeTrial until its callback is handled or the call throws; it blocks
     * closing and a second purchase.
     */
    private var nativeTrialPurchasing = false
    /**
     * Incremented on each purchase attempt so a callback can tell whether it belongs to the latest
     * attempt.
     */
    private var purchaseCounter = 0
    /**
     * Kept so emitEvent can cancel a load that is still running.
     */
    private val loadJob: Job

    init {
        // On the campaign path the initializer runs before the config fetch, and Content is set
        // only after both succeed; any non-cancellation failure, including a missing trial offer,
        // ends in Error.
        loadJob = viewModelScope.launch {
            try {
                // The navigation argument wins; loadCampaign runs only when it is absent, and it
                // returns null on failure or when no experiment value exists.
                val screenCampaign = campaign
                    ?: loadCampaign()

                if (screenCampaign == null) {
                    // With no campaign, loadTrialOffer sets NativeTrial itself or throws into the
                    // catch below.
                    loadTrialOffer()
                    return@launch
                }

                paywallInitializer.initialize()
                val configuration = withContext(coroutines.ioContext) {
                    configRepository.getConfig(false)
                }

                mutableUiState.value = StoryPaywallUiState.Content(
                    screenCampaign,
                    configuration,
                    getCurrentUser()
                )
            } catch (e: CancellationException) {
                // Rethrown so cancellation from emitEvent or from the scope ending is not turned
                // into Error.
                throw e
            } catch (e: Exception) {
                logger.logError(e, "Unable to load the Story paywall")
                mutableUiState.value = StoryPaywallUiState.Error
            }
        }
    }

    private fun getCurrentUser(): AuthUser? = environment.appPreferences.user

    /**
     * Yields a value only when the experiment is string-typed and non-blank; other experiment
     * types or a missing one give null.
     */
    private fun getCampaignOverride(): String? = (
        growthBook.getExperiment("dornetiaCampaignTriggerStoryRoomAndroid") as? GrowthBookExperiment.GrowthBookExperimentString
    )?.value?.takeIf { it.isNotBlank() }

    /**
     * Failures become null, which fetchProducts then receives in place of an experiment.
     */
    private fun getPricingExperiment(): GrowthBookExperiment? = try {
        growthBook.getExperiment(EXPERIMENT)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        logger.logError(e, "Unable to load Story trial pricing experiment; using default pricing")
        null
    }

    /**
     * Returns the trial only at its Offer step, so impressions, purchase and native close are
     * ignored on the earlier timeline steps.
     */
    private fun getActiveNativeTrial(): StoryPaywallUiState.NativeTrial? {
        val state = mutableUiState.value as? StoryPaywallUiState.NativeTrial ?: return null
        return state.takeIf { it.step == StoryPaywallTrialStep.Offer }
    }

    /**
     * The type must equal NATIVE_TRIAL_TIER ignoring case, and a trial type must be present; for
     * example, type "Premium" with no trialType is rejected.
     */
    private fun isPremiumTrialOffer(offer: SubscriptionOffer) =
        offer.type.equals(NATIVE_TRIAL_TIER, ignoreCase = true) && offer.trialType != null

    private suspend fun loadTrialOffer() {
        // Configures the purchases client for the current user id, or null when there is no user,
        // then requests premium products; both run on the IO context.
        withContext(coroutines.ioContext) {
            purchases.configure(securityKeyProvider.revenuCatKey, getCurrentUser()?.userId)
            purchases.fetchProducts(NATIVE_TRIAL_TIER, null, true, getPricingExperiment())
        }

        // Wait until the store has loaded at least one premium trial offer.
        val offers = withTimeoutOrNull(PRODUCTS_TIMEOUT_MS.milliseconds) {
            // first resumes on the first emission that holds a premium trial offer; after
            // PRODUCTS_TIMEOUT_MS the result is null, orEmpty turns it into an empty list, and the
            // error below sends the load to Error.
            purchases.products.first { products ->
                products?.any(::isPremiumTrialOffer) == true
            }
        }.orEmpty().filter(::isPremiumTrialOffer)
        // Prefers the offer flagged selected, else the first matching one.
        val offer = offers.firstOrNull(SubscriptionOffer::selected) ?: offers.firstOrNull()
            ?: error("No Premium trial products available for the Story paywall")
        val formatter = LocalDateTime.Format { formatTrialDate() }

        // trialType is non-null because of the filter above. The end date is now plus 7 days in
        // the system zone. The price is the last space-separated token of newYearlyPrice: "per
        // year 9.99" gives "9.99", and a string with no space is kept whole. A null or empty offer
        // code gives Introductory, otherwise Promotional, and a missing yearly plan id becomes an
        // empty productId.
        mutableUiState.value = StoryPaywallUiState.NativeTrial(
            checkNotNull(offer.trialType),
            Clock.System.now()
                .plus(7.days)
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .format(formatter),
            offer.newYearlyPrice.split(" ").last(),
            offer,
            if (offer.offerCode.isNullOrEmpty()) "Introductory" else "Promotional",
            offer.yearlyPlanId ?: ""
        )
    }

    private suspend fun loadCampaign(): String? {
        return try {
            // A value that is already available returns at once; otherwise the function waits for
            // GrowthBook's initial load and checks again.
            getCampaignOverride()?.let { return it }

            // GrowthBook may not have finished its initial load yet; wait for it briefly.
            withTimeoutOrNull(GROWTHBOOK_TIMEOUT_MS.milliseconds) {
                // Waits for the first true; on timeout the experiment is simply rechecked below
                // and may still be null.
                growthBook.initialLoadCompletedFlow.first { it }
            }
            getCampaignOverride()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any failure returns null, so the load job falls back to the native trial.
            logger.logError(e, "Unable to load the Story paywall campaign; using the native trial")
            null
        }
    }

    /**
     * Sends the paywall impression once per paywall.
     */
    private fun trackPaywallImpression(
        paywallType: String,
        campaign: String?,
        screen: String?
    ) {
        if (closed || impressionTracked) return

        impressionTracked = true
        // Premium, Vantage or Supporter, and the free-like statuses map explicitly; any other
        // status is reported as Pro.
        val newSubscriptionType = when (getCurrentUser().getSubscription()) {
            SubscriptionStatus.PREMIUM -> "Premium"
            SubscriptionStatus.VANTAGE, SubscriptionStatus.SUPPORTER -> "Vantage"
            SubscriptionStatus.FREE, SubscriptionStatus.INVALID, SubscriptionStatus.UNKNOWN -> "Free"
            else -> "Pro"
        }
        logger.trackPaywallImpression(
            entryPoint,
            newSubscriptionType,
            paywallType,
            campaign,
            screen
        )
    }

    /**
     * Sends the Onboarding-FreeTrial analytics event for a trial offer decision.
     */
    private fun sendTrialAnalytics(
        option: String,
        productId: String,
        isFreeTrial: Boolean = false,
        offerType: String = ""
    ) {
        // CloseButton and screen depend on isFreeTrial: the native trial path sends X and
        // NATIVE_TRIAL_SCREEN, while the campaign path sends x and the campaign screen name.
        logger.logAmplitudeEvent(
            "Onboarding-FreeTrial",
            persistentMapOf(
                "Option" to option,
                "CloseButton" to if (isFreeTrial) "X" else "x",
                "OfferType" to offerType,
                "EntryPoint" to entryPoint,
                "Trial" to when {
                    // Substring checks run in order and the first match wins, so an id containing
                    // both "us39.mnthtrl" and "us3999" gets the first label; ids that match none
                    // get the last, default label.
                    productId.contains("us39.mnthtrl") -> "Premiumus3999monthtrial"
                    productId.contains("us49.mnthtrl") -> "Premiumus4999monthtrial"
                    productId.contains("us3999") -> "Premiumus3999"
                    productId.contains("us4499") -> "Premiumus4499"
                    productId.contains("us4999") -> "Premiumus4999"
                    else -> "Premiumus2999"
                },
                "screen" to if (isFreeTrial) NATIVE_TRIAL_SCREEN else "Exp - Dornetia Campaign"
            )
        )
    }

    private fun emitEvent(event: StoryPaywallEvent) {
        // Set first so that calls arriving while the event is pending return early.
        closed = true
        // Stop the initial load and show an empty frame while the event is delivered.
        loadJob.cancel()
        mutableUiState.value = StoryPaywallUiState.Finished
        eventChannel.trySend(event)
    }

    /**
     * Refreshes the subscription after a purchase or restore, then emits the matching event.
     */
    private fun finishPurchase(isRestore: Boolean, isGuest: Boolean, offerCode: String? = null) {
        // Set synchronously so a second purchase or restore call is ignored before the refresh
        // even starts.
        purchaseHandled = true
        refreshing = true
        // Loading hides the paywall during the refresh, and with refreshing set, onDeclined cannot
        // close it.
        mutableUiState.value = StoryPaywallUiState.Loading

        val refreshReason = if (isRestore) {
            "story_paywall.purchase_restored"
        } else {
            "story_paywall.purchase_completed"
        }

        // The reason is attached to the coroutine context as BackendRefreshReason and is also
        // passed to the refresh call.
        viewModelScope.launch(BackendRefreshReason(refreshReason)) {
            try {
                withContext(coroutines.ioContext) {
                    subscriptionManager.refreshPaywallSubscription(
                        environment.appPreferences,
                        paidFeatureStorage,
                        cacheManager,
                        refreshReason,
                        offerCode
                    )
                }
                // Reached only after a successful refresh; emitEvent then marks the paywall closed
                // and sets Finished.
                emitEvent(
                    if (isRestore) {
                        StoryPaywallEvent.Restored(isGuest)
                    } else {
                        StoryPaywallEvent.Purchased(isGuest)
                    }
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.logError(e, "Unable to refresh the Story paywall subscription")
                // The user stays on Error with purchaseHandled still true, so a later purchase or
                // restore is ignored, but close works again once refreshing is reset below.
                mutableUiState.value = StoryPaywallUiState.Error
            } finally {
                refreshing = false
            }
        }
    }

    /**
     * Overload for callers that know only the screen name.
     */
    fun onPresented(screen: String) {
        onPresented(DornetiaPageInfo(screen = screen))
    }

    fun onPresented(pageInfo: DornetiaPageInfo) {
        // Dornetia impressions are tracked only while Content is shown.
        val content = mutableUiState.value as? StoryPaywallUiState.Content ?: return

        if (closed) return

        // The Posthog type is paywall only when isTrial is explicitly false; null or true report
        // introductory_offer.
        posthogTracker.presented(
            SubscriptionPagePosthogProperties(
                if (pageInfo.isTrial == false) "paywall" else "introductory_offer",
                entryPoint,
                pageInfo.offerId,
                pageInfo.price,
                pageInfo.isTrial
            )
        )
        trackPaywallImpression(
            "Dornetia",
            content.campaign,
            pageInfo.screen
        )
    }

    fun onNativeTrialPresented() {
        val trial = getActiveNativeTrial() ?: return
        if (closed) return

        // Fires only once the trial reaches its Offer step; earlier timeline steps do not count as
        // a presentation.
        posthogTracker.presented(trial.subscriptionOffer.toPagePosthogProperties(entryPoint, true))
        trackPaywallImpression("Ground", null, NATIVE_TRIAL_SCREEN)
    }

    /**
     * Tracks the dismissal and closes the paywall unless a purchase or refresh is in progress.
     */
    fun onDeclined(productId: String?) {
        // Ignored while a refresh or native purchase is pending, so the paywall cannot close under
        // a purchase.
        if (closed || refreshing || nativeTrialPurchasing) return

        posthogTracker.dismissed(false)
        // The decline event needs a product id; close passes null, so it sends only the dismissal
        // and the Close event.
        if (productId != null) {
            sendTrialAnalytics("Decline", productId, isFreeTrial = false)
        }
        emitEvent(StoryPaywallEvent.Close)
    }

    fun onPurchased(productId: String) {
        if (closed || purchaseHandled) return
        (mutableUiState.value as? StoryPaywallUiState.Content) ?: return

        posthogTracker.dismissed(true)
        sendTrialAnalytics("Accept", productId, isFreeTrial = false)
        finishPurchase(isRestore = false, isGuest = getCurrentUser().isGuest())
    }

    fun onRestored() {
        // Unlike onPurchased, there is no state check: a restore is accepted in any state while
        // not closed and no purchase is being handled.
        if (closed || purchaseHandled) return

        posthogTracker.dismissed(true)
        finishPurchase(isRestore = true, isGuest = getCurrentUser().isGuest())
    }

    /**
     * Advances the fixed Story trial timeline; the Offer step is the last one.
     */
    fun continueNativeTrial(fromStep: StoryPaywallTrialStep) {
        val current = mutableUiState.value as? StoryPaywallUiState.NativeTrial ?: return
        // fromStep must match the current step, so a repeated tap is dropped: after two Step1
        // calls, the first moves to Step2 and the second sees Step2 and returns.
        if (closed || current.step != fromStep) return

        val nextStep = when (fromStep) {
            StoryPaywallTrialStep.Step1 -> StoryPaywallTrialStep.Step2
            StoryPaywallTrialStep.Step2 -> StoryPaywallTrialStep.Step3
            StoryPaywallTrialStep.Step3 -> StoryPaywallTrialStep.Step4
            StoryPaywallTrialStep.Step4 -> StoryPaywallTrialStep.Offer
            // Offer is the last step; from there only startNativeTrial or closeNativeTrial move
            // on.
            StoryPaywallTrialStep.Offer -> return
        }
        mutableUiState.value = current.copy(step = nextStep)
    }

    /**
     * Starts the store purchase for the native trial offer; repeated taps are ignored while a
     * purchase is running.
     */
    fun startNativeTrial() {
        if (closed || purchaseHandled || nativeTrialPurchasing) return
        val trial = getActiveNativeTrial() ?: return
        // Read now and reused inside the callback, whatever the user state is when the result
        // arrives.
        val isGuestUser = getCurrentUser().isGuest()
        // For example, a canceled purchase with id 1 restores the trial, a new tap makes id 2, and
        // any late callback for id 1 fails the purchaseId check.
        val purchaseId = ++purchaseCounter

        // Show a loader until the purchase callback arrives.
        nativeTrialPurchasing = true
        mutableUiState.value = StoryPaywallUiState.Loading
        // Accept is logged when the purchase starts, before its outcome is known.
        sendTrialAnalytics("Accept", trial.productId, isFreeTrial = true, trial.offerType)
        try {
            // The result callback relaunches on viewModelScope before touching state; this try
            // catches only exceptions thrown while starting the purchase, while store failures
            // arrive later as PurchaseError.
            purchases.purchaseSubscription(
                trial.subscriptionType,
                trial.subscriptionOffer,
                getCurrentUser()?.activeSubscription
            ) { result ->
                viewModelScope.launch {
                    // Ignore callbacks that arrive after the paywall closed or a newer purchase started.
                    if (closed || purchaseHandled || !nativeTrialPurchasing ||
                        purchaseId != purchaseCounter
                    ) {
                        return@launch
                    }

                    // Cleared before the branches so finishPurchase, or a retry after a cancel,
                    // sees no purchase in progress.
                    nativeTrialPurchasing = false
                    when (result) {
                        is PurchaseSubscriptionResult.PurchaseSuccess -> {
                            // Purchase and downgrade both refresh as a non-restore, and the offer
                            // code is read from preferences only when the result says one was
                            // used.
                            posthogTracker.dismissed(true)
                            finishPurchase(
                                isRestore = false,
                                isGuest = isGuestUser,
                                offerCode = if (result.offerCodeUsed) preferences.getString("true_code_to_offer") else null
                            )
                        }
                        is PurchaseSubscriptionResult.DowngradeSuccess -> {
                            posthogTracker.dismissed(true)
                            finishPurchase(
                                isRestore = false,
                                isGuest = isGuestUser,
                                offerCode = if (result.offerCodeUsed) preferences.getString("true_code_to_offer") else null
                            )
                        }
                        is PurchaseSubscriptionResult.PurchaseError -> {
                            if (result.userCanceled) {
                                // A user cancel restores the captured trial at its Offer step so
                                // the user can try again.
                                mutableUiState.value = trial
                            } else {
                                logger.logError(
                                    IllegalStateException(result.description),
                                    "Unable to purchase the Story trial"
                                )
                                mutableUiState.value = StoryPaywallUiState.Error
                            }
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Reset so the user can close from Error or retry later.
            nativeTrialPurchasing = false
            logger.logError(e, "Unable to start the Story trial purchase")
            mutableUiState.value = StoryPaywallUiState.Error
        }
    }

    /**
     * Goes through onDeclined with no product id, so the same guards apply.
     */
    fun close() = onDeclined(null)

    fun closeNativeTrial() {
        // Works only at the Offer step; it logs the native-trial decline with its product id, then
        // takes the generic close path.
        val trial = getActiveNativeTrial() ?: return
        sendTrialAnalytics("Decline", trial.productId, isFreeTrial = true)
        close()
    }

    public override fun onCleared() {
        // Marks the view model closed so any purchase callback handled afterwards returns early.
        closed = true
        super.onCleared()
    }

    private companion object {
        const val EXPERIMENT = "usPremiumPricingExperiment"
        /**
         * Both waits last 10 seconds; afterwards the campaign lookup falls back to the native
         * trial, and the product wait fails the load.
         */
        const val GROWTHBOOK_TIMEOUT_MS = 10_000L
        const val PRODUCTS_TIMEOUT_MS = 10_000L
        const val NATIVE_TRIAL_TIER = "premium"
        const val NATIVE_TRIAL_SCREEN = "Exp - Ground News Multi-Page Jan Nobel"

        /**
         * Full English month name, a space, the day, a comma and a space, then the year.
         */
        fun DateTimeFormatBuilder.WithDateTime.formatTrialDate() {
            monthName(MonthNames.ENGLISH_FULL)
            char(' ')
            day()
            chars(", ")
            year()
        }
    }
}
