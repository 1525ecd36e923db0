/*
 * Backs a subscription screen with the RevenueCat Purchases SDK. fetchAvailableProducts loads the
 * store products of every offering into storeProducts, then works out which plan tiers to offer
 * and which prices to show. purchase and startFreeTrial look up a product in that list. Based on
 * the user's stored active product, they make a plain, trial or replacement purchase, and each
 * successful SDK result goes through handleEntitlements. That method notifies the subscription
 * manager on the IO scope, then on the main context updates the stored user, refreshes the cache
 * and reports a PurchaseSubscriptionResult. Results reach the UI through three LiveData streams
 * and the uiState flow, and a purchase can only find its product after fetchAvailableProducts has
 * succeeded.
 */
package com.rennomex.subscription.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.ui.core.Logger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.subscription.domain.FreeTrialUiState
import com.rennomex.subscription.domain.SubscriptionOption
import com.rennomex.subscription.domain.SubscriptionPrice
import com.revenuecat.purchases.kmp.Purchases
import com.revenuecat.purchases.kmp.models.CustomerInfo
import com.revenuecat.purchases.kmp.models.GoogleReplacementMode
import com.revenuecat.purchases.kmp.models.PurchasesError
import com.revenuecat.purchases.kmp.models.PurchasesErrorCode
import com.revenuecat.purchases.kmp.models.StoreProduct
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber
import vc.ucic.uciccore.R
import java.util.Currency

/**
 * Every collaborator comes in through the constructor, and the purchases SDK is reached through
 * Purchases.sharedInstance in each call that uses it.
 */
