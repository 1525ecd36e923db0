/*
 * Builds one banner model for the main tab bar by combining the stored user, PostHog trial-banner
 * content, GrowthBook experiment values and purchase products into a single StateFlow.
 * bannerExperimentsFlow feeds three consumers and authUserFlow feeds two, each narrowed with map
 * and distinctUntilChanged so that unrelated changes do not re-run downstream work. Each non-null
 * GrowthBook status emission also reconfigures purchases and refetches products, which flow back
 * in through productsFlow. The remaining public methods only log analytics for taps and
 * impressions.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.SettingsChangedEvent
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.growthbook.freeTrialProductDefault
import com.rennomex.multiplatform.ui.posthog.BlackFridayBannerEvent
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import com.rennomex.multiplatform.ui.posthog.subscriptionBannerPaywallSource
import com.rennomex.multiplatform.ui.posthog.trackBlackFridayBannerPostHog
import com.rennomex.multiplatform.ui.posthog.trackSubscriptionBannerClickPostHog
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.subscription.TrialBannerContent
import com.rennomex.multiplatform.ui.subscription.TrialBannerOffer
import com.rennomex.multiplatform.ui.subscription.TrialBannerState
import com.rennomex.multiplatform.ui.subscription.forPricingVariant
import com.rennomex.multiplatform.ui.subscription.freeTrialBannerProduct
import com.rennomex.multiplatform.ui.subscription.shouldShowSubscriptionBanner
import com.rennomex.multiplatform.ui.subscription.trialBannerContent
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.withContext

/**
 * Shared banner state for the main tab bar. Keeps experiment fetching, user data wiring and banner
 * analytics in one place.
 */
