/*
 * Runs a subscription offer screen: it loads store products through MultiplatformPurchases, turns
 * them into UI state, and drives the purchase flow with snack bar feedback. On creation it
 * configures purchases with the key and current user and fetches products for the navigation tier.
 * Each product emission is stored in `offers` and republished, and a change to the "code_to_offer"
 * preference or a call to enterPromoCode refetches with that code. purchase checks the user's
 * active subscription, logs analytics, shows Loading and hands off to the store. The store's
 * completion reaches handlePurchaseResult, which notifies the backend, saves the returned user,
 * refreshes the cache and flags, then ends in Finish or returns to the offers.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.api.ReferralApi
import com.rennomex.multiplatform.repository.body.RedeemAttributeBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.core.isFree
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult.DowngradeSuccess
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult.PurchaseError
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult.PurchaseSuccess
import com.rennomex.multiplatform.ui.domain.subscription.StorePrice
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.extensions.toAuthUser
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.posthog.SubscriptionPagePosthogTracker
import com.rennomex.multiplatform.ui.posthog.toPagePosthogProperties
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.subscription.getSubscriptionFromProduct
import com.rennomex.multiplatform.ui.utils.StringProvider

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.already_have_ios_subscription
import obdebex.ground_multiplatform.generated.resources.already_have_monthly_plan
import obdebex.ground_multiplatform.generated.resources.already_have_premium_monthly_plan
import obdebex.ground_multiplatform.generated.resources.already_have_premium_yearly_plan
import obdebex.ground_multiplatform.generated.resources.already_have_subscription
import obdebex.ground_multiplatform.generated.resources.already_have_vantage_monthly_plan
import obdebex.ground_multiplatform.generated.resources.already_have_vantage_yearly_plan
import obdebex.ground_multiplatform.generated.resources.already_have_web_subscription
import obdebex.ground_multiplatform.generated.resources.already_have_yearly_plan
import obdebex.ground_multiplatform.generated.resources.downgrade_progress_confirmation
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.payment_received_confirmation

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SubscriptionOfferViewModel(
    private val savedState: SavedStateHandle,
    private val httpClientConfigurator: HttpClientConfigurator,
    private val preferencesRepository: LocalPreferencesRepository,
    private val environment: MultiplatformEnvironment,
    private val logger: MultiplatformLogger,
    securityKeyProvider: SecurityKeyProvider,
    private val featureStorage: PaidFeatureStorage,
    private val cacheManager: CacheManager,
    private val subscriptionManager: SubscriptionManager,
    private val stringProvider: StringProvider,
    private val coroutines: MultiplatformCoroutines,
    private val growthBook: MultiplatformGrowthBook,
    private val purchases: MultiplatformPurchases,
) : ViewModel() {

    /**
     * Holds the last product list from purchases.products and stays null until the first emission,
     * so publishUiState leaves Loading in place instead of showing Empty before anything has
     * loaded.
     */
    private var offers: List<SubscriptionOffer>? = null
    /**
     * Records page presented and dismissed events through the same logger the rest of the class
     * uses.
     */
    private val posthogTracker = SubscriptionPagePosthogTracker(logger)
    /**
     * Starts as Loading so the screen shows progress until products arrive; purchase sets Loading
     * again while the store dialog runs.
     */
    private val uiStateFlow = MutableStateFlow<UiStateSubscriptionOffer>(
        UiStateSubscriptionOffer.Loading
    )
    /**
     * Holds at most one pending message; each update replaces the previous one, and
     * clearSnackMessages sets it back to null once the UI has shown it.
     */
    private val snackBarFlow: MutableStateFlow<SnackBarMessage?> = MutableStateFlow(null)
    val snackBarMessage: StateFlow<SnackBarMessage?> get() = snackBarFlow.asStateFlow()
    val uiState: StateFlow<UiStateSubscriptionOffer> get() = uiStateFlow

    /**
     * configure does its work on coroutines.io, so products can arrive at any time; the collectors
     * below run in viewModelScope and stop when the view model is cleared.
     */
    init {
        configure(securityKeyProvider.revenuCatKey, getCurrentUser())
        // Every emission replaces `offers` and republishes, so any refetch, including one caused
        // by a promo code change, reaches the screen without further calls.
        purchases.products.onEach { products ->
            offers = products
            publishUiState()
        }.launchIn(viewModelScope)

        // Reload the products whenever the stored promo code changes.
        preferencesRepository.changeEventFlow.onEach {
            // Only the "code_to_offer" key triggers a refetch; other keys and null events are
            // ignored. This refetch passes type = null and no showTrial, unlike the tier-specific
            // fetch in configure.
            when (it?.key) {
                "code_to_offer" -> purchases.fetchProducts(
                    type = null,
                    offerCode = preferencesRepository.getString(
                        "code_to_offer", ""
                    ),
                    experiment = growthBook.getExperiment("usPremiumPricingExperiment")
                )
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Turns a purchase result into a snack message: downgrade and success use resource strings,
     * and an error uses its description or a generic text when the description is empty.
     */
    private suspend fun toSnackBarMessage(result: PurchaseSubscriptionResult): SnackBarMessage? =
        when (result) {
            is DowngradeSuccess -> SnackBarMessage(
                message = stringProvider.getString(Res.string.downgrade_progress_confirmation)
            )

            is PurchaseError -> SnackBarMessage(message = result.description.ifEmpty { "Error occurred, please try again later." })
            is PurchaseSuccess -> SnackBarMessage(
                message = stringProvider.getString(Res.string.payment_received_confirmation)
            )
        }

    /**
     * Reads the user from the environment on every call rather than caching it, so later calls see
     * whatever user the environment holds at that moment.
     */
    private fun getCurrentUser(): AuthUser? = environment.appPreferences.user

    /**
     * Does nothing while `offers` is null. A non-empty list becomes Content with the current
     * stored code, or "" when none is stored; an empty list becomes Empty with the placeholder
     * image.
     */
    private fun publishUiState() {
        val offers = offers ?: return

        // The previous state is ignored, so this overwrites Loading or any other state;
        // handlePurchaseResult relies on this to leave Loading after an error.
        uiStateFlow.update { _ ->
            if (offers.isNotEmpty()) UiStateSubscriptionOffer.Content(
                offers.toPersistentList(), preferencesRepository.getString("code_to_offer", ""),
            ) else UiStateSubscriptionOffer.Empty(
                Res.drawable.ic_m_empty_placeholder, "No Products available"
            )
        }
    }

    /**
     * Both success paths in handlePurchaseResult pass accepted = true; the default false covers a
     * plain dismissal.
     */
    fun trackPageDismissed(
        accepted: Boolean = false
    ) {
        posthogTracker.dismissed(accepted)
    }

    /**
     * Maps each store tier to its own "already have" string, for example PREMIUM_YEARLY to the
     * premium yearly text; every other type, including IOS and WEB, gets the generic message.
     */
    suspend fun getAlreadySubscribedMessage(subscriptionType: SubscriptionType): String =
        when (subscriptionType) {
            SubscriptionType.MONTHLY -> stringProvider.getString(Res.string.already_have_monthly_plan)
            SubscriptionType.YEARLY -> stringProvider.getString(Res.string.already_have_yearly_plan)
            SubscriptionType.PREMIUM_MONTHLY -> stringProvider.getString(Res.string.already_have_premium_monthly_plan)
            SubscriptionType.PREMIUM_YEARLY -> stringProvider.getString(Res.string.already_have_premium_yearly_plan)
            SubscriptionType.VANTAGE_MONTHLY -> stringProvider.getString(Res.string.already_have_vantage_monthly_plan)
            SubscriptionType.VANTAGE_YEARLY -> stringProvider.getString(Res.string.already_have_vantage_yearly_plan)
            else -> stringProvider.getString(Res.string.already_have_subscription)
        }

    /**
     * Used when the active subscription belongs to another platform: IOS and WEB get their own
     * text, and anything else gets the generic message.
     */
    suspend fun getAlreadySubscribedMessageForPlatform(
        subscriptionType: SubscriptionType
    ): String =
        when (subscriptionType) {
            SubscriptionType.IOS -> stringProvider.getString(Res.string.already_have_ios_subscription)
            SubscriptionType.WEB -> stringProvider.getString(Res.string.already_have_web_subscription)
            else -> stringProvider.getString(Res.string.already_have_subscription)
        }


    /**
     * Clears both the shown code and "true_code_to_offer", which is what notifyChangeSubscription
     * receives after an offer code purchase. If the repository reports the clear on
     * changeEventFlow, the collector in init refetches.
     */
    fun cleanPromoCode() {
        viewModelScope.launch {
            preferencesRepository.clear("code_to_offer")
            preferencesRepository.clear("true_code_to_offer")
        }
    }

    fun clearSnackMessages() {
        snackBarFlow.update { _ -> null }
    }

    /**
     * Purchases are configured before fetchProducts inside the same coroutine, so the fetch runs
     * only after configure returns; a null user passes a null userId.
     */
    fun configure(
        revenuCatKey: String,
        user: AuthUser?
    ) {
        coroutines.io.launch {
            purchases.configure(
                apiKey = revenuCatKey, userId = user?.userId
            )
            // A "type" entry in saved state takes priority; otherwise the tier comes from the
            // Subscribe route arguments.
            val navTier = savedState.get<String>("type") ?: savedState.toRoute<ScreenRoutes.Subscribe>().tier
            // Uses the same experiment key as every other fetch in this class, so all product
            // lists are priced under one experiment.
            val bookExperiment = growthBook.getExperiment("usPremiumPricingExperiment")
            purchases.fetchProducts(
                type = navTier,
                offerCode = preferencesRepository.getString("code_to_offer", ""),
                showTrial = user.isFree(),
                experiment = bookExperiment
            )
        }
    }

    /**
     * Monthly tiers take monthlyPrice and yearly tiers take yearlyPrice; for example
     * VANTAGE_YEARLY returns subscriptionOffer.yearlyPrice. Any other type gets a StorePrice made
     * of two empty strings.
     */
    fun getPriceFor(
        subscriptionType: SubscriptionType, subscriptionOffer: SubscriptionOffer
    ): StorePrice = when (subscriptionType) {
        SubscriptionType.MONTHLY -> subscriptionOffer.monthlyPrice
        SubscriptionType.YEARLY -> subscriptionOffer.yearlyPrice
        SubscriptionType.PREMIUM_MONTHLY -> subscriptionOffer.monthlyPrice
        SubscriptionType.PREMIUM_YEARLY -> subscriptionOffer.yearlyPrice
        SubscriptionType.VANTAGE_MONTHLY -> subscriptionOffer.monthlyPrice
        SubscriptionType.VANTAGE_YEARLY -> subscriptionOffer.yearlyPrice
        else -> StorePrice("", "")
    }

    /**
     * Groups the store tiers into "pro", "premium" and "vantage" (for example MONTHLY and YEARLY
     * both give "pro"); other types give null, which purchase passes on to notifyAbandonedCard.
     */
    fun getTierName(subscriptionType: SubscriptionType): String? = when (subscriptionType) {
        SubscriptionType.MONTHLY -> "pro"
        SubscriptionType.YEARLY -> "pro"
        SubscriptionType.PREMIUM_MONTHLY -> "premium"
        SubscriptionType.PREMIUM_YEARLY -> "premium"
        SubscriptionType.VANTAGE_MONTHLY -> "vantage"
        SubscriptionType.VANTAGE_YEARLY -> "vantage"
        else -> null
    }

    /**
     * Runs on the caller's thread without launching a coroutine; the new products arrive later
     * through the purchases.products collector in init.
     */
    fun enterPromoCode() {
        purchases.fetchProducts(
            type = null,
            offerCode = preferencesRepository.getString("code_to_offer", ""),
            experiment = growthBook.getExperiment("usPremiumPricingExperiment")
        )
    }

    /**
     * True only for IOS and WEB; purchase uses this to stop people who already pay on another
     * platform.
     */
    fun isPlatformSubscription(subscriptionType: SubscriptionType) =
        when (subscriptionType) {
            SubscriptionType.IOS -> true
            SubscriptionType.WEB -> true
            else -> false
        }

    /**
     * Sends the same event name to Amplitude and AppsFlyer, with Status based on whether the user
     * is a guest. For a price of "9.99" in "USD", Price becomes "9.99USD" and af_price and
     * af_revenue become "9.99".
     */
    private fun logSubscribeAnalytics(
        subscriptionType: SubscriptionType,
        price: StorePrice
    ) {
        val eventName = when (subscriptionType) {
            SubscriptionType.MONTHLY -> "Subscribe-Monthly"
            SubscriptionType.YEARLY -> "Subscribe-Yearly"
            SubscriptionType.PREMIUM_MONTHLY -> "Subscribe-Premium-Monthly"
            SubscriptionType.PREMIUM_YEARLY -> "Subscribe-Premium-Yearly"
            SubscriptionType.VANTAGE_MONTHLY -> "Subscribe-Vantage-Monthly"
            SubscriptionType.VANTAGE_YEARLY -> "Subscribe-Vantage-Yearly"
            else -> ""
        }
        logger.logAmplitudeEvent(
            name = eventName,
            properties = persistentMapOf(
                "Status" to if (environment.appPreferences.user.isGuest()) "Unregistered" else "Registered"
            )

        )
        logger.logAppsFlyerEvent(
            eventName = eventName, properties = persistentMapOf(
                "Status" to if (environment.appPreferences.user.isGuest()) "Unregistered" else "Registered",
                "Price" to price.price + price.currency,

                "af_price" to price.price,
                "af_revenue" to price.price,
                "af_currency" to price.currency,
                "af_quantity" to "1"
            )
        )

    }

    /**
     * Passes straight through to the logger so UI code can log without holding a logger itself.
     */
    fun logAmplitudeEvent(name: String, props: ImmutableMap<String, Any>) {
        logger.logAmplitudeEvent(name, props)
    }

    /**
     * Steps run in order: best-effort notices, analytics, subscription checks, then the store
     * purchase. Analytics are logged before the checks, so the event is recorded even when the
     * purchase is then stopped.
     */
    fun purchase(
        subscriptionType: SubscriptionType, subscriptionOffer: SubscriptionOffer
    ) {
        coroutines.io.launch {
            val offerCode = subscriptionOffer.offerCode
            // Referral attribution and the abandoned-cart notice are best effort; failures are ignored.
            runCatching {
                // The referral call happens only when the offer carries a code.
                if (offerCode != null) {
                    ReferralApi.getReferralAttribute(
                        httpClientConfigurator.getHttpClient(),
                        redeemBody = RedeemAttributeBody(offerCode, "offerCode")
                    )
                }
                subscriptionManager.notifyAbandonedCard(getTierName(subscriptionType), null)
            }
            logSubscribeAnalytics(subscriptionType, getPriceFor(subscriptionType, subscriptionOffer))
            // The active subscription is a product string; getSubscriptionFromProduct turns it
            // into a SubscriptionType for the checks below.
            val activePlatformSubscription = environment.appPreferences.user?.activeSubscription
            // An active IOS or WEB subscription stops the purchase with the platform message.
            // Loading has not been set yet, so the offers stay on screen.
            if (isPlatformSubscription(getSubscriptionFromProduct(activePlatformSubscription))) {
                snackBarFlow.update { _ ->
                    SnackBarMessage(
                        message = getAlreadySubscribedMessageForPlatform(
                            getSubscriptionFromProduct(
                                activePlatformSubscription
                            )
                        )
                    )
                }
                return@launch
            } else if (getSubscriptionFromProduct(activePlatformSubscription) == subscriptionType) {
                snackBarFlow.update { _ ->
                    SnackBarMessage(
                        message = getAlreadySubscribedMessage(
                            subscriptionType
                        )
                    )
                }
                return@launch
            }
            // Stays in Loading until handlePurchaseResult publishes Finish or republishes the
            // offers.
            uiStateFlow.update { _ -> UiStateSubscriptionOffer.Loading }
            purchases.purchaseSubscription(
                subscriptionType = subscriptionType,
                subscriptionOffer = subscriptionOffer,
                oldProduct = activePlatformSubscription,
                completion = { result ->
                    this@SubscriptionOfferViewModel.handlePurchaseResult(
                        subscriptionType, offerCode, activePlatformSubscription, result
                    )
                })
        }
    }

    /**
     * DowngradeSuccess and PurchaseSuccess run the same backend steps, while PurchaseError logs
     * and restores the offers; every path eventually leaves Loading.
     */
    private fun handlePurchaseResult(
        subscriptionType: SubscriptionType,
        offerCode: String?,
        activePlatformSubscription: String?,
        result: PurchaseSubscriptionResult
    ) {
        when (result) {
            is DowngradeSuccess -> {
                // The dismissal is tracked as accepted before the backend call, so it is recorded
                // even if that call fails.
                trackPageDismissed(true)
                coroutines.io.launch {
                    // The confirmation snack is shown first, and the failure path may replace it
                    // later with an error message.
                    snackBarFlow.update { _ -> toSnackBarMessage(result) }
                    runCatching {
                        // "true_code_to_offer" is sent only when the result reports that an offer
                        // code was used; otherwise null is sent.
                        subscriptionManager.notifyChangeSubscription(
                            if (result.offerCodeUsed) preferencesRepository.getString(
                                "true_code_to_offer"
                            ) else null
                        )
                    }.onSuccess {
                        // When the backend returns a user, it is saved as JSON under "user" before
                        // the cache refresh below.
                        if (it.updatedUser != null) {
                            val registeredMe = it.updatedUser.toAuthUser()
                            preferencesRepository.setString(
                                "user", Json.encodeToString(registeredMe)
                            )
                        }
                        // Waits for any running feature update job before refreshing the cache;
                        // with no job, the refresh runs at once.
                        featureStorage.getFeatureUpdateJob()?.join()
                        cacheManager.updateCache()

                        // Premium and vantage tiers set both flags; pro and other tiers leave them
                        // unchanged.
                        when(subscriptionType){
                            SubscriptionType.PREMIUM_YEARLY, SubscriptionType.PREMIUM_MONTHLY -> {
                                preferencesRepository.setBoolean("settings_button_2", true)
                                preferencesRepository.setBoolean("editions_button_2", true)
                            }
                            SubscriptionType.VANTAGE_YEARLY, SubscriptionType.VANTAGE_MONTHLY -> {
                                preferencesRepository.setBoolean("settings_button_2", true)
                                preferencesRepository.setBoolean("editions_button_2", true)
                            }
                            else -> {}
                        }

                        // Finish carries the backend message, and the guest flag is read from the
                        // current user after the backend step.
                        uiStateFlow.update { _ ->
                            UiStateSubscriptionOffer.Finish(
                                it.message, isGuest = getCurrentUser().isGuest()
                            )
                        }
                    }.onFailure {
                        // Any exception from the backend step, or from the steps after it, shows
                        // this message, and publishUiState moves the screen from Loading back to
                        // the offers.
                        snackBarFlow.update { _ ->
                            SnackBarMessage(
                                message = "Unknown error. Please try again later.",
                                action = "Dismiss"
                            )
                        }
                        publishUiState()
                    }
                }
            }

            is PurchaseError -> {
                val currentUser = environment.appPreferences.user
                // Real failures are logged, shown and republished; a user cancel only logs the
                // modal cancel.
                if (!result.userCanceled) {
                    val error = result.description
                    logger.logAmplitudeEvent(
                        "Subscribe-Failed", persistentMapOf(
                            "UserID" to (currentUser?.userId ?: ""),
                            "Error" to error,
                            "ProductID" to result.productId,
                        )
                    )
                    // The message includes the type, offer code and active product so the failed
                    // purchase can be traced.
                    logger.logError(
                        throwable = Exception(error), message = "Subscribe failed for $subscriptionType, $offerCode, $activePlatformSubscription"
                    )
                    snackBarFlow.update { _ ->
                        SnackBarMessage(
                            message = error.ifEmpty { "Error occurred, please try again later." }
                        )
                    }
                    // Returns the screen from Loading to the offers so the user can try again.
                    publishUiState()
                } else {
                    // No snack is shown on cancel; only the plan and frequency are logged.
                    logger.logAmplitudeEvent(
                        "Subscribe-ModalCancel", persistentMapOf(
                            "Plan" to result.plan, "Freq" to result.freq
                        )
                    )

                    // Without this the screen would stay in Loading after a cancel.
                    publishUiState()
                }
            }

            is PurchaseSuccess -> {
                // Follows the same sequence as DowngradeSuccess: track, snack, notify the backend,
                // save the user, update the cache and flags, then Finish.
                trackPageDismissed(true)
                coroutines.io.launch {
                    snackBarFlow.update { _ -> toSnackBarMessage(result) }
                    runCatching {
                        subscriptionManager.notifyChangeSubscription(
                            if (result.offerCodeUsed) preferencesRepository.getString(
                                "true_code_to_offer"
                            ) else null
                        )
                    }.onSuccess {
                        if (it.updatedUser != null) {
                            val registeredMe = it.updatedUser.toAuthUser()
                            preferencesRepository.setString(
                                "user", Json.encodeToString(registeredMe)
                            )
                        }
                        // Waits for the feature update job here as well, so the cache refresh
                        // below runs after it.
                        featureStorage.getFeatureUpdateJob()?.join()
                        cacheManager.updateCache()

                        when(subscriptionType){
                            SubscriptionType.PREMIUM_YEARLY, SubscriptionType.PREMIUM_MONTHLY -> {
                                preferencesRepository.setBoolean("settings_button_2", true)
                                preferencesRepository.setBoolean("editions_button_2", true)
                            }
                            SubscriptionType.VANTAGE_YEARLY, SubscriptionType.VANTAGE_MONTHLY -> {
                                preferencesRepository.setBoolean("settings_button_2", true)
                                preferencesRepository.setBoolean("editions_button_2", true)
                            }
                            else -> {}
                        }


                        // On success, the screen moves to Finish, so the offers are not
                        // republished.
                        uiStateFlow.update { _ ->
                            UiStateSubscriptionOffer.Finish(
                                message = it.message, isGuest = getCurrentUser().isGuest()
                            )
                        }
                    }.onFailure {
                        snackBarFlow.update { _ ->
                            SnackBarMessage(
                                message = "Unknown error. Please try again later.",
                                action = "Dismiss"
                            )
                        }
                        // Returns from Loading to the offers while keeping the error snack.
                        publishUiState()
                    }
                }

            }
        }
    }

    /**
     * Republishes the stored offers; it does nothing until the first product list has arrived.
     */
    fun refresh() {
        publishUiState()
    }

    /**
     * Builds the Posthog properties from the offer shown and the entry point that opened the page.
     */
    fun trackPageImpression(offer: SubscriptionOffer, entryPoint: String) {
        posthogTracker.presented(
            properties = offer.toPagePosthogProperties(
                entryPoint = entryPoint
            )
        )
    }

    companion object
}
