/*
 * Drives a retention discount screen for the plan whose id and store come from saved state. On
 * creation it loads the user's plans and the cancel-subscription flow, builds the current plan
 * with its first available discount, then configures the purchases client and fetches products for
 * that plan type and offer code. A separate collector on the purchases product stream records the
 * selected offer. Whenever both the offer and the plan are known, updateDiscountState publishes
 * the offer or a not-available result. getDiscount runs the purchase, and on success applyChange
 * persists the new user and finishes; cancels and errors return to the offer.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.UserDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toSubscription
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.extensions.toAuthUser
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.downgrade_progress_confirmation
import obdebex.ground_multiplatform.generated.resources.payment_received_confirmation
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class DiscountViewModel(
    savedStateHandle: SavedStateHandle,
    securityKeyProvider: SecurityKeyProvider,
    private val subscriptionManager: SubscriptionManager,
    private val localPreferences: LocalPreferencesRepository,
    private val userRemoteRepository: UserRemoteRepository,
    private val logger: MultiplatformLogger,
    private val environment: MultiplatformEnvironment,
    private val purchases: MultiplatformPurchases,
    private val cacheManager: CacheManager,
    private val stringProvider: StringProvider,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val growthBook: MultiplatformGrowthBook,
    private val coroutines: MultiplatformCoroutines,
) : ViewModel() {

    /**
     * Stays Loading until updateDiscountState has both selectedOffer and currentPlan; the init
     * lookup has no failure branch, so if it throws nothing moves the state past Loading.
     */
    private val uiState = MutableStateFlow<UiStateDiscountOffer>(
        UiStateDiscountOffer.Loading)
    /**
     * Null means no message to show; clearSnackMessages resets it to null after the UI has shown
     * one.
     */
    private val snackBarState = MutableStateFlow<SnackBarMessage?>(null)

    // Falls back to the WinBack route arguments when the keys are absent
    private val planId: String = savedStateHandle.get<String>("PLAN") ?: savedStateHandle.toRoute<ScreenRoutes.WinBack>().planId
    private val storeName: String = savedStateHandle.get<String>("STORE") ?: savedStateHandle.toRoute<ScreenRoutes.WinBack>().store

    /**
     * Written by the product collector on viewModelScope and read by updateDiscountState,
     * including from io coroutines.
     */
    private var selectedOffer : SubscriptionOffer? = null
    /**
     * Set once in init; it stays null when no returned plan has an id equal to planId, and then no
     * Content is ever published.
     */
    private var currentPlan : SubscriptionPlan? = null

    /**
     * Two independent paths start here and may complete in either order; both end in
     * updateDiscountState, so whichever supplies the second missing value produces the first
     * visible state.
     */
    init {
        coroutines.io.launch {
            runCatching {
                // Expired plans are included in the search for planId.
                val userPlans = userRemoteRepository.getUserPlans(includeExpired = true)
                val plan = userPlans.plans.firstOrNull { it.id == planId }
                val cancelFlow = subscriptionManager.getCancelSubscriptionFlow(planId, storeName, emptyList())
                // Only the first discount is used; a null or empty list gives a null discount.
                val discount = cancelFlow.availableDiscounts?.firstOrNull()
                // Any exception from the three calls above is caught by runCatching, so onSuccess
                // runs only when all of them returned.
                Pair(plan, discount)
            }.onSuccess { (plan, discount) ->
                currentPlan = plan?.toSubscription(discount, showWebCancellation())
                // Runs even when no plan matched; productName and offerCode are then null, so
                // toPlanType passes null to fetchProducts.
                configure(
                    apiKey = securityKeyProvider.revenuCatKey,
                    user = environment.appPreferences.user,
                    productName = currentPlan?.discountProduct,
                    offerCode = currentPlan?.discountOfferCode
                )
                // Called after currentPlan is assigned, so a selectedOffer that arrived earlier
                // can now be shown.
                updateDiscountState()
            }
        }

        purchases.products
            .onEach {
                // If several products are selected the last one wins; a null list or none selected
                // sets selectedOffer to null, which makes updateDiscountState a no-op.
                selectedOffer = it?.lastOrNull { it.selected }
                updateDiscountState()
            }
            .launchIn(viewModelScope)
    }

    fun clearSnackMessages() {
        snackBarState.value = null
    }

    fun configure(apiKey: String, user: AuthUser?, productName: String?, offerCode: String?) {
        // configure and fetchProducts run in sequence in one coroutine, so products are fetched
        // only after the client is set up with the user id, which may be null.
        coroutines.io.launch {
            purchases.configure(apiKey, user?.userId)
            // For example a product name of "premium_yearly" is reduced to "premium" before the
            // fetch.
            purchases.fetchProducts(toPlanType(productName), offerCode)
        }
    }

    private fun updateDiscountState() {
        // The block uses both values as non-null; while either field is still null the state is
        // left unchanged.
        safeLet(selectedOffer, currentPlan) { selectedOffer, currentPlan ->
            if (selectedOffer.type != "vantage" || paidFeatureStorage.getFeature("vantageVisibility").enabled) {
                uiState.value = UiStateDiscountOffer.Content(
                    percentage = discountPercentage(selectedOffer),
                    product = planLabel(selectedOffer),
                    newPrice = newYearlyPrice(selectedOffer),
                    oldPrice = oldYearlyPrice(selectedOffer),
                    offer = selectedOffer,
                    plan = currentPlan,
                )
            } else {
                // Sent with an empty message and the plan, so the screen can close without showing
                // a discount.
                uiState.value = UiStateDiscountOffer.FinishAsNotAvailable(message = "", plan = currentPlan)
            }
        }
    }

    private fun newYearlyPrice(selectedOffer: SubscriptionOffer): String {
        return selectedOffer.newYearlyPrice
    }

    private fun oldYearlyPrice(selectedOffer: SubscriptionOffer): String {
        // "-" is shown when the offer has no old price.
        return selectedOffer.oldYearlyPrice ?: "-"
    }

    private fun discountPercentage(selectedOffer: SubscriptionOffer): String {
        // Checks substrings of the offer code in this order and the first match wins,
        // case-sensitively; for example "yearly_thirty" gives "30%", while a null code or no match
        // gives "some percentage".
        return when {
            selectedOffer.offerCode?.contains("fifty") == true -> "50%"
            selectedOffer.offerCode?.contains("forty") == true -> "40%"
            selectedOffer.offerCode?.contains("thirty") == true -> "30%"
            selectedOffer.offerCode?.contains("twenty") == true -> "20%"
            selectedOffer.offerCode?.contains("ten") == true -> "10%"
            selectedOffer.offerCode?.contains("five") == true -> "5%"
            else -> "some percentage"
        }
    }

    private fun planLabel(selectedOffer: SubscriptionOffer): String {
        return when (selectedOffer.type) {
            "vantage" -> "Vantage"
            "premium" -> "Premium"
            "pro" -> "Pro"
            else -> "Offer"
        }
    }

    /**
     * Maps each purchase outcome to its snackbar text, with localized strings for the two success
     * cases; it is called from io coroutines in getDiscount.
     */
    suspend fun buildResultMessage(result: PurchaseSubscriptionResult): SnackBarMessage {
        return when (result) {
            is PurchaseSubscriptionResult.PurchaseSuccess -> {

                SnackBarMessage(
                    message = stringProvider.getString(Res.string.payment_received_confirmation)
                )

            }

            is PurchaseSubscriptionResult.DowngradeSuccess -> {
                SnackBarMessage(
                    message = stringProvider.getString(Res.string.downgrade_progress_confirmation)
                )

            }

            is PurchaseSubscriptionResult.PurchaseError -> {
                // An empty error description is replaced by a generic retry text.
                val message = result.description.ifEmpty { "Error occurred, please try again later." }
                SnackBarMessage(message = message)
            }
        }
    }

    fun getDiscount(product: SubscriptionOffer) {
        // Captured before the purchase so the callback passes the yearly type to applyChange.
        val type = product.yearlyType
        // Subscribing holds until a callback branch replaces it, either with Finish from
        // applyChange or with the offer again through updateDiscountState.
        uiState.value = UiStateDiscountOffer.Subscribing
        purchases.purchaseSubscription(
            subscriptionType = product.yearlyType,
            subscriptionOffer = product,
            oldProduct = currentPlan?.productId
        ) { result ->
            when (result) {
                is PurchaseSubscriptionResult.PurchaseSuccess -> {
                    coroutines.io.launch {
                        // The confirmation is posted before the backend is notified, so it appears
                        // even if notification then fails and showUnknownError overwrites it.
                        snackBarState.update { buildResultMessage(result) }
                        runCatching {
                            // The stored promo code is sent only when the purchase used an offer
                            // code; otherwise null is passed.
                            val promo = if (result.offerCodeUsed) localPreferences.getString("true_code_to_offer") else null
                            subscriptionManager.notifyChangeSubscription(promo)
                        }.onSuccess { subscriptionStatus ->
                            applyChange(
                                type = type,
                                message = subscriptionStatus.message,
                                updatedUser = subscriptionStatus.updatedUser
                            )
                        }.onFailure {
                            // Replaces the success message with a generic error and shows the
                            // offer again instead of finishing.
                            showUnknownError()
                        }
                    }
                }

                is PurchaseSubscriptionResult.DowngradeSuccess -> {
                    // Same sequence as a purchase success, differing only in the snackbar text
                    // that buildResultMessage picks.
                    coroutines.io.launch {
                        snackBarState.update { buildResultMessage(result) }
                        runCatching {
                            val promo = if (result.offerCodeUsed) localPreferences.getString("true_code_to_offer") else null
                            subscriptionManager.notifyChangeSubscription(promo)
                        }.onSuccess { subscriptionStatus ->
                            applyChange(
                                type = type,
                                message = subscriptionStatus.message,
                                updatedUser = subscriptionStatus.updatedUser
                            )
                        }.onFailure {
                            showUnknownError()
                        }
                    }
                }

                is PurchaseSubscriptionResult.PurchaseError -> {
                    val user = environment.appPreferences.user
                    // A user cancel is only logged and the offer is shown again, with no snackbar.
                    if (result.userCanceled) {
                        logger.logAmplitudeEvent(
                            "Subscribe-ModalCancel",
                            persistentMapOf(
                                "Plan" to result.plan,
                                "Freq" to result.freq
                            )
                        )
                        updateDiscountState()
                    } else {
                        // Other errors are logged to analytics with the user id (empty if there is
                        // no user) and as an exception, then shown with the same empty-description
                        // fallback.
                        val error = result.description
                        logger.logAmplitudeEvent(
                            "Subscribe-Failed",
                            persistentMapOf(
                                "UserID" to (user?.userId ?: ""),
                                "Error" to error,
                                "ProductID" to result.productId
                            )
                        )
                        logger.logError(
                            Exception(result.description),
                            "Subscribe failed for ${product.yearlyType}, " +
                                    "${product.offerCode}, ${currentPlan?.productId}"
                        )
                        snackBarState.value = SnackBarMessage(
                            message = error.ifEmpty { "Error occurred, please try again later." }
                        )
                        updateDiscountState()
                    }
                }
            }
        }
    }

    /**
     * Shown whenever notifying the backend fails after a successful purchase; the Dismiss action
     * lets the user close it.
     */
    private fun showUnknownError() {
        snackBarState.value = SnackBarMessage(
            message = "Unknown error. Please try again later.",
            action = "Dismiss"
        )
        updateDiscountState()
    }

    /**
     * Finish is set only after the user is stored, the feature job has completed and the cache is
     * refreshed, so observers reacting to Finish see the updated data.
     */
    private suspend fun applyChange(type: SubscriptionType, message: String?, updatedUser: UserDTO?) {
        if (updatedUser != null) {
            val user = updatedUser.toAuthUser()
            localPreferences.setString(
                "user",
                Json.encodeToString(AuthUser.serializer(), user)
            )
        }
        // Waits for the pending feature update when there is one; a null job skips the wait.
        paidFeatureStorage.getFeatureUpdateJob()?.join()
        cacheManager.updateCache()
        // Premium and vantage types set the same two flags; any other type leaves them untouched.
        when (type) {
            SubscriptionType.PREMIUM_MONTHLY,
            SubscriptionType.PREMIUM_YEARLY -> {
                localPreferences.setBoolean("settings_button_2", true)
                localPreferences.setBoolean("editions_button_2", true)
            }

            SubscriptionType.VANTAGE_MONTHLY,
            SubscriptionType.VANTAGE_YEARLY -> {
                localPreferences.setBoolean("settings_button_2", true)
                localPreferences.setBoolean("editions_button_2", true)
            }

            else -> {}
        }
        // The message comes from the backend status and may be null.
        uiState.value = UiStateDiscountOffer.Finish(message)
    }

    /**
     * Read-only view for the UI; the value stays set until clearSnackMessages or a new message
     * replaces it.
     */
    fun getSnackBarMessage(): StateFlow<SnackBarMessage?> = snackBarState.asStateFlow()

    fun getUiState(): StateFlow<UiStateDiscountOffer> = uiState

    /**
     * Order matters: "vantage" is checked before "premium" and "pro", so a name containing several
     * of them takes the first match; no match gives null.
     */
    private fun toPlanType(productName: String?): String? = when {
        productName?.contains("vantage") == true -> "vantage"
        productName?.contains("premium") == true -> "premium"
        productName?.contains("pro") == true -> "pro"
        else -> null
    }

    /**
     * True unless the experiment is a boolean whose value is true; a non-boolean or null value
     * also yields true.
     */
    private fun showWebCancellation(): Boolean {
        return growthBook.getExperiment("removeWebCancellation")
            .let { it as? GrowthBookExperiment.GrowthBookExperimentBoolean }
            ?.value != true
    }

    /**
     * Strips the percent sign and lowercases the label, so "50%" and "Premium" are logged as "50"
     * and "premium"; the event name is the same for every plan type.
     */
    fun trackAcceptDiscount(percentage: String, product: String) {
        logger.logAmplitudeEvent(
            "Subscribe-Vantage-Yearly",
            persistentMapOf("View" to "CancelSubscription", "Discount" to percentage.replace("%", ""), "Plan" to product.lowercase())
        )
    }

    /**
     * Uses the same parameter mapping as trackAcceptDiscount under a cancel event name.
     */
    fun trackCancelDiscount(percentage: String, product: String) {
        logger.logAmplitudeEvent(
            "Subscribe-Cancel",
            persistentMapOf("View" to "CancelSubscription", "Discount" to percentage.replace("%", ""), "Plan" to product.lowercase())
        )
    }
}
