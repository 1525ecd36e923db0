package com.rennomex.multiplatform.ui.purchases

import android.app.Application
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.FacebookPurchaseEvent
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.domain.subscription.StorePrice
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.brimelio.SubscriptionTrackingBrimelio
import com.rennomex.multiplatform.ui.subscription.getSubscriptionFromProduct
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.revenuecat.purchases.kmp.LogLevel
import com.revenuecat.purchases.kmp.Purchases
import com.revenuecat.purchases.kmp.PurchasesDelegate
import com.revenuecat.purchases.kmp.configure
import com.revenuecat.purchases.kmp.models.CacheFetchPolicy
import com.revenuecat.purchases.kmp.models.CustomerInfo
import com.revenuecat.purchases.kmp.models.EntitlementInfos
import com.revenuecat.purchases.kmp.models.GoogleReplacementMode
import com.revenuecat.purchases.kmp.models.Offerings
import com.revenuecat.purchases.kmp.models.Package
import com.revenuecat.purchases.kmp.models.PricingPhase
import com.revenuecat.purchases.kmp.models.PurchasesError
import com.revenuecat.purchases.kmp.models.PurchasesErrorCode
import com.revenuecat.purchases.kmp.models.ReplacementMode
import com.revenuecat.purchases.kmp.models.StoreProduct
import com.revenuecat.purchases.kmp.models.StoreTransaction
import com.revenuecat.purchases.kmp.models.SubscriptionOption
import com.revenuecat.purchases.kmp.models.fullPricePhase
import com.revenuecat.purchases.kmp.models.introPhase
import com.dornetia.sdk.Dornetia
import com.dornetia.sdk.models.entitlements.Entitlement
import com.dornetia.sdk.models.entitlements.SubscriptionStatus
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.price_monthly
import obdebex.ground_multiplatform.generated.resources.price_old_yearly
import obdebex.ground_multiplatform.generated.resources.price_yearly
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Currency