class MainSubscriptionBannerViewModel(
    private val preferences: AppPreferences,
    private val preferencesRepository: LocalPreferencesRepository,
    private val growthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
    private val purchases: MultiplatformPurchases,
    private val securityKeyProvider: SecurityKeyProvider,
    private val coroutines: MultiplatformCoroutines,
    private val logger: MultiplatformLogger,
    postHog: MultiplatformPostHog,
) : ViewModel() {

    // Re-reads the user once on start and whenever the "user" setting changes.
    private val authUserFlow =
        preferencesRepository.changeEventFlow
            .filter { it?.key == "user" }
            .onStart<SettingsChangedEvent?> { emit(null) }
            .map { withContext(coroutines.ioContext) { currentUser() } }
            .distinctUntilChanged()

    /**
     * Runs again on every GrowthBook status emission, ignoring the emitted value and re-reading
     * experiments. A pricing experiment of any type other than the string type yields a null
     * pricingVariant. Because BannerExperiments is a data class, distinctUntilChanged drops
     * emissions whose three values are unchanged.
     */
    private val bannerExperimentsFlow =
        growthBook.growthBookStatusFlow.map {
            BannerExperiments(
                pricingVariant = growthBook.getExperiment("usPremiumPricingExperiment")
                    .let { it as? GrowthBookExperiment.GrowthBookExperimentString }
                    ?.value,
                trialConfig = growthBook.freeTrialProductDefault(),
                showV1 = betaMembership.updateSubscriptionBanner(),
            )
        }.distinctUntilChanged()

    /**
     * Works in two stages: it first hides content not visible to the current guest state, then
     * turns the remaining content into an offer. A change in guest status or pricing variant alone
     * re-evaluates the offer without a new content emission.
     */
    private val trialBannerStateFlow =
        combine(
            postHog.trialBannerContent(),
            authUserFlow.map { user -> user.isGuest() }.distinctUntilChanged(),
            bannerExperimentsFlow.map { experiments -> experiments.pricingVariant }.distinctUntilChanged(),
        ) { state, isGuestUser, pricingVariant ->
            val contentState =
                when (state) {
                    TrialBannerState.Loading -> TrialBannerState.Loading
                    TrialBannerState.Unavailable -> TrialBannerState.Unavailable
                    is TrialBannerState.Available ->
                        if (state.value.isVisibleTo(isGuestUser)) {
                            TrialBannerState.Available(state.value)
                        } else {
                            TrialBannerState.Unavailable
                        }
                }

            // The first stage can only produce Loading, Unavailable or visible Available, so this
            // second pass only needs to enrich Available.
            when (contentState) {
                TrialBannerState.Loading -> TrialBannerState.Loading
                TrialBannerState.Unavailable -> TrialBannerState.Unavailable
                is TrialBannerState.Available -> {
                    // Read on the IO context on each Available emission, with "**" passed as the
                    // getString default.
                    val storeCountryCode =
                        withContext(coroutines.ioContext) {
                            preferencesRepository.getString(
                                "store_country_code",
                                "**",
                            )
                        }
                    TrialBannerState.Available(
                        TrialBannerOffer(
                            content = contentState.value,
                            campaign = contentState.value.campaigns.forPricingVariant(pricingVariant),
                            country = storeCountryCode,
                        )
                    )
                }
            }
        }

    /**
     * Recomputed whenever the product list or any experiment value changes, since trialConfig
     * selects the banner product.
     */
    private val productsFlow =
        combine(purchases.products, bannerExperimentsFlow) { products, experiments ->
            products.freeTrialBannerProduct(
                trialConfig = experiments.trialConfig,
            )
        }.distinctUntilChanged()

    /** Current banner model. */
    val uiState: StateFlow<MainSubscriptionBannerUiState> =
        combine(authUserFlow, trialBannerStateFlow, productsFlow, bannerExperimentsFlow) {
            // stateIn starts with Hidden and keeps upstream collection alive for
            // STOP_TIMEOUT_MILLIS after the last collector leaves.
            user,
            trial,
            product,
            experiments ->
            when {
                // Branch order sets priority: a missing or unreadable user hides, then
                // subscription status, then a loading promotion hides so the free-trial banner is
                // not shown before the promotion resolves. For example, a guest with content not
                // visible to guests gets Unavailable and falls through to the product check.
                user == null ->
                    MainSubscriptionBannerUiState.Hidden

                !shouldShowSubscriptionBanner(
                    subscriptionStatus = user.subscriptionStatus,
                    subscriptionsInMaintenance = true,
                ) ->
                    MainSubscriptionBannerUiState.Hidden

                // Unavailable does not match here, so it falls through to the free-trial branch.
                trial == TrialBannerState.Loading ->
                    MainSubscriptionBannerUiState.Hidden

                trial is TrialBannerState.Available ->
                    MainSubscriptionBannerUiState.Promotional(trial.value)

                // An empty product result reaches the else branch and hides the banner.
                product.isNotEmpty() ->
                    MainSubscriptionBannerUiState.FreeTrial(
                        trialProduct = product,
                        showV1 = experiments.showV1,
                    )

                else ->
                    MainSubscriptionBannerUiState.Hidden
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS), MainSubscriptionBannerUiState.Hidden)

    /**
     * Every non-null status emission triggers loadProducts in sequence inside onEach, so a slow
     * fetch delays handling of the next status. Collection is tied to viewModelScope and ends with
     * the ViewModel.
     */
    init {
        growthBook.growthBookStatusFlow
            .filterNotNull()
            .onEach { loadProducts() }
            .launchIn(viewModelScope)
    }

    // Returns null when the stored user cannot be read.
    private fun currentUser(): AuthUser? =
        runCatching { preferences.user }
            .getOrNull()

    /**
     * Configures purchases with the current user id, or null when no user can be read, then
     * fetches products on the IO context, in that order.
     */
    private suspend fun loadProducts() {
        try {
            withContext(coroutines.ioContext) {
                purchases.configure(
                    securityKeyProvider.revenuCatKey,
                    currentUser()?.userId,
                )
                // The pricing experiment object is passed itself rather than its string value.
                purchases.fetchProducts(null, null, true, growthBook.getExperiment("usPremiumPricingExperiment"))
            }
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so that scope cancellation is not swallowed by the generic
            // catch below.
            throw cancellation
        } catch (exception: Exception) {
            // Other failures are logged and not rethrown, so the init collection survives and
            // retries on the next status emission.
            logger.logError(
                throwable = exception,
                message = "Unable to fetch products for the subscription banner",
            )
        }
    }

    /** Logs the Amplitude and PostHog events for a free-trial banner tap. */
    fun onFreeTrialBannerClick(
        banner: MainSubscriptionBannerUiState.FreeTrial,
        section: String?,
    ) {
        // PersistentMap.put returns a new map, which is why the result is reassigned. A non-null
        // section such as "Home" gives three properties; a null section leaves the two defaults.
        var properties: PersistentMap<String, String> =
            persistentMapOf("EntryPoint" to "Banner", "Target" to "Premium")
        if (section != null) properties = properties.put("Section", section)
        logger.logAmplitudeEvent(
            name = "Subscribe-Enter",
            properties = properties,
        )
        // isLegacy mirrors the showV1 flag that was chosen when the FreeTrial state was built.
        logger.trackSubscriptionBannerClickPostHog(
            surface = "tab_bar",
            source = growthBook.subscriptionBannerPaywallSource(true),
            isLegacy = banner.showV1,
        )
    }

    /** Logs the PostHog events for a promotional banner tap. */
    fun onPromotionalBannerClick(
        offer: TrialBannerOffer,
        platform: String,
    ) {
        // A tap records both the campaign-specific event and the generic banner-click event;
        // promotional taps always report the Dornetia paywall source and is_legacy = true.
        logger.trackBlackFridayBannerPostHog(
            event = BlackFridayBannerEvent.TAPPED,
            offer = offer,
            platform = platform,
            surface = "tab_bar",
        )
        logger.trackSubscriptionBannerClickPostHog(
            surface = "tab_bar",
            source = DORNETIA_PAYWALL_SOURCE,
            isLegacy = true,
        )
    }

    /** Logs the PostHog event for a promotional banner impression. */
    fun onPromotionalBannerSeen(
        offer: TrialBannerOffer,
        platform: String,
    ) {
        // An impression logs only the campaign-specific SEEN event, without the generic
        // banner-click event that a tap also sends.
        logger.trackBlackFridayBannerPostHog(
            event = BlackFridayBannerEvent.SEEN,
            offer = offer,
            platform = platform,
            surface = "tab_bar",
        )
    }

    /**
     * Holds the three experiment-derived inputs so they are read together and can be compared by
     * value for distinctUntilChanged.
     */
    private data class BannerExperiments(
        val pricingVariant: String?,
        val trialConfig: String,
        val showV1: Boolean,
    )

    companion object {
        /**
         * With WhileSubscribed, a subscriber gap shorter than 5 seconds keeps the combined flows
         * running instead of restarting them.
         */
        const val STOP_TIMEOUT_MILLIS = 5_000L
        private const val DORNETIA_PAYWALL_SOURCE = "Dornetia"
    }
}