class SubscriptionOptionsViewModel(private val logger: Logger,
                                   private val preferences: Preferences,
                                   private val subscriptionManager: SubscriptionManager,
                                   private val stringProvider: StringProvider,
                                   private val paidFeatureStorage: PaidFeatureStorage,
                                   private val cacheManager: CacheManager,
                                   private val configRepository: ConfigRepository,
                                   private val coroutineScopeProvider: CoroutineScopeProvider): ViewModel() {
    /**
     * Only getSettingsLinks fills this, from a coroutine on the IO scope, which is why it uses
     * postValue rather than setting the value directly.
     */
    private val _settingsLiveData = MutableLiveData<Configuration>()
    /**
     * updateOptionPrice posts this with two formatted prices, the tier key being shown and the
     * user's current subscription type.
     */
    private val _optionPriceLiveData = MutableLiveData<SubscriptionPrice>()
    /**
     * populateAvailableOptions posts this, and the list can be empty when no loaded product id
     * contains a known tier id.
     */
    private val _availableOptionsLiveData = MutableLiveData<List<SubscriptionOption>>()
    /**
     * Starts as Loading. The fetch, price, trial and purchase paths then overwrite it with
     * Content, Error or PurchaseComplete.
     */
    private val _uiState = MutableStateFlow<FreeTrialUiState>(FreeTrialUiState.Loading)
    /**
     * Kept so that getSettingsLinks and onCleared can cancel a configuration load that is still
     * running.
     */
    private var settingsJob: Job? = null
    /**
     * Kept so that a newer entitlement change can cancel the previous notify-and-update coroutine
     * before starting its own.
     */
    private var subscriptionChangeJob: Job? = null
    /**
     * Flat list of products from all offerings, empty until getOfferings succeeds, so any lookup
     * before then finds nothing. Lookups match by substring of the product id, so more than one
     * entry can match a single id.
     */
    private var storeProducts: ArrayList<StoreProduct>? = ArrayList()

    val settingsLiveData: LiveData<Configuration>
        get() = _settingsLiveData

    val optionPriceLiveData: LiveData<SubscriptionPrice>
        get() = _optionPriceLiveData

    val availableOptionsLiveData: LiveData<List<SubscriptionOption>>
        get() = _availableOptionsLiveData

    /**
     * Read-only view of the state flow; a collector gets the current state at once and then each
     * later change.
     */
    val uiState: StateFlow<FreeTrialUiState>
        get() = _uiState

    /**
     * Fetch available SKUs for the purchases SDK
     */
    fun fetchAvailableProducts(selectedType: String) {
        // runCatching only covers exceptions thrown while the request is being started, such as
        // from Purchases.sharedInstance. Failures the SDK reports later arrive through the error
        // callback instead.
        runCatching {
            // The error callback leaves storeProducts untouched, so options and prices from an
            // earlier successful fetch stay as they were.
            Purchases.sharedInstance.getOfferings({error ->
                Timber.e(error.message)
                _uiState.value = FreeTrialUiState.Error("Purchase not available")
            }, { offerings ->
                storeProducts?.clear()
                // Every package of every offering is added, not just one offering's packages. A
                // product that appears in two offerings is listed twice, and later lookups pick
                // either the first or the last match.
                offerings.all.values.forEach { offering ->
                    offering.availablePackages.forEach { packageInfo ->
                        storeProducts?.add(packageInfo.storeProduct)
                    }
                }
                // Both calls read storeProducts, so they must run after the list is refilled. For
                // example, if only the yearly premium product is loaded, the options hold just
                // premium.
                populateAvailableOptions(selectedType)
                updateOptionPrice(selectedType)
            })
        }.onFailure {
            // Produces the same Error state as the SDK error callback, so the screen cannot tell a
            // failure to start the request from a failure the SDK reported.
            Timber.e(it, "fetchAvailableProducts failed to launch")
            _uiState.value = FreeTrialUiState.Error("Purchase not available")
        }
    }

    /**
     * Does nothing when no user is stored. Otherwise it writes the status string and the Android
     * product id for type, which is empty for IOS, WEB or NONE, then saves the user back through
     * preferences.
     */
    private fun updateUserSubscription(status: SubscriptionStatus,
                                       type: SubscriptionType) {
        val user = preferences.user
        user?.let {
            it.subscriptionStatus = status.status
            it.activeSubscription = getProduct(type)
            preferences.updateUser(it)
        }
    }

    /**
     * Maps a purchase outcome to screen state. The price argument is used only when the user
     * cancels, to show the plan again.
     */
    private fun updateUiState(result: PurchaseSubscriptionResult, price: String) {
        when (result) {
            is PurchaseSubscriptionResult.PurchaseSuccess -> {
                // Both success kinds end in the same PurchaseComplete state. Only the completion
                // callback given to purchase receives the two results separately.
                _uiState.value = FreeTrialUiState.PurchaseComplete
            }
            is PurchaseSubscriptionResult.DowngradeSuccess -> {
                _uiState.value = FreeTrialUiState.PurchaseComplete
            }
            is PurchaseSubscriptionResult.PurchaseError -> {
                when {
                    // A cancel goes back to Content with PREMIUM_YEARLY and the given price,
                    // whichever plan was attempted. Any other error shows its description as an
                    // Error.
                    result.userCanceled -> {
                        _uiState.value =
                            FreeTrialUiState.Content(SubscriptionType.PREMIUM_YEARLY, price)
                    }
                    else -> {
                        _uiState.value =
                            FreeTrialUiState.Error(result.description)
                    }
                }
            }
        }
    }

    /**
     * Builds the plan choices in the fixed order pro, premium, vantage. A tier is listed when a
     * loaded product id contains its monthly or yearly id, and it is marked selected when its key
     * equals selectedType. A null storeProducts posts an empty list.
     */
    private fun populateAvailableOptions(selectedType: String?) {
        val availableOptions = arrayListOf<SubscriptionOption>()
        storeProducts?.let { products ->
            // Add pro option if available
            if (products.any{ it.id?.contains("com.groundnews.android.monthly.pro") == true } ||
                products.any{ it.id?.contains("com.groundnews.android.yearly.pro") == true }) {
                availableOptions.add(SubscriptionOption(PRO, PRO == selectedType))
            }
            // Add premium option if available
            if (products.any{ it.id?.contains("com.groundnews.android.monthly.premium") == true } ||
                products.any{ it.id?.contains("com.groundnews.android.yearly.premium") == true }) {
                availableOptions.add(SubscriptionOption(PREMIUM, PREMIUM == selectedType))
            }
            // Add vantage option if available
            if (paidFeatureStorage.getFeature("vantageVisibility").enabled &&
                (products.any{ it.id?.contains("com.groundnews.android.monthly.vantage") == true } ||
                products.any{ it.id?.contains("com.groundnews.android.yearly.vantage") == true })) {
                availableOptions.add(SubscriptionOption(VANTAGE, VANTAGE == selectedType))
            }
        }
        // postValue works from any thread. If several lists are posted before the main thread
        // delivers them, only the latest one is seen.
        _availableOptionsLiveData.postValue(availableOptions)
    }

    /**
     * Converts a code from getUpgradeMechanism into an SDK replacement mode. Any code that
     * fromPlayBillingClientMode does not map falls back to CHARGE_PRORATED_PRICE, so 6 gives
     * DEFERRED and 0 gives CHARGE_PRORATED_PRICE.
     */
    private fun toReplacementMode(updateMechanism:Int): GoogleReplacementMode {
        return runCatching {
            fromPlayBillingClientMode(updateMechanism) ?: GoogleReplacementMode.CHARGE_PRORATED_PRICE
        }.getOrDefault(GoogleReplacementMode.CHARGE_PRORATED_PRICE)
    }

    /**
     * Reads the stored active product id. With no user, or a user without an id, the result is
     * NONE through the else branch of the mapping.
     */
    private fun currentSubscriptionType(): SubscriptionType {
        val user = preferences.user
        val productId = user?.activeSubscription

        return subscriptionTypeFromProductId(productId)
    }

    /**
     * Turns a product's price into display text by dividing amountMicros by one million, so
     * 59,990,000 becomes 59.99. Yearly ids give a per-month share and the full price: 59.99 / 12
     * is formatted as 5.00, followed by 59.99. Monthly ids give only the price. A null product, or
     * an id in neither list, returns an empty string.
     */
    private fun formatProductPrice(
        skuProduct: StoreProduct?,
        stringProvider: StringProvider
    ): String {
        var productPrice = ""
        skuProduct?.let {
            val price = ((skuProduct.price.amountMicros.toDouble()) / 1_000_000)
            // Currency.getInstance throws for a currency code it does not know. The symbol here
            // and the decimal separator from String.format both depend on the default locale.
            val currencySymbol = Currency.getInstance(skuProduct.price.currencyCode).symbol
            // Compares purchasingData.productId exactly, unlike the substring lookups that found
            // the product in storeProducts.
            when (skuProduct.purchasingData.productId) {
                "com.groundnews.android.yearly.pro", "com.groundnews.android.yearly.premium",
                "com.groundnews.android.yearly.vantage" -> {
                    productPrice = stringProvider.getString(R.string.price_yearly, currencySymbol,
                        String.format("%.2f", (price.toFloat() / 12)), currencySymbol,
                        String.format("%.2f", price)
                    )
                }
                "com.groundnews.android.monthly.pro", "com.groundnews.android.monthly.premium",
                "com.groundnews.android.monthly.vantage" -> {
                    productPrice = stringProvider.getString(R.string.price_monthly, currencySymbol,
                        String.format("%.2f", price)
                    )
                }
                else -> {
                    Timber.d("Unknown product")
                }
            }
        }

        return productPrice
    }

    /**
     * Gives trial text only for the yearly premium and yearly vantage ids, built from the full
     * yearly price. Any other product, or null, gives an empty string, which updateOptionPrice
     * reads as no trial being available.
     */
    private fun formatTrialPrice(
        skuProduct: StoreProduct?,
        stringProvider: StringProvider
    ): String {
        var productPrice = ""
        skuProduct?.let {
            val price = ((skuProduct.price.amountMicros.toDouble()) / 1_000_000)
            val currencySymbol = Currency.getInstance(skuProduct.price.currencyCode).symbol
            when (skuProduct.purchasingData.productId) {
                "com.groundnews.android.yearly.premium", "com.groundnews.android.yearly.vantage" -> {
                    productPrice =
                        stringProvider.getString(R.string.price_trial_yearly, currencySymbol,
                        String.format("%.2f", price)
                    )
                }
                else -> {
                    Timber.d("Unknown product")
                }
            }
        }

        return productPrice
    }

    /**
     * Classifies any known product id, including ids from other platforms: the web ids map to WEB
     * and the iOS ids to IOS, which purchase treats as having no replaceable plan. Unknown or null
     * ids give NONE.
     */
    private fun subscriptionTypeFromProductId(product: String?): SubscriptionType {
        return when (product) {
            "com.groundnews.android.yearly.vantage" -> SubscriptionType.VANTAGE_YEARLY
            "com.groundnews.android.monthly.premium" -> SubscriptionType.PREMIUM_MONTHLY
            SUBSCRIPTION_WEB_SUPPORTER -> SubscriptionType.WEB
            "com.groundnews.android.monthly.vantage" -> SubscriptionType.VANTAGE_MONTHLY
            "com.groundnews.android.yearly.pro" -> SubscriptionType.YEARLY
            SUBSCRIPTION_WEB_PREMIUM -> SubscriptionType.WEB
            "com.groundnews.android.monthly.pro" -> SubscriptionType.MONTHLY
            SUBSCRIPTION_IOS_YEARLY_KEY -> SubscriptionType.IOS
            SUBSCRIPTION_IOS_MONTHLY_KEY -> SubscriptionType.IOS
            SUBSCRIPTION_WEB_YEARLY -> SubscriptionType.WEB
            "com.groundnews.android.yearly.premium" -> SubscriptionType.PREMIUM_YEARLY
            else -> SubscriptionType.NONE
        }
    }

    /**
     * Returns the tier key that purchase sends with notifyAbandonedCard. Types without an Android
     * tier give null.
     */
    private fun toEntitlementId(subscriptionType: SubscriptionType): String? {
        return when (subscriptionType) {
            SubscriptionType.MONTHLY, SubscriptionType.YEARLY -> PRO
            SubscriptionType.PREMIUM_MONTHLY, SubscriptionType.PREMIUM_YEARLY -> PREMIUM
            SubscriptionType.VANTAGE_MONTHLY, SubscriptionType.VANTAGE_YEARLY -> VANTAGE
            else -> null
        }
    }

    // Returns a Play Billing replacement mode code as understood by fromPlayBillingClientMode
    private fun getUpgradeMechanism(currentSubscription: SubscriptionType,
                                    newSubscription: SubscriptionType): Int {
        // Picks a code from the current and target types. Any pair not listed, including keeping
        // the same type, gives 0, which toReplacementMode turns into CHARGE_PRORATED_PRICE.
        return when (currentSubscription) {
            SubscriptionType.MONTHLY -> {
                when (newSubscription) {
                    // Switching between monthly and yearly pro, in either direction, gives 6,
                    // which maps to DEFERRED.
                    SubscriptionType.YEARLY -> {
                        6
                    }
                    SubscriptionType.PREMIUM_MONTHLY,
                    SubscriptionType.PREMIUM_YEARLY,
                    SubscriptionType.VANTAGE_MONTHLY,
                    SubscriptionType.VANTAGE_YEARLY -> {
                        // Moving from monthly pro to any premium or vantage plan gives 1,
                        // WITH_TIME_PRORATION. This is the only pair that yields 1, and
                        // handleEntitlements reports it as DowngradeSuccess.
                        1
                    }
                    else -> {
                        0
                    }
                }
            }
            SubscriptionType.YEARLY -> {
                when (newSubscription) {
                    SubscriptionType.MONTHLY -> {
                        6
                    }
                    SubscriptionType.PREMIUM_MONTHLY,
                    SubscriptionType.PREMIUM_YEARLY,
                    SubscriptionType.VANTAGE_MONTHLY,
                    SubscriptionType.VANTAGE_YEARLY -> {
                        // Moving from yearly pro to premium or vantage gives 2,
                        // CHARGE_PRORATED_PRICE, so the result is reported as PurchaseSuccess.
                        2
                    }
                    else -> {
                        0
                    }
                }
            }
            // For monthly premium, the listed targets give 6 (DEFERRED), while VANTAGE_MONTHLY
            // falls through to 0.
            SubscriptionType.PREMIUM_MONTHLY -> {
                when (newSubscription) {
                    SubscriptionType.MONTHLY,
                    SubscriptionType.YEARLY,
                    SubscriptionType.PREMIUM_YEARLY,
                    SubscriptionType.VANTAGE_YEARLY -> {
                        6
                    }
                    else -> {
                        0
                    }
                }
            }
            // For yearly premium, the listed targets give 6, while moving to VANTAGE_YEARLY falls
            // through to 0.
            SubscriptionType.PREMIUM_YEARLY -> {
                when (newSubscription) {
                    SubscriptionType.MONTHLY,
                    SubscriptionType.YEARLY,
                    SubscriptionType.PREMIUM_MONTHLY,
                    SubscriptionType.VANTAGE_MONTHLY -> {
                        6
                    }
                    else -> {
                        0
                    }
                }
            }
            // For monthly vantage, the listed targets give 6, while moving to PREMIUM_MONTHLY
            // falls through to 0.
            SubscriptionType.VANTAGE_MONTHLY -> {
                when (newSubscription) {
                    SubscriptionType.MONTHLY,
                    SubscriptionType.YEARLY,
                    SubscriptionType.PREMIUM_YEARLY,
                    SubscriptionType.VANTAGE_YEARLY -> {
                        6
                    }
                    else -> {
                        0
                    }
                }
            }
            // For yearly vantage, the listed targets give 6, while moving to PREMIUM_YEARLY falls
            // through to 0.
            SubscriptionType.VANTAGE_YEARLY -> {
                when (newSubscription) {
                    SubscriptionType.MONTHLY,
                    SubscriptionType.YEARLY,
                    SubscriptionType.PREMIUM_MONTHLY,
                    SubscriptionType.VANTAGE_MONTHLY -> {
                        6
                    }
                    else -> {
                        0
                    }
                }
            }
            else -> {
                // IOS, WEB and NONE give 0. purchase and startFreeTrial never make a replacement
                // purchase for those types anyway.
                0
            }
        }
    }

    /**
     * Runs after the SDK reports a completed purchase. If no Pro, Premium or Vantage entitlement
     * is active, it returns without calling function. Otherwise it restarts subscriptionChangeJob
     * and notifies the subscription manager on the IO scope. Only after that call succeeds does it
     * update local state and report success. A failed call reports a PurchaseError with the
     * network error code and userCanceled false.
     */
    @Suppress("ComplexCondition")
    private fun handleEntitlements(
        type: SubscriptionType,
        purchaserInfo: CustomerInfo,
        updateMechanism: Int,
        function: (PurchaseSubscriptionResult) -> Unit
    ) {
        val hasPro = purchaserInfo.entitlements["Pro"]?.isActive == true
        val hasPremium = purchaserInfo.entitlements["Premium"]?.isActive == true
        // Vantage is accepted under either capitalisation of the entitlement key.
        val hasVantage =
            purchaserInfo.entitlements["Vantage"]?.isActive == true || purchaserInfo.entitlements["vantage"]?.isActive == true

        if (hasPro || hasPremium || hasVantage) {
            // Drops any change still in progress, so the newest purchase is the one that goes on
            // to update the user and report.
            subscriptionChangeJob?.cancel()
            subscriptionChangeJob = coroutineScopeProvider.io.launch {
                val networkResult =
                    runCatching { subscriptionManager.notifyChangeSubscription(null) }
                networkResult.onSuccess {
                    // The local updates and the callback run on the main scope's context, so any
                    // UI state that function sets is set there.
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        // When several entitlements are active at once, pro takes precedence over
                        // premium and premium over vantage.
                        when {
                            hasPro -> {
                                updateUserSubscription(
                                    SubscriptionStatus.PRO,
                                    type
                                )
                            }
                            hasPremium -> {
                                updateUserSubscription(
                                    SubscriptionStatus.PREMIUM,
                                    type
                                )
                            }
                            hasVantage -> {
                                updateUserSubscription(
                                    SubscriptionStatus.VANTAGE,
                                    type
                                )
                            }
                        }
                        // Waits for the paid-feature update job when one is set, so that
                        // updateCache runs only after that job finishes.
                        paidFeatureStorage.featureUpdateJob?.join()
                        cacheManager.updateCache()
                        // Premium and vantage set the two button flags, while pro on its own
                        // leaves them untouched.
                        if (hasPremium || hasVantage) {
                            preferences.setBooleanValue("settings_button_2", true)
                            preferences.setBooleanValue("editions_button_2", true)
                        }
                        // Only code 1 counts as a downgrade. The plain and trial purchase paths
                        // pass 3, so they always report PurchaseSuccess.
                        if (updateMechanism == 1) {
                            function(
                                PurchaseSubscriptionResult.DowngradeSuccess(type)
                            )
                        } else {
                            function(
                                PurchaseSubscriptionResult.PurchaseSuccess(type)
                            )
                        }
                    }
                    Timber.d("Purchase was completed")
                }
                networkResult.onFailure {
                    Timber.e(
                        it,
                        "purchase() Purchase failed with exception"
                    )
                    function(
                        PurchaseSubscriptionResult.PurchaseError(
                            PurchasesErrorCode.NetworkError.code,
                            "Failed to change status",
                            false
                        )
                    )
                }
            }
        }
    }

    /**
     * A plain purchase with no trial or replacement. On success it logs the purchase event and
     * passes the customer info to handleEntitlements with code 3. Errors, including user cancels,
     * go straight to function.
     */
    private fun purchaseProduct(
        activity: Activity,
        targetProduct: StoreProduct,
        function: (PurchaseSubscriptionResult) -> Unit,
        firebaseProperties: HashMap<String, String>,
        subscriptionType: SubscriptionType
    ) {
        Purchases.sharedInstance.purchase(targetProduct, { error, userCancelled ->
            function(
                PurchaseSubscriptionResult.PurchaseError(
                    error.code.code, error.message, userCancelled
                )
            )
        }) { _, purchaserInfo ->
            logger.logFirebaseEvent(
                "purchase",
                firebaseProperties
            )
            handleEntitlements(subscriptionType, purchaserInfo, 3, function)
        }
    }

    /**
     * A purchase that replaces the user's current product: the current product id and the mode
     * derived from updateMechanism go to the SDK in the trailing arguments. The same code is
     * passed on, so handleEntitlements can report a downgrade for code 1.
     */
    private fun purchaseWithUpdate(activity: Activity,
                                   targetProduct: StoreProduct,
                                   currentProduct: String,
                                   updateMechanism: Int,
                                   function: (PurchaseSubscriptionResult) -> Unit,
                                   firebaseProperties: HashMap<String, String>,
                                   subscriptionType: SubscriptionType) {

        val replacementMode: GoogleReplacementMode =
            toReplacementMode(updateMechanism)

        Purchases.sharedInstance.purchase(targetProduct, { error, userCancelled ->
            function(
                PurchaseSubscriptionResult.PurchaseError(
                    error.code.code, error.message, userCancelled
                )
            )
        }, { _, purchaserInfo ->
            logger.logFirebaseEvent("purchase", firebaseProperties)
            handleEntitlements(subscriptionType, purchaserInfo, updateMechanism, function)
        }, null, currentProduct, replacementMode)

    }

    /**
     * Used when the user has no replaceable Android plan. Yearly premium and yearly vantage try a
     * free trial first, and every other type is bought directly with the same steps as
     * purchaseProduct.
     */
    private fun purchaseDirect(activity: Activity,
                               targetProduct: StoreProduct,
                               function: (PurchaseSubscriptionResult) -> Unit,
                               firebaseProperties: HashMap<String, String>,
                               subscriptionType: SubscriptionType) {
        when (subscriptionType) {
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.VANTAGE_YEARLY -> {
                startTrialPurchase(activity, targetProduct, function, firebaseProperties, subscriptionType)
            }
            else -> {
                Purchases.sharedInstance.purchase(targetProduct, { error, userCancelled ->
                    function(
                        PurchaseSubscriptionResult.PurchaseError(
                            error.code.code, error.message, userCancelled
                        )
                    )
                }) { _, purchaserInfo ->
                    logger.logFirebaseEvent(
                        "purchase",
                        firebaseProperties
                    )
                    handleEntitlements(subscriptionType, purchaserInfo, 3, function)
                }
            }
        }
    }

    /**
     * Buys the product's free-trial option when it has one, then logs a trial-start event for
     * premium or vantage types and none for pro. With no free trial it falls back to
     * purchaseProduct, so the caller still gets a result.
     */
    private fun startTrialPurchase(activity: Activity,
                                   targetProduct: StoreProduct,
                                   function: (PurchaseSubscriptionResult) -> Unit,
                                   firebaseProperties: HashMap<String, String>,
                                   subscriptionType: SubscriptionType) {

        val subscription = targetProduct.subscriptionOptions?.freeTrial
        subscription?.let { offerDetails ->
            Purchases.sharedInstance.purchase(offerDetails, { error, userCancelled ->
                function(
                    PurchaseSubscriptionResult.PurchaseError(
                        error.code.code, error.message, userCancelled
                    )
                )
            }) { _, purchaserInfo ->
                when (subscriptionType) {
                    SubscriptionType.PREMIUM_MONTHLY,
                    SubscriptionType.PREMIUM_YEARLY -> {
                        logger.logAppsFlyerEvent(
                            "trial-start-premium",
                            HashMap()
                        )
                    }
                    SubscriptionType.VANTAGE_MONTHLY,
                    SubscriptionType.VANTAGE_YEARLY -> {
                        logger.logAppsFlyerEvent(
                            "trial-start-vantage",
                            HashMap()
                        )
                    }
                    else -> {}
                }
                handleEntitlements(subscriptionType, purchaserInfo, 3, function)
            }
        } ?: run {
            purchaseProduct(activity, targetProduct, function, firebaseProperties, subscriptionType)
        }
    }

    /**
     * Cancels any configuration load still running, then loads the configuration on the IO scope
     * and posts it to settingsLiveData.
     */
    fun getSettingsLinks() {
        settingsJob?.cancel()
        settingsJob = coroutineScopeProvider.io.launch {
            val configurationLocal = configRepository.getConfig()
            _settingsLiveData.postValue(configurationLocal)
        }
    }


    /**
     * Cancels a pending configuration load when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()

        settingsJob?.cancel()
    }


    /**
     * Entry point for buying a plan, reporting through completion. The steps run in order: notify
     * the abandoned cart, check that the product exists, log the checkout events, then choose a
     * replacement or a direct purchase based on the user's stored product.
     */
    fun purchase(activity: Activity,
                 subscriptionType: SubscriptionType,
                 completion: (PurchaseSubscriptionResult) -> Unit) {
        // Runs before any check, without waiting, on the IO scope. runCatching swallows a failure
        // so it never affects the purchase, and types without a tier send a null entitlement id.
        coroutineScopeProvider.io.launch {
            runCatching {
                subscriptionManager.notifyAbandonedCard(toEntitlementId(subscriptionType), null)
            }
        }

        val product = getProduct(subscriptionType)
        // IOS, WEB and NONE have no Android product id, so they stop here with
        // PurchaseInvalidError.
        if (product.isEmpty()) {
            val error = PurchasesError(PurchasesErrorCode.PurchaseInvalidError)
            completion(
                PurchaseSubscriptionResult.PurchaseError(
                    error.code.code,
                    "PurchaseInvalidError",
                    false
                )
            )
            return
        }

        // The last loaded product whose id contains the target is chosen, while updateOptionPrice
        // shows prices from the first match; the two are the same when only one entry matches.
        // Before fetchAvailableProducts succeeds, nothing matches and completion gets an error.
        val targetVariant = storeProducts?.lastOrNull { it.id?.contains(product) == true }
        if (targetVariant == null) {
            completion(
                PurchaseSubscriptionResult.PurchaseError(
                    PurchasesErrorCode.PurchaseInvalidError.code,
                    "PurchaseInvalidError",
                    false
                )
            )
            return
        }

        // These checkout properties are reused for the purchase event that the success callbacks
        // log.
        val firebaseProperties = HashMap<String, String>()
        firebaseProperties["item_name"] = targetVariant.title
        firebaseProperties["affiliation"] = "Google Store"
        firebaseProperties["currency"] = targetVariant.price.currencyCode
        firebaseProperties["value"] = targetVariant.price.formatted

        logger.logFirebaseEvent("begin_checkout", firebaseProperties)

        val amplitudeProperties = HashMap<String, String>()
        // Plan and Freq are never empty here, because types outside the six Android plans already
        // returned when getProduct gave an empty id.
        amplitudeProperties["Plan"] = getPlan(subscriptionType)
        amplitudeProperties["Freq"] = getFreq(subscriptionType)
        logger.logAmplitudeEvent("Subscribe-ModalConfirm", amplitudeProperties)

        // upgrade flow
        val user = preferences.user
        var currentUserProductId = user?.activeSubscription
        // Replacing null with an empty string gives purchaseWithUpdate a non-null String. An empty
        // id maps to NONE, just as null does.
        if (null == currentUserProductId) {
            currentUserProductId = ""
        }
        val currentSubscription: SubscriptionType =
            subscriptionTypeFromProductId(currentUserProductId)
        val upgradeMechanism = getUpgradeMechanism(currentSubscription, subscriptionType)

        // Only a stored Android plan is replaced. An iOS, web or missing plan leads to a direct
        // purchase even though a code was computed; for example, stored monthly pro with target
        // yearly premium goes through purchaseWithUpdate with code 1.
        when (currentSubscription) {
            SubscriptionType.MONTHLY,
            SubscriptionType.YEARLY,
            SubscriptionType.PREMIUM_MONTHLY,
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.VANTAGE_MONTHLY,
            SubscriptionType.VANTAGE_YEARLY -> {
                purchaseWithUpdate(
                    activity,
                    targetVariant,
                    currentUserProductId,
                    upgradeMechanism,
                    completion,
                    firebaseProperties,
                    subscriptionType
                )
            }
            else -> {
                purchaseDirect(activity, targetVariant, completion, firebaseProperties, subscriptionType)
            }
        }
    }

    /**
     * Trial-screen counterpart of purchase that reports through uiState instead of a callback and
     * logs no checkout events. It sets Loading first, then Error with an empty message when the
     * type has no product id or no loaded product matches.
     */
    fun startFreeTrial(
        activity: Activity,
        subscriptionType: SubscriptionType
    ) {
        _uiState.value = FreeTrialUiState.Loading
        val product = getProduct(subscriptionType)
        if (product.isEmpty()) {
            _uiState.value = FreeTrialUiState.Error("")
        } else {
            // Like purchase, it takes the last loaded product whose id contains the target id.
            val targetVariant = storeProducts?.findLast { it.id?.contains(product) == true }
            if (targetVariant == null) {
                _uiState.value = FreeTrialUiState.Error("")
            }
            targetVariant?.let { variant ->
                val firebaseProperties = HashMap<String, String>()
                firebaseProperties["item_name"] = variant.title
                firebaseProperties["affiliation"] = "Google Store"
                firebaseProperties["currency"] = variant.price.currencyCode
                firebaseProperties["value"] = variant.price.formatted

                // upgrade flow
                val user = preferences.user
                var currentUserPlan = user?.activeSubscription
                if (null == currentUserPlan) {
                    currentUserPlan = ""
                }
                val currentSubscription: SubscriptionType =
                    subscriptionTypeFromProductId(currentUserPlan)
                val upgradeMechanism = getUpgradeMechanism(currentSubscription, subscriptionType)

                // The callback formats the product's regular price so that a cancel can redraw the
                // plan with it.
                val function: (result: PurchaseSubscriptionResult) -> Unit = {
                    val formattedPrice = formatProductPrice(
                        variant,
                        stringProvider
                    )
                    updateUiState(it, formattedPrice)
                }

                // A stored Android plan is replaced without a trial. Otherwise startTrialPurchase
                // handles any type, buying plainly when the product has no free-trial option.
                when (currentSubscription) {
                    SubscriptionType.MONTHLY,
                    SubscriptionType.YEARLY,
                    SubscriptionType.PREMIUM_MONTHLY,
                    SubscriptionType.PREMIUM_YEARLY,
                    SubscriptionType.VANTAGE_MONTHLY,
                    SubscriptionType.VANTAGE_YEARLY -> {
                        purchaseWithUpdate(
                            activity,
                            variant,
                            currentUserPlan,
                            upgradeMechanism,
                            function,
                            firebaseProperties,
                            subscriptionType
                        )
                    }
                    else -> {
                        startTrialPurchase(activity, variant, function, firebaseProperties, subscriptionType)
                    }
                }
            }
        }
    }

    /**
     * Posts two prices for the tier key in type and sets uiState to Content with a headline price.
     * A key other than the three constants does nothing. Each price comes from the first product
     * whose id contains the matching id.
     */
    fun updateOptionPrice(type: String) {
        when (type) {
            VANTAGE -> {
                // yearlyvantage holds the monthly vantage product and monthlyvantage holds the
                // yearly one. The trial text comes from the yearly product.
                val yearlyvantage =
                    storeProducts?.firstOrNull { it.id?.contains("com.groundnews.android.monthly.vantage") == true }
                val monthlyvantage =
                    storeProducts?.firstOrNull { it.id?.contains("com.groundnews.android.yearly.vantage") == true }
                val yearlyvantageTrial =
                    formatTrialPrice(monthlyvantage, stringProvider)

                // Show Premium when no Vantage is available
                val formattedVantageTrialYearlyPrice =
                    formatProductPrice(
                        yearlyvantage,
                        stringProvider
                    )
                val formattedVantageTrialMonthlyPrice =
                    formatProductPrice(
                        monthlyvantage,
                        stringProvider
                    )
                // Falls back to premium when the yearly vantage product gives no trial text or the
                // vantageVisibility feature is off. For example, with the flag off and yearly
                // premium loaded, it posts the vantage prices tagged PREMIUM and shows
                // PREMIUM_YEARLY with the premium trial text.
                if (yearlyvantageTrial.isEmpty() || !paidFeatureStorage.getFeature(
                        "vantageVisibility"
                    ).enabled
                ) {
                    // monthlyPremium holds the yearly premium product, and its trial text becomes
                    // the headline.
                    val monthlyPremium =
                        storeProducts?.firstOrNull { it.id?.contains("com.groundnews.android.yearly.premium") == true }
                    val monthlyPremiumPrice =
                        formatTrialPrice(monthlyPremium, stringProvider)
                    // Without yearly premium trial text, nothing is posted and uiState becomes
                    // Error.
                    if (monthlyPremiumPrice.isEmpty()) {
                        _uiState.value =
                            FreeTrialUiState.Error("Purchase not available")
                        return
                    }
                    _optionPriceLiveData.postValue(
                        SubscriptionPrice(
                            formattedVantageTrialYearlyPrice,
                            formattedVantageTrialMonthlyPrice,
                            PREMIUM,
                            currentSubscriptionType()
                        )
                    )
                    _uiState.value =
                        FreeTrialUiState.Content(
                            SubscriptionType.PREMIUM_YEARLY,
                            monthlyPremiumPrice
                        )
                } else {
                    // Vantage is offered here: the prices are tagged VANTAGE and the headline is
                    // the yearly vantage trial text.
                    _optionPriceLiveData.postValue(
                        SubscriptionPrice(
                            formattedVantageTrialYearlyPrice,
                            formattedVantageTrialMonthlyPrice,
                            VANTAGE,
                            currentSubscriptionType()
                        )
                    )
                    _uiState.value =
                        FreeTrialUiState.Content(
                            SubscriptionType.VANTAGE_YEARLY,
                            yearlyvantageTrial
                        )
                }
            }
            // Pro has no trial text, so the headline is the formatted yearly pro price, shown
            // under PREMIUM_YEARLY like the other branches. The monthly price is posted first and
            // the yearly price second.
            PRO -> {
                val monthlyPro =
                    storeProducts?.firstOrNull { it.id?.contains("com.groundnews.android.monthly.pro") == true }
                val yearlyPro =
                    storeProducts?.firstOrNull { it.id?.contains("com.groundnews.android.yearly.pro") == true }
                val formattedProMonthlyPrice =
                    formatProductPrice(
                        monthlyPro,
                        stringProvider
                    )
                val formattedProYearlyPrice =
                    formatProductPrice(yearlyPro, stringProvider)
                _optionPriceLiveData.postValue(
                    SubscriptionPrice(
                        formattedProMonthlyPrice,
                        formattedProYearlyPrice,
                        PRO,
                        currentSubscriptionType()
                    )
                )
                _uiState.value = FreeTrialUiState.Content(
                    SubscriptionType.PREMIUM_YEARLY,
                    formattedProYearlyPrice
                )
            }
            // The headline is the yearly premium trial text, which is empty when no yearly premium
            // product is loaded; this branch still posts Content in that case rather than Error.
            PREMIUM -> {
                val monthlyPremium =
                    storeProducts?.firstOrNull { it.id?.contains("com.groundnews.android.monthly.premium") == true }
                val yearlyPremium =
                    storeProducts?.firstOrNull { it.id?.contains("com.groundnews.android.yearly.premium") == true }
                val monthlyPremiumPrice =
                    formatProductPrice(
                        monthlyPremium,
                        stringProvider
                    )
                val yearlyPremiumPrice =
                    formatProductPrice(
                        yearlyPremium,
                        stringProvider
                    )
                val yearlyPremiumTrial =
                    formatTrialPrice(yearlyPremium, stringProvider)
                _optionPriceLiveData.postValue(
                    SubscriptionPrice(
                        monthlyPremiumPrice,
                        yearlyPremiumPrice,
                        PREMIUM,
                        currentSubscriptionType()
                    )
                )
                _uiState.value = FreeTrialUiState.Content(
                    SubscriptionType.PREMIUM_YEARLY,
                    yearlyPremiumTrial
                )
            }
        }
    }

    // Maps a Play Billing replacement mode code to the RevenueCat replacement mode
    fun fromPlayBillingClientMode(playBillingClientMode:Int?): GoogleReplacementMode? {
        // Any other value, including 0 from getUpgradeMechanism, returns null, and
        // toReplacementMode then substitutes its default.
        return when (playBillingClientMode) {
            3 -> {
                GoogleReplacementMode.WITHOUT_PRORATION
            }
            1 -> {
                GoogleReplacementMode.WITH_TIME_PRORATION
            }
            5 -> {
                GoogleReplacementMode.CHARGE_FULL_PRICE
            }
            2 -> {
                GoogleReplacementMode.CHARGE_PRORATED_PRICE
            }
            6 -> {
                GoogleReplacementMode.DEFERRED
            }
            else -> {
                null
            }
        }
    }

    /**
     * Frequency label for the Amplitude confirmation event. Types outside the six paid plans give
     * an empty string.
     */
    fun getFreq(subscriptionType: SubscriptionType): String {

        return when (subscriptionType) {
            SubscriptionType.MONTHLY,
            SubscriptionType.PREMIUM_MONTHLY,
            SubscriptionType.VANTAGE_MONTHLY -> "Monthly"
            SubscriptionType.YEARLY,
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.VANTAGE_YEARLY -> "Yearly"
            else -> ""
        }
    }

    /**
     * Plan label for the same event, naming the tier rather than the billing period.
     */
    fun getPlan(subscriptionType: SubscriptionType): String {
        return when (subscriptionType) {
            SubscriptionType.MONTHLY, SubscriptionType.YEARLY -> "Pro"
            SubscriptionType.PREMIUM_MONTHLY, SubscriptionType.PREMIUM_YEARLY -> "Premium"
            SubscriptionType.VANTAGE_MONTHLY, SubscriptionType.VANTAGE_YEARLY -> "Vantage"
            else -> ""
        }
    }

    /**
     * Android product id for each of the six paid types. The empty string for every other type is
     * the no-product signal that purchase and startFreeTrial check, and updateUserSubscription may
     * store it as the active product.
     */
    fun getProduct(subscriptionType: SubscriptionType): String {
        return when (subscriptionType) {
            SubscriptionType.MONTHLY -> "com.groundnews.android.monthly.pro"
            SubscriptionType.YEARLY -> "com.groundnews.android.yearly.pro"
            SubscriptionType.PREMIUM_MONTHLY -> "com.groundnews.android.monthly.premium"
            SubscriptionType.PREMIUM_YEARLY -> "com.groundnews.android.yearly.premium"
            SubscriptionType.VANTAGE_MONTHLY -> "com.groundnews.android.monthly.vantage"
            SubscriptionType.VANTAGE_YEARLY -> "com.groundnews.android.yearly.vantage"
            else -> ""
        }
    }

    /**
     * PRO, PREMIUM and VANTAGE serve both as option keys compared with selectedType and as the
     * entitlement ids that purchase sends.
     */
    companion object {
        const val PRO = "pro"
        const val PREMIUM = "premium"
        const val VANTAGE = "vantage"

        /**
         * Product ids from other platforms, used only so that subscriptionTypeFromProductId can
         * classify a stored plan as IOS or WEB.
         */
        const val SUBSCRIPTION_IOS_MONTHLY_KEY = "com.groundnews.ios.monthly.pro"
        const val SUBSCRIPTION_IOS_YEARLY_KEY = "com.groundnews.ios.yearly.pro"
        const val SUBSCRIPTION_WEB_PREMIUM = "com.groundnews.web.yearly.premium"
        const val SUBSCRIPTION_WEB_SUPPORTER = "com.groundnews.web.yearly.supporter"
        const val SUBSCRIPTION_WEB_YEARLY = "com.groundnews.web.yearly.pro"
    }
}