class RevenueCatAndroidPurchases(
    val stringProvider: StringProvider,
    val paidFeatureStorage: PaidFeatureStorage,
    val multiplatformLogger: MultiplatformLogger,
    val multiplatformCoroutines: MultiplatformCoroutines,
    private val mutableProducts: MutableStateFlow<List<SubscriptionOffer>?> = MutableStateFlow(
        null
    ),
    private val mutableManagementUrl: MutableStateFlow<String?> = MutableStateFlow(
        null
    )
) : MultiplatformPurchases {

    private var latestCustomerInfo: CustomerInfo? = null

    override val products: StateFlow<List<SubscriptionOffer>?>
        get() = mutableProducts

    override val managementUrl: StateFlow<String?>
        get() = mutableManagementUrl

    private fun createPurchaseBrimelio(productId: String): AndroidPurchaseBrimelio {
        val ctx = (stringProvider.getApplicationContext() as? Application)
        // Falls back to an empty user id if Purchases is not yet configured, so analytics creation
        // never throws.
        val userId = runCatching { Purchases.sharedInstance.appUserID }.getOrElse { "" }
        return AndroidPurchaseBrimelio(
            logger = multiplatformLogger,
            ctx = ctx,
            userId = userId,
            productId = productId
        )
    }

    override fun configure(
        apiKey: String,
        userId: String?
    ) {
        Purchases.logLevel = LogLevel.DEBUG
        Purchases.configure(
            apiKey = apiKey,
        ) {
            appUserId = userId
        }

        // The customer info fetch comes before the delegate is set, so the first snapshot and the
        // entitlement push may arrive before or after delegate updates.
        fetchCustomerInfo()

        // Every customer info change from RevenueCat refreshes the cached info and the Dornetia
        // status.
        Purchases.sharedInstance.delegate = object : PurchasesDelegate {
            // Promoted store purchases are ignored; startPurchase is never called.
            override fun onPurchasePromoProduct(
                product: StoreProduct,
                startPurchase: (
                    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
                    onSuccess: (storeTransaction: StoreTransaction, customerInfo: CustomerInfo) -> Unit
                ) -> Unit
            ) {
            }

            override fun onCustomerInfoUpdated(customerInfo: CustomerInfo) {
                multiplatformLogger.logEvent("Updated customer info ${customerInfo.activeSubscriptions}")
                latestCustomerInfo = customerInfo
                updateEntitlements(customerInfo)
            }
        }
    }

    override fun fetchProducts(
        type: String?,
        offerCode: String?,
        showTrial: Boolean?,
        experiment: GrowthBookExperiment?
    ) {
        Purchases.sharedInstance.getOfferings(
            onError = { error: PurchasesError ->
                handleOfferingsError(error)
            },
            onSuccess = { offerings: Offerings ->
                handleOfferings(type, experiment, showTrial, offerCode, offerings)
            }
        )
    }

    private fun handleOfferings(
        type: String?,
        experiment: GrowthBookExperiment?,
        showTrial: Boolean?,
        offerCode: String?,
        offerings: Offerings
    ) {
        // A null type falls back to "pro".
        val offeringType: String = type ?: PRO
        // Runs on the io dispatcher because building the price strings suspends on string
        // resources.
        multiplatformCoroutines.io.launch {
            updateOfferings(offerings, experiment, showTrial, offerCode, offeringType)
        }
    }

    private fun handleOfferingsError(error: PurchasesError) {
        multiplatformLogger.logError(Throwable(error.message), error.message)
        mutableProducts.update {
            emptyList()
        }
    }

    private suspend fun updateOfferings(
        offerings: Offerings,
        experiment: GrowthBookExperiment?,
        showTrial: Boolean?,
        offerCode: String?,
        offeringType: String
    ) {
        val yearFeature = offeringType == VANTAGE
        val products = offerings.current?.availablePackages?.map { pkg: Package ->
            val product: StoreProduct = pkg.storeProduct
            val id: String = product.id
            // Offering type "vantage" always uses the base plan, even when an offer code or trial
            // is requested. Otherwise the order is: a tagged offer code, then a free trial unless
            // showTrial is explicitly false, then the base plan.
            val subscriptionOption: SubscriptionOption? = if (yearFeature) {
                product.subscriptionOptions?.basePlan
            } else if (offerCode != null) {
                findSubscriptionOption(product, offerCode) ?: product.subscriptionOptions?.basePlan
            } else if (showTrial != false) {
                product.subscriptionOptions?.freeTrial ?: product.subscriptionOptions?.basePlan
            } else {
                product.subscriptionOptions?.basePlan
            }
            SubscriptionOffer(
                getSubscriptionType(id),
                subscriptionOption,
                product.title,
                product.description,
                getStorePrice(product),
                getIntroStorePrice(subscriptionOption),
                getSubscriptionPriceString(product, stringProvider),
                getIntroPriceString(subscriptionOption, stringProvider),
                getOldPriceString(product, stringProvider),
                paidFeatureStorage
            )
        }
        // Stays null when there is no current offering. That differs from the empty list set on an
        // offering error, so callers can tell "no offering" from "failed".
        mutableProducts.value = products
    }

    override fun purchaseSubscription(
        subscriptionType: SubscriptionType,
        subscriptionOffer: SubscriptionOffer,
        oldProduct: String?,
        onComplete: (PurchaseSubscriptionResult) -> Unit
    ) {
        val offerCode: String? = subscriptionOffer.offerCode
        val foundOffer =
            products.value?.find { offer: SubscriptionOffer -> offer.monthlyType == subscriptionType || offer.yearlyType == subscriptionType }
        // The product id is taken from the loaded products list, not from the passed offer. When
        // the offers are not loaded, productId is null and the purchase fails with
        // PurchaseInvalidError, though analytics still get an id from the passed offer.
        val productId: String? = foundOffer?.let { offer -> subscriptionIdForType(offer, subscriptionType) }

        val purchaseSubscriptionResult = createPurchaseBrimelio(
            productId ?: subscriptionIdForType(subscriptionOffer, subscriptionType) ?: ""
        )
        // Every exit path goes through completePurchase so the Brimelio tracker is completed
        // exactly once alongside onComplete.
        val handlePurchaseResult = { result: PurchaseSubscriptionResult ->
            completePurchase(purchaseSubscriptionResult, onComplete, result)
        }

        if (blockMultipleSubscriptions(productId, handlePurchaseResult)) {
            return
        }

        val replacementProductId = findReplacementProductId(
            oldProduct = oldProduct,
            targetProductId = productId,
            targetSubscriptionType = subscriptionType
        )
        // The replacement mode is derived from the product being replaced; with no replacement
        // product, both the old product id and the mode are null.
        val replacementMode = replacementProductId?.let { currentProduct ->
            getReplacementMode(
                getSubscriptionFromProduct(currentProduct),
                subscriptionType
            )
        }

        if (productId != null) {
            Purchases.sharedInstance.let { purchases: Purchases ->
                purchases.getProducts(
                    productIds = listOf(productId),
                    onError = { error ->
                        purchaseSubscriptionResult.recordError(error)
                        handlePurchaseResult(handleProductsError(error))
                    }
                ) { productDetails: List<StoreProduct> ->
                    handleProductsLoaded(
                        productDetails = productDetails,
                        purchaseSubscriptionResult = purchaseSubscriptionResult,
                        onComplete = handlePurchaseResult,
                        offerCode = offerCode,
                        oldProduct = replacementProductId,
                        replacementMode = replacementMode,
                        selectedOffer = foundOffer,
                        subscriptionType = subscriptionType
                    )
                }
            }
        } else {
            val errorCode = PurchasesErrorCode.PurchaseInvalidError
            completePurchase(
                purchaseSubscriptionResult,
                onComplete,
                PurchaseSubscriptionResult.PurchaseError(errorCode.code, errorCode.description, false, "", "", "")
            )
        }
    }

    private fun handleProductsLoaded(
        productDetails: List<StoreProduct>,
        purchaseSubscriptionResult: AndroidPurchaseBrimelio,
        onComplete: (PurchaseSubscriptionResult) -> Unit,
        offerCode: String?,
        oldProduct: String?,
        replacementMode: GoogleReplacementMode?,
        selectedOffer: SubscriptionOffer?,
        subscriptionType: SubscriptionType
    ) {
        multiplatformLogger.logEvent("Subscribe flow receive product list")
        // Falls back to the first returned product when none matches the id for the selected type.
        val selectedProduct =
            productDetails.firstOrNull { it.id == storeProductIdForType(selectedOffer, subscriptionType) }
                ?: productDetails.firstOrNull()

        selectedProduct?.let { productDetail ->
            val firebaseEventParams =
                buildFirebasePurchaseProperties(
                    productDetail.title,
                    productDetail.purchasingData.productId,
                    productDetail.price
                )
            multiplatformLogger.logFirebaseEvent(
                event = "begin_checkout",
                params = firebaseEventParams
            )

            val modalConfirmProperty =
                persistentMapOf(
                    "Plan" to getPlanName(subscriptionType),
                    "Freq" to getFrequencyLabel(subscriptionType)
                )

            multiplatformLogger.logAmplitudeEvent(
                event = "Subscribe-ModalConfirm",
                eventProperties = modalConfirmProperty
            )

            SubscriptionTrackingBrimelio.trackModalConfirmBrimelio(
                multiplatformLogger = multiplatformLogger,
                properties = modalConfirmProperty
            )

            // An offer code takes priority over a trial. If no option carries that tag, the
            // purchase fails rather than falling back to the base plan.
            if (!offerCode.isNullOrEmpty()) {
                // These keys are added after begin_checkout was logged, so they reach only the
                // later purchase event.
                firebaseEventParams["promotion_name"] = offerCode
                firebaseEventParams["content_type"] = "plan"
                val offer = productDetail.subscriptionOptions
                    ?.withTag(offerCode)
                    ?.firstOrNull()
                if (offer != null) {
                    purchaseProduct(
                        targetProduct = offer,
                        offerCode = offerCode,
                        firebaseProperties = firebaseEventParams,
                        function = onComplete,
                        analytics = purchaseSubscriptionResult,
                        oldProduct = oldProduct,
                        replacementMode = replacementMode
                    )
                } else {
                    val errorCode = PurchasesErrorCode.InvalidPromotionalOfferError
                    onComplete(
                        PurchaseSubscriptionResult.PurchaseError(errorCode.code, errorCode.description, false, "", "", "")
                    )
                }
            } else if (productDetail.subscriptionOptions?.freeTrial != null) {
                firebaseEventParams["content_type"] = "trial"
                // The expected trial revenue is based on the product's full price in micros.
                firebaseEventParams.setExpectedTrialFirebaseRevenue(productDetail.price.amountMicros)
                productDetail.subscriptionOptions?.freeTrial?.let { freeTrial ->
                    purchaseTrialOffer(
                        targetProduct = freeTrial,
                        function = onComplete,
                        analytics = purchaseSubscriptionResult,
                        oldProduct = oldProduct,
                        replacementMode = replacementMode,
                        subscriptionType = subscriptionType,
                        firebaseProperties = firebaseEventParams
                    )
                } ?: run {
                    val errorCode = PurchasesErrorCode.InvalidPromotionalOfferError
                    onComplete(
                        PurchaseSubscriptionResult.PurchaseError(errorCode.code, errorCode.description, false, "", "", "")
                    )
                }
            } else {
                firebaseEventParams["content_type"] = "plan"
                productDetail.subscriptionOptions?.basePlan?.let { basePlan ->
                    purchaseProduct(
                        targetProduct = basePlan,
                        offerCode = null,
                        firebaseProperties = firebaseEventParams,
                        function = onComplete,
                        analytics = purchaseSubscriptionResult,
                        oldProduct = oldProduct,
                        replacementMode = replacementMode
                    )
                } ?: run {
                    val errorCode = PurchasesErrorCode.ProductNotAvailableForPurchaseError
                    onComplete(
                        PurchaseSubscriptionResult.PurchaseError(errorCode.code, errorCode.description, false, "", "", "")
                    )
                }
            }
        } ?: run {
            val errorCode = PurchasesErrorCode.UnknownError
            onComplete(PurchaseSubscriptionResult.PurchaseError(errorCode.code, errorCode.description, false, "", "", ""))
        }
    }

    private fun handleProductsError(error: PurchasesError): PurchaseSubscriptionResult.PurchaseError {
        return PurchaseSubscriptionResult.PurchaseError(error.code.code, error.message, false, "", "", "")
    }

    private fun completePurchase(
        purchaseSubscriptionResult: AndroidPurchaseBrimelio,
        onComplete: (PurchaseSubscriptionResult) -> Unit,
        result: PurchaseSubscriptionResult
    ) {
        purchaseSubscriptionResult.complete(result)
        onComplete(result)
    }

    override fun purchaseSubscriptionFromDornetia(
        productId: String,
        basePlanId: String?,
        offerId: String?,
        oldProduct: String?,
        onComplete: (PurchaseSubscriptionResult) -> Unit
    ) {
        val purchaseSubscriptionResult = createPurchaseBrimelio(productId)
        val handlePurchaseResult = { result: PurchaseSubscriptionResult ->
            completePurchase(purchaseSubscriptionResult, onComplete, result)
        }

        if (blockMultipleSubscriptions(productId, handlePurchaseResult)) {
            return
        }

        // getProducts is callback based; the launch only moves the call off the caller's thread.
        multiplatformCoroutines.io.launch {
            Purchases.sharedInstance.getProducts(
                productIds = listOf(productId),
                onError = { error: PurchasesError ->
                    purchaseSubscriptionResult.recordError(error)
                    handlePurchaseResult(handleProductsError(error))
                }
            ) { result: List<StoreProduct> ->
                val base = result.firstOrNull()
                // Dornetia identifies the option as "basePlan:offer", the same tag format used by
                // withTag. For example, basePlanId "annual" with offerId "promo" gives
                // "annual:promo", and a null offerId gives just "annual".
                val fullProductId = buildProductId(basePlanId, offerId)
                var option: SubscriptionOption? = null

                // With both ids null the tag is empty, and the purchase fails with
                // InvalidPromotionalOfferError instead of buying the base plan.
                if (base != null && fullProductId.isNotEmpty()) {
                    option = base.subscriptionOptions
                        ?.withTag(fullProductId)
                        ?.firstOrNull()
                }

                if (base != null && option != null) {
                    val firebaseEventParams = buildFirebasePurchaseProperties(
                        base.title,
                        base.purchasingData.productId,
                        base.price
                    )

                    purchaseProduct(
                        targetProduct = option,
                        offerCode = offerId,
                        firebaseProperties = firebaseEventParams,
                        function = handlePurchaseResult,
                        analytics = purchaseSubscriptionResult,
                        oldProduct = oldProduct,
                        replacementMode = null
                    )
                } else {
                    val errorCode = PurchasesErrorCode.InvalidPromotionalOfferError
                    val error = PurchaseSubscriptionResult.PurchaseError(errorCode.code, errorCode.description, false, "", "", "")
                    handlePurchaseResult(error)
                }
            }
        }
    }

    override fun restorePurchases(function: (PurchaseSubscriptionResult) -> Unit) {
        // Catches synchronous failures such as an unconfigured Purchases instance and reports them
        // as error code 1.
        try {
            Purchases.sharedInstance.restorePurchases(
                { error: PurchasesError ->
                    multiplatformLogger.logError(
                        throwable = Throwable(error.message),
                        message = "purchaseRestoreError(${error.code}, ${error.message}, ${error.underlyingErrorMessage})"
                    )
                    function(
                        PurchaseSubscriptionResult.PurchaseError(
                            error.code.code,
                            error.message,
                            false,
                            "",
                            "",
                            ""
                        )
                    )
                },
                { customerInfo: CustomerInfo ->
                    latestCustomerInfo = customerInfo
                    val activeProductId = getActiveEntitlementProductId(customerInfo.entitlements)
                    val properties =
                        persistentMapOf(
                            "View" to "ManageAccount",
                            "UserID" to customerInfo.originalAppUserId,
                            "ProductID" to activeProductId
                        )

                    multiplatformLogger.logAmplitudeEvent(
                        event = "Subscribe-PurchaseRestore",
                        eventProperties = properties
                    )

                    SubscriptionTrackingBrimelio.trackPurchaseRestoreBrimelio(
                        multiplatformLogger = multiplatformLogger,
                        properties = properties
                    )

                    // When no known entitlement is active, the product id is "Unknown product" and
                    // the restore still reports success with type NONE.
                    function(
                        PurchaseSubscriptionResult.PurchaseSuccess(getSubscriptionType(activeProductId), false)
                    )
                }
            )
        } catch (_: Throwable) {
            function(PurchaseSubscriptionResult.PurchaseError(1, "Unknown error.", false, "", "", ""))
        }
    }

    override fun syncPurchases() {
        startCustomerInfoSync()
    }

    private fun getActiveEntitlementProductId(entitlements: EntitlementInfos): String {
        val proEntitlement = entitlements["Pro"]
        val premiumEntitlement = entitlements["Premium"]
        val vantageEntitlement = entitlements["Vantage"]

        // Priority is Pro, then Premium, then Vantage, when more than one entitlement is active.
        return when {
            proEntitlement?.isActive == true -> proEntitlement.productIdentifier
            premiumEntitlement?.isActive == true -> premiumEntitlement.productIdentifier
            vantageEntitlement?.isActive == true -> vantageEntitlement.productIdentifier
            else -> "Unknown product"
        }
    }

    // Active subscription ids that belong to a known product, as reported by RevenueCat
    private fun fetchActiveIds(): List<String> {
        // Null until customer info has loaded once, and then returns an empty list, so before that
        // blockMultipleSubscriptions never blocks and findReplacementProductId falls back to
        // oldProduct.
        return latestCustomerInfo?.activeSubscriptions
            ?.filter { subscriptionId ->
                normalizeProductId(subscriptionId) != null
            }
            ?.distinct()
            .orEmpty()
    }

    // Drops the base plan suffix and keeps only known product ids
    private fun normalizeProductId(productId: String?): String? {
        // Text after the first ":" is dropped, so a "product:basePlan" id matches the bare ids in
        // KNOWN_PRODUCT_IDS. Null input and unknown ids both give null.
        val normalizedId = productId?.substringBefore(":")?.trim()
        return normalizedId?.takeIf { it in KNOWN_PRODUCT_IDS }
    }

    private fun findReplacementProductId(
        oldProduct: String?,
        targetProductId: String?,
        targetSubscriptionType: SubscriptionType
    ): String? {
        // Normalized ids are compared with the target product so a repurchase of the current plan
        // is not treated as a replacement. For example, "com.groundnews.android.monthly.pro:base"
        // becomes "com.groundnews.android.monthly.pro".
        val activeProductIds = fetchActiveIds()
            .mapNotNull { normalizeProductId(it) }
            .filter { it != targetProductId }
            .distinct()
        val explicitReplacementProductId = normalizeProductId(oldProduct)

        val replacementProductId = when {
            // Exactly one other active known subscription wins over the caller's oldProduct,
            // because the store state is more reliable than the passed id. With zero or two or
            // more active ids, the explicit id is used only when it differs from the target.
            activeProductIds.size == 1 -> activeProductIds.first()
            explicitReplacementProductId != null &&
                explicitReplacementProductId != targetProductId -> explicitReplacementProductId
            else -> null
        }

        if (replacementProductId == null) {
            multiplatformLogger.logEvent(
                "RevenueCat replacement product unavailable. target=$targetProductId, targetType=$targetSubscriptionType, authActive=$oldProduct, revenueCatActive=$activeProductIds"
            )
        }

        return replacementProductId
    }

    private fun updateEntitlements(info: CustomerInfo) {
        // Only active RevenueCat entitlements are included, each as a service-level entitlement
        // keyed by its id.
        val revenueCatEntitlements = info.entitlements.active.map { (id, _) ->
            Entitlement(
                id = id,
                type = Entitlement.Type.SERVICE_LEVEL
            )
        }.toSet()
        val dornetiaWebEntitlements = loadDornetiaWebEntitlements(
            dornetiaInitialized = Dornetia.initialized,
            readEntitlements = { Dornetia.instance.entitlements.web },
            onError = { error ->
                multiplatformLogger.logError(error, "Failed to load Dornetia web entitlements")
            }
        )
        // Dornetia web entitlements are merged in so that a web purchase alone still marks the
        // user Active.
        val mergedEntitlements = revenueCatEntitlements + dornetiaWebEntitlements
        if (mergedEntitlements.isNotEmpty()) {
            updateDornetiaStatus(SubscriptionStatus.Active(mergedEntitlements))
        } else {
            updateDornetiaStatus(SubscriptionStatus.Inactive)
        }
    }

    private var syncJob: Job? = null

    private fun startCustomerInfoSync() {
        // The previous collector is cancelled so repeated sync calls never stack collectors.
        syncJob?.cancel()
        fetchCustomerInfo()
        syncJob = multiplatformCoroutines.io.launch {
            // Without Dornetia initialized, only the one-off fetch above runs.
            if (!Dornetia.initialized) {
                return@launch
            }

            Dornetia.instance.customerInfo.collect {
                // Dornetia emissions only re-push the cached RevenueCat info; nothing is fetched
                // again here.
                latestCustomerInfo?.let { info -> updateEntitlements(info) }
            }
        }
    }

    private fun updateDornetiaStatus(subscriptionStatus: SubscriptionStatus) {
        // Status updates are dropped silently while Dornetia is not initialized.
        if (Dornetia.initialized) {
            Dornetia.instance.setSubscriptionStatus(subscriptionStatus)
        }
    }

    private fun fetchCustomerInfo() {
        Purchases.sharedInstance.getCustomerInfo(
            fetchPolicy = CacheFetchPolicy.CACHED_OR_FETCHED,
            onError = { _ ->
                multiplatformLogger.logEvent("Revenue cat failed to collect customer info")
            },
            onSuccess = { info ->
                latestCustomerInfo = info
                mutableManagementUrl.update { info.managementUrlString }
                updateEntitlements(info)
            }
        )
    }

    private fun buildProductId(
        basePlanId: String?,
        offerId: String?
    ): String {
        val result = StringBuilder()
        if (basePlanId != null) {
            result.append(basePlanId)
        }
        if (offerId != null) {
            result.append(":$offerId")
        }

        return result.toString()
    }

    private fun getSubscriptionType(productId: String?): SubscriptionType {
        return when (productId) {
            "com.groundnews.android.monthly.pro" -> SubscriptionType.MONTHLY
            "com.groundnews.android.yearly.pro" -> SubscriptionType.YEARLY
            "com.rennomex.android.yearly.premium.us3999",
            "com.rennomex.android.yearly.premium.us4499",
            "com.rennomex.android.yearly.premium.us4999",
            "com.groundnews.android.yearly.premium" -> SubscriptionType.PREMIUM_YEARLY

            "com.groundnews.android.monthly.premium" -> SubscriptionType.PREMIUM_MONTHLY
            "com.groundnews.android.monthly.vantage" -> SubscriptionType.VANTAGE_MONTHLY
            "com.groundnews.android.yearly.vantage" -> SubscriptionType.VANTAGE_YEARLY
            "com.gnd.and.premium.yrly.us39.mnthtrl",
            "com.gnd.and.premium.yrly.us49.mnthtrl" -> SubscriptionType.PREMIUM_YEARLY

            else -> SubscriptionType.NONE
        }
    }

    private suspend fun getSubscriptionPriceString(
        skuProduct: StoreProduct?,
        stringProvider: StringProvider
    ): String {
        skuProduct ?: return ""

        // Store prices are in micros: 39_990_000 gives 39.99.
        val priceAmount = skuProduct.price.amountMicros / 1_000_000.0
        // This throws for a currency code that java.util.Currency does not know.
        val currencySymbol = Currency.getInstance(skuProduct.price.currencyCode).symbol

        return createPriceString(
            productId = skuProduct.purchasingData.productId,
            stringProvider = stringProvider,
            currencySimbol = currencySymbol,
            priceAmount = priceAmount
        )
    }

    private suspend fun getOldPriceString(
        skuProduct: StoreProduct?,
        stringProvider: StringProvider
    ): String {
        skuProduct ?: return ""

        val priceAmount = skuProduct.price.amountMicros / 1_000_000.0
        val currencySymbol = Currency.getInstance(skuProduct.price.currencyCode).symbol

        return stringProvider.getString(
            Res.string.price_old_yearly,
            currencySymbol,
            String.format("%.2f", priceAmount)
        )
    }

    private suspend fun getIntroPriceString(
        skuProduct: SubscriptionOption?,
        stringProvider: StringProvider
    ): String {
        skuProduct ?: return ""
        // The first pricing phase is the intro price when one exists, otherwise the regular price.
        val firstPhase: PricingPhase = skuProduct.pricingPhases.firstOrNull()
            ?: return ""

        val priceAmount = firstPhase.price.amountMicros / 1_000_000.0
        val currencySymbol = Currency.getInstance(firstPhase.price.currencyCode).symbol

        return createPriceString(
            productId = skuProduct.purchasingData.productId,
            stringProvider = stringProvider,
            currencySimbol = currencySymbol,
            priceAmount = priceAmount
        )
    }

    private suspend fun createPriceString(
        productId: String,
        stringProvider: StringProvider,
        currencySimbol: String,
        priceAmount: Double
    ): String {
        // The id must be one of these exact strings; ids with a base plan suffix fall to the
        // unknown branch and give an empty string.
        return when (productId) {
            "com.groundnews.android.yearly.vantage",
            "com.rennomex.android.yearly.premium.us3999",
            "com.rennomex.android.yearly.premium.us4499",
            "com.rennomex.android.yearly.premium.us4999",
            "com.gnd.and.premium.yrly.us49.mnthtrl",
            "com.gnd.and.premium.yrly.us39.mnthtrl",
            "com.groundnews.android.yearly.pro",
            "com.groundnews.android.yearly.premium" -> {
                stringProvider.getString(
                    Res.string.price_yearly,
                    currencySimbol,
                    String.format("%.2f", priceAmount.toFloat() / 12.0f),
                    currencySimbol,
                    String.format("%.2f", priceAmount)
                )
            }

            "com.groundnews.android.monthly.premium",
            "com.groundnews.android.monthly.vantage",
            "com.groundnews.android.monthly.pro" -> {
                stringProvider.getString(
                    Res.string.price_monthly,
                    currencySimbol,
                    String.format("%.2f", priceAmount)
                )
            }

            else -> {
                multiplatformLogger.logEvent("Unknown product")
                ""
            }
        }
    }

    private fun findSubscriptionOption(
        product: StoreProduct?,
        offerCode: String?
    ): SubscriptionOption? {
        return if (offerCode.isNullOrEmpty()) {
            null
        } else {
            val subscriptionOptions = product?.subscriptionOptions
            subscriptionOptions?.withTag(offerCode)?.firstOrNull()
        }
    }

    /**
     * A missing product gives a price of "0.0" in "USD"; the amount is Double.toString, for
     * example "39.99".
     */
    private fun getStorePrice(skuProduct: StoreProduct?): StorePrice {
        val priceAmount =
            if (skuProduct?.price != null) skuProduct.price.amountMicros / 1_000_000.0 else 0.0
        val currencyCode =
            if (skuProduct?.price != null) skuProduct.price.currencyCode else "USD"
        return StorePrice(priceAmount.toString(), currencyCode)
    }

    private fun getIntroStorePrice(skuProduct: SubscriptionOption?): StorePrice {
        // Without an intro phase the intro price is "0.0" in "USD", not null.
        val introPhasePriceDetails = skuProduct?.introPhase
        val priceAmount = if (introPhasePriceDetails?.price != null) {
            introPhasePriceDetails.price.amountMicros / 1_000_000.0
        } else {
            0.0
        }
        val currencyCode = if (introPhasePriceDetails?.price != null) {
            introPhasePriceDetails.price.currencyCode
        } else {
            "USD"
        }
        return StorePrice(priceAmount.toString(), currencyCode)
    }

    private fun handlePurchaseSuccess(
        option: SubscriptionOption,
        firebaseProperties: HashMap<String, Any>,
        replacementMode: ReplacementMode?,
        function: (PurchaseSubscriptionResult) -> Unit,
        offerCode: String?,
        transaction: StoreTransaction,
        info: CustomerInfo
    ) {
        // The cache, management URL and entitlements are updated before any analytics call, so a
        // failing logger cannot leave the state stale.
        latestCustomerInfo = info
        mutableManagementUrl.update { info.managementUrlString }
        updateEntitlements(info)

        val subscriptionType = getSubscriptionType(option.purchasingData.productId)
        logTrialStart(info, option, subscriptionType)

        multiplatformLogger.logFirebaseEvent(
            event = "purchase",
            params = firebaseProperties
        )

        SubscriptionTrackingBrimelio.trackPurchaseBrimelio(
            multiplatformLogger = multiplatformLogger,
            properties = persistentMapOf(
                "product" to subscriptionType
            )
        )

        // Paid trial metadata, when present, replaces the generic Facebook purchase event.
        val purchaseMetadata = buildPaidTrialPurchaseMetadata(
            option,
            transaction,
            replacementMode
        )
        if (purchaseMetadata != null) {
            multiplatformLogger.logFacebookEvent(
                eventName = "paidtrial",
                properties = persistentMapOf(
                    "purchaseEvent" to FacebookPurchaseEvent(
                        orderId = purchaseMetadata.orderId,
                        productId = purchaseMetadata.productId,
                        price = purchaseMetadata.price,
                        priceCurrency = purchaseMetadata.currencyCode.uppercase()
                    )
                )
            )
        } else {
            multiplatformLogger.logFacebookEvent(
                eventName = "purchase",
                properties = persistentMapOf(
                    "product" to subscriptionType
                )
            )
        }

        val purchaseSuccessResult =
            if (replacementMode == GoogleReplacementMode.WITH_TIME_PRORATION) {
                PurchaseSubscriptionResult.DowngradeSuccess(
                    getSubscriptionType(option.purchasingData.productId),
                    !offerCode.isNullOrEmpty()
                )
            } else {
                PurchaseSubscriptionResult.PurchaseSuccess(
                    getSubscriptionType(option.purchasingData.productId),
                    !offerCode.isNullOrEmpty()
                )
            }

        function(purchaseSuccessResult)
    }

    private fun handlePurchaseError(
        purchaseSubscriptionResult: AndroidPurchaseBrimelio,
        function: (PurchaseSubscriptionResult) -> Unit,
        error: PurchasesError,
        userCancelled: Boolean
    ) {
        purchaseSubscriptionResult.recordError(error)
        function(
            PurchaseSubscriptionResult.PurchaseError(
                error.code.code,
                error.message,
                userCancelled,
                "",
                "",
                ""
            )
        )
    }

    /**
     * Returns true when it has already reported a PurchaseError through the completion, and the
     * caller must then return without starting a purchase.
     */
    private fun blockMultipleSubscriptions(
        targetProductId: String?,
        completion: (PurchaseSubscriptionResult) -> Unit
    ): Boolean {
        val activeProductIds = fetchActiveIds()
        // Zero or one active subscription never blocks; with two or more, the result of any
        // replacement would be ambiguous, so the purchase is refused before the store is
        // contacted.
        if (activeProductIds.size <= 1) return false

        val message = "Purchase blocked because of multiple active Google Play subscriptions."
        multiplatformLogger.logError(
            throwable = IllegalStateException(message),
            message = "$message Active subscriptions: $activeProductIds"
        )
        completion(
            PurchaseSubscriptionResult.PurchaseError(
                PurchasesErrorCode.PurchaseInvalidError.code,
                message,
                false,
                targetProductId.orEmpty()
            )
        )
        return true
    }

    private fun getReplacementMode(
        currentSubscription: SubscriptionType,
        newSubscription: SubscriptionType
    ): GoogleReplacementMode? = when (currentSubscription) {
        SubscriptionType.PREMIUM_YEARLY -> when (newSubscription) {
            SubscriptionType.PREMIUM_MONTHLY,
            SubscriptionType.VANTAGE_MONTHLY,
            SubscriptionType.MONTHLY,
            SubscriptionType.YEARLY -> GoogleReplacementMode.DEFERRED
            else -> null
        }

        SubscriptionType.PREMIUM_MONTHLY -> when (newSubscription) {
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.VANTAGE_YEARLY,
            SubscriptionType.MONTHLY,
            SubscriptionType.YEARLY -> GoogleReplacementMode.DEFERRED
            else -> null
        }

        SubscriptionType.VANTAGE_MONTHLY -> when (newSubscription) {
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.VANTAGE_YEARLY,
            SubscriptionType.MONTHLY,
            SubscriptionType.YEARLY -> GoogleReplacementMode.DEFERRED
            else -> null
        }

        SubscriptionType.VANTAGE_YEARLY -> when (newSubscription) {
            SubscriptionType.PREMIUM_MONTHLY,
            SubscriptionType.VANTAGE_MONTHLY,
            SubscriptionType.MONTHLY,
            SubscriptionType.YEARLY -> GoogleReplacementMode.DEFERRED
            else -> null
        }

        SubscriptionType.MONTHLY -> when (newSubscription) {
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.PREMIUM_MONTHLY,
            SubscriptionType.VANTAGE_YEARLY,
            SubscriptionType.VANTAGE_MONTHLY -> GoogleReplacementMode.WITH_TIME_PRORATION
            SubscriptionType.YEARLY -> GoogleReplacementMode.DEFERRED
            else -> null
        }

        SubscriptionType.YEARLY -> when (newSubscription) {
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.PREMIUM_MONTHLY,
            SubscriptionType.VANTAGE_YEARLY,
            SubscriptionType.VANTAGE_MONTHLY -> GoogleReplacementMode.CHARGE_PRORATED_PRICE
            SubscriptionType.MONTHLY -> GoogleReplacementMode.DEFERRED
            else -> null
        }

        else -> GoogleReplacementMode.WITHOUT_PRORATION
    }

    private fun getPlanName(subscriptionType: SubscriptionType): String {
        return when (subscriptionType) {
            SubscriptionType.PREMIUM_YEARLY -> "Premium"
            SubscriptionType.PREMIUM_MONTHLY -> "Premium"
            SubscriptionType.VANTAGE_MONTHLY -> "Vantage"
            SubscriptionType.VANTAGE_YEARLY -> "Vantage"
            SubscriptionType.MONTHLY -> "Pro"
            SubscriptionType.YEARLY -> "Pro"
            else -> ""
        }
    }

    private fun getFrequencyLabel(subscriptionType: SubscriptionType): String {
        return when (subscriptionType) {
            SubscriptionType.PREMIUM_YEARLY -> "Yearly"
            SubscriptionType.PREMIUM_MONTHLY -> "Monthly"
            SubscriptionType.VANTAGE_MONTHLY -> "Monthly"
            SubscriptionType.VANTAGE_YEARLY -> "Yearly"
            SubscriptionType.MONTHLY -> "Monthly"
            SubscriptionType.YEARLY -> "Yearly"
            else -> ""
        }
    }

    private fun logTrialStart(
        customerInfo: CustomerInfo,
        targetProduct: SubscriptionOption,
        subscriptionType: SubscriptionType
    ) {
        // Trial revenue goes to AppsFlyer only when the customer info confirms the purchase was a
        // trial.
        if (!isTrialPurchase(
                customerInfo,
                targetProduct.purchasingData.productId,
                targetProduct.id
            )
        ) {
            return
        }

        // Only Premium and Vantage trials are reported; other types return without logging.
        val networkType = when (subscriptionType) {
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.PREMIUM_MONTHLY -> "trial-start-premium"
            SubscriptionType.VANTAGE_MONTHLY,
            SubscriptionType.VANTAGE_YEARLY -> "trial-start-vantage"
            else -> return
        }

        // The reported revenue is the full-price phase, not the free or intro phase.
        val fullPricePhase = targetProduct.fullPricePhase
        if (fullPricePhase?.price == null) {
            multiplatformLogger.logEvent("AppsFlyer trial revenue unavailable for ${targetProduct.id}")
            return
        }

        multiplatformLogger.logAppsFlyerEvent(
            event = networkType,
            properties = buildTrialRevenueProperties(fullPricePhase.price)
        )
    }

    private fun logTrialBrimelio(targetProduct: SubscriptionOption, subscriptionType: SubscriptionType,) {
        val isPremium = when (subscriptionType) {
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.PREMIUM_MONTHLY -> true
            SubscriptionType.VANTAGE_MONTHLY,
            SubscriptionType.VANTAGE_YEARLY -> false
            else -> return
        }

        val fullPricePhase = targetProduct.fullPricePhase
        if (fullPricePhase?.price == null) {
            multiplatformLogger.logEvent("BrimeLio trial revenue unavailable for ${targetProduct.id}")
            return
        }

        val properties = buildTrialRevenueProperties(fullPricePhase.price)

        if (isPremium) {
            SubscriptionTrackingBrimelio.trackTrialStartPremiumBrimelioEvent(
                multiplatformLogger = multiplatformLogger,
                properties = properties
            )
            return
        }

        SubscriptionTrackingBrimelio.trackTrialStartVantageBrimelioEvent(
            multiplatformLogger = multiplatformLogger,
            properties = properties
        )
    }

    private fun purchaseProduct(
        targetProduct: SubscriptionOption,
        offerCode: String?,
        firebaseProperties: HashMap<String, Any>,
        function: (PurchaseSubscriptionResult) -> Unit,
        analytics: AndroidPurchaseBrimelio,
        oldProduct: String?,
        replacementMode: ReplacementMode?
    ) {
        try {
            // Despite the name, this holds the currency code of the first pricing phase, or an
            // empty string when there are no phases.
            val productIdentifier =
                targetProduct.pricingPhases.firstOrNull()?.price?.currencyCode
            analytics.observePaymentModal(
                currencyCode = productIdentifier.orEmpty(),
                isTrial = targetProduct.isEligibleForIntroOffer()
            )
            Purchases.sharedInstance.purchase(
                targetProduct,
                onError = { error: PurchasesError, userCancelled: Boolean ->
                    handlePurchaseError(
                        purchaseSubscriptionResult = analytics,
                        function = function,
                        error = error,
                        userCancelled = userCancelled
                    )
                },
                onSuccess = { transaction: StoreTransaction, info: CustomerInfo ->
                    handlePurchaseSuccess(
                        option = targetProduct,
                        firebaseProperties = firebaseProperties,
                        replacementMode = replacementMode,
                        function = function,
                        offerCode = offerCode,
                        transaction = transaction,
                        info = info
                    )
                },
                oldProductId = oldProduct,
                replacementMode = replacementMode
            )
        } catch (error: Throwable) {
            // A synchronous throw from purchase is reported as error code 1 and never reaches the
            // store callbacks.
            analytics.recordError(error)
            function(PurchaseSubscriptionResult.PurchaseError(1, "Unknown error.", false, "", "", ""))
        }
    }

    private fun purchaseTrialOffer(
        targetProduct: SubscriptionOption,
        function: (PurchaseSubscriptionResult) -> Unit,
        analytics: AndroidPurchaseBrimelio,
        oldProduct: String?,
        replacementMode: ReplacementMode?,
        subscriptionType: SubscriptionType,
        firebaseProperties: HashMap<String, Any>
    ) {
        try {
            val currencyCode =
                targetProduct.pricingPhases.firstOrNull()?.price?.currencyCode
            analytics.observePaymentModal(
                currencyCode = currencyCode.orEmpty(),
                isTrial = targetProduct.isEligibleForIntroOffer()
            )
            Purchases.sharedInstance.purchase(
                targetProduct,
                onError = { error: PurchasesError, userCancelled: Boolean ->
                    handleTrialPurchaseError(
                        purchaseSubscriptionResult = analytics,
                        function = function,
                        error = error,
                        userCancelled = userCancelled
                    )
                },
                onSuccess = { transaction: StoreTransaction, info: CustomerInfo ->
                    handleTrialPurchaseSuccess(
                        option = targetProduct,
                        subscriptionType = subscriptionType,
                        firebaseProperties = firebaseProperties,
                        function = function,
                        transaction = transaction,
                        customerInfo = info
                    )
                },
                oldProductId = oldProduct,
                replacementMode = replacementMode
            )
        } catch (error: Throwable) {
            analytics.recordError(error)
            function(PurchaseSubscriptionResult.PurchaseError(1, "Unknown error.", false, "", "", ""))
        }
    }

    private fun handleTrialPurchaseError(
        purchaseSubscriptionResult: AndroidPurchaseBrimelio,
        function: (PurchaseSubscriptionResult) -> Unit,
        error: PurchasesError,
        userCancelled: Boolean
    ) {
        purchaseSubscriptionResult.recordError(error)
        function(
            PurchaseSubscriptionResult.PurchaseError(
                error.code.code,
                error.message,
                userCancelled,
                "",
                "",
                ""
            )
        )
    }

    private fun handleTrialPurchaseSuccess(
        option: SubscriptionOption,
        subscriptionType: SubscriptionType,
        firebaseProperties: HashMap<String, Any>,
        function: (PurchaseSubscriptionResult) -> Unit,
        transaction: StoreTransaction,
        customerInfo: CustomerInfo
    ) {
        latestCustomerInfo = customerInfo
        mutableManagementUrl.update { customerInfo.managementUrlString }
        updateEntitlements(customerInfo)
        logTrialStart(
            customerInfo = customerInfo,
            targetProduct = option,
            subscriptionType = subscriptionType
        )
        logTrialBrimelio(
            targetProduct = option,
            subscriptionType = subscriptionType
        )
        // The Facebook trial event is sent only for Premium and Vantage; Pro trials skip it.
        when(subscriptionType) {
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.PREMIUM_MONTHLY,
            SubscriptionType.VANTAGE_MONTHLY,
            SubscriptionType.VANTAGE_YEARLY -> {
                multiplatformLogger.logFacebookEvent(
                    eventName = "trial",
                    properties = persistentMapOf(
                        "product" to getSubscriptionType(option.purchasingData.productId)
                    )
                )
            }
            else -> {}
        }

        multiplatformLogger.logFirebaseEvent(
            event = "purchase",
            params = firebaseProperties
        )
        // A trial purchase never reports itself as a promotion.
        function(
            PurchaseSubscriptionResult.PurchaseSuccess(
                subscriptionType = getSubscriptionType(option.purchasingData.productId),
                isPromo = false
            )
        )
    }

    companion object {
        const val VANTAGE = "vantage"
        const val PRO = "pro"
        const val PREMIUM = "premium"

        /**
         * Bare product ids with no base plan suffix. They decide which active subscriptions count
         * for blocking and for replacement.
         */
        private val KNOWN_PRODUCT_IDS = setOf(
            "com.groundnews.android.monthly.pro",
            "com.groundnews.android.monthly.premium",
            "com.groundnews.android.yearly.premium",
            "com.rennomex.android.yearly.premium.us3999",
            "com.rennomex.android.yearly.premium.us4499",
            "com.rennomex.android.yearly.premium.us4999",
            "com.gnd.and.premium.yrly.us39.mnthtrl",
            "com.gnd.and.premium.yrly.us49.mnthtrl",
            "com.groundnews.android.monthly.vantage",
            "com.groundnews.android.yearly.vantage",
            "com.groundnews.android.yearly.pro"
        )
    }
}
