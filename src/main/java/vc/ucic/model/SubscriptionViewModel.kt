/*
 * Coordinates subscription purchases and free-trial availability for the UI, exposing the status,
 * a trial flag and a trial baseline id through LiveData. The init block watches two flows. A
 * non-null experiment status reconfigures purchases and refetches products. Each products emission
 * recomputes the trial data and replays a subscribe request that was parked because products had
 * not arrived yet. Most methods share the user JSON stored under "user" in preferences: subscribe
 * reads it to check the active subscription, and a successful purchase or a status refresh
 * rewrites it.
 */
package vc.ucic.model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.BackendRefreshReason
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.isFree
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.extensions.toAuthUser
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.growthbook.freeTrialProductDefault
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.multiplatform.ui.subscription.getSubscriptionFromProduct
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber
import vc.ucic.util.isGmsAvailable

class SubscriptionViewModel(
    private val logger: MultiplatformLogger,
    private val preferences: LocalPreferencesRepository,
    private val featureStorage: PaidFeatureStorage,
    private val keyProvider: SecurityKeyProvider,
    private val userRepository: UserRemoteRepository,
    private val cacheManager: CacheManager,
    private val subscriptionManager: SubscriptionManager,
    private val growthBook: MultiplatformGrowthBook,
    private val purchases: MultiplatformPurchases,
    private val coroutines: MultiplatformCoroutines,
) : ViewModel() {

    companion object {
        const val PROMO = "rc_promo"
    }

    /**
     * Posted only by getSubscriptionStatusUpdate, after the stored user has been rewritten, so
     * observers get the mapped status of the fresh user.
     */
    private val subscriptionStatusLiveData = MutableLiveData<SubscriptionStatus>()
    val subscriptionStatusUpdateLiveData: LiveData<SubscriptionStatus>
        get() = subscriptionStatusLiveData

    /**
     * Both trial LiveData are written together by updateTrialProduct, or set to false and "" by
     * configure without Google services. isFreeTrialAvailable reads this value directly, so it
     * takes the notAvailable path until a true value has been delivered.
     */
    private val trialAvailableLiveData = MutableLiveData<Boolean>()
    fun getTrialAvailableLiveData(): LiveData<Boolean> = trialAvailableLiveData
    private val _trialProductLiveData = MutableLiveData<String>()
    val trialProductLiveData: LiveData<String>
        get() = _trialProductLiveData

    /**
     * Set true by the first products emission and never reset here. Until then, subscribe parks
     * its arguments in pendingType and pendingOffer instead of purchasing.
     */
    var productsReceived = false

    /**
     * Only one parked request is kept, so a second subscribe before products arrive overwrites the
     * first.
     */
    var pendingType: SubscriptionType? = null
    var pendingOffer: SubscriptionOffer? = null

    /**
     * ignoreUnknownKeys lets stored user JSON with fields that AuthUser does not declare still
     * decode.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    init {
        // Null statuses are skipped. Each non-null status refetches products with the current
        // value of the pricing experiment.
        growthBook.growthBookStatusFlow.onEach { status ->
            if (status != null) {
                logger.logEvent("Subscribe flow products growthbook status update, refetch products")
                // Trial data is recomputed from the products already held, before the new fetch
                // returns.
                updateTrialProduct(purchases.products.value)

                // The user id comes from the stored JSON, so it is null when no user is stored.
                purchases.configure(keyProvider.revenuCatKey, loadUser()?.userId)
                purchases.fetchProducts(
                    null,
                    null,
                    true,
                    growthBook.getExperiment("usPremiumPricingExperiment")
                )
            }
        }.launchIn(viewModelScope)

        purchases.products.onEach { products ->
            logger.logEvent("Subscribe flow products are received $products")

            productsReceived = true

            updateTrialProduct(products)

            // An empty list stops here and keeps any parked request for a later emission. A null
            // list does not stop here and falls through to the pending check.
            if (products != null && products.isEmpty()) return@onEach

            // Nothing was parked, so there is nothing to replay.
            if (pendingOffer == null || pendingType == null) return@onEach

            val s = pendingOffer
            val t = pendingType

            logger.logEvent("Subscribe flow launch delayed flow for $s and $t")

            // Replay the subscribe request that arrived before the products were loaded
            safeLet(pendingOffer, pendingType) { arg1, arg2 ->
                subscribe(
                    arg2,
                    arg1,
                )
            }

            // Cleared after the replay. subscribe now sees productsReceived as true, so the
            // replayed call does not park again, and these fields are free for a new request.
            pendingOffer = null
            pendingType = null
        }.launchIn(viewModelScope)
    }

    /**
     * Only PurchaseSuccess changes state; a downgrade or an error is just logged.
     */
    private fun handlePurchaseResult(result: PurchaseSubscriptionResult) {
        when (result) {
            is PurchaseSubscriptionResult.PurchaseSuccess -> {
                // BackendRefreshReason is added to the coroutine context, so the reason string
                // travels with the launched work.
                viewModelScope.launch(BackendRefreshReason("subscription.purchase_completed")) {
                    withContext(coroutines.ioContext) {
                        // The stored "true_code_to_offer" string is sent as the promocode only
                        // when the purchase used an offer code; otherwise null is sent.
                        val promocode = if (result.offerCodeUsed) {
                            preferences.getString("true_code_to_offer")
                        } else {
                            null
                        }

                        // If the backend notification throws, the whole block returns, and the
                        // stored user, features and cache stay as they were.
                        val subscription =
                            runCatching { subscriptionManager.notifyChangeSubscription(offerCode = promocode) }
                                .getOrElse {
                                    return@withContext
                                }

                        val updatedUser = subscription.updatedUser
                        // A null updatedUser leaves the stored user unchanged, but the feature
                        // join and cache update below still run.
                        if (updatedUser != null) {
                            preferences.setString(
                                key = "user",
                                value = json.encodeToString(updatedUser.toAuthUser()),
                            )
                        }

                        // Waits for the feature update job keyed by the same reason string, if one
                        // exists, so the cache update runs after it finishes.
                        featureStorage
                            .getFeatureUpdateJob("subscription.purchase_completed")
                            ?.join()

                        cacheManager.updateCache()
                    }
                }
            }

            is PurchaseSubscriptionResult.DowngradeSuccess -> {
                logger.logEvent("Subscribe flow downgrade success")
            }

            is PurchaseSubscriptionResult.PurchaseError -> {
                logger.logEvent("Subscribe flow purchase error $result")
            }
        }
    }

    /**
     * An empty string means no stored user. Any other content is decoded, and a malformed value
     * throws to the caller.
     */
    private fun loadUser(): AuthUser? {
        val json = preferences.getString("user")
        if (json == "") return null
        return this.json.decodeFromString<AuthUser>(json)
    }

    /**
     * subscribe stops before purchasing when the active product maps to WEB or IOS.
     */
    private fun isExternallyManaged(current: SubscriptionType?) = when (current) {
        SubscriptionType.WEB -> true
        SubscriptionType.IOS -> true
        else -> false
    }

    /**
     * Maps the offer's trial type to a baseline id: YEARLY gives "baseline-pro", and a null offer
     * or any unlisted type gives "".
     */
    fun baselineForOffer(offering: SubscriptionOffer?): String {
        return when (offering?.trialType) {
            SubscriptionType.YEARLY -> "baseline-pro"
            SubscriptionType.PREMIUM_YEARLY -> "baseline-premium"
            SubscriptionType.VANTAGE_YEARLY -> "baseline-vantage"
            else -> ""
        }
    }

    /**
     * Without Google services, no products are fetched and the trial is posted as unavailable. The
     * feature update subscription runs in both cases.
     */
    fun configure(context: Context, user: AuthUser?) {
        if (context.isGmsAvailable()) {
            purchases.configure(keyProvider.revenuCatKey, user?.userId)
            purchases.fetchProducts(
                null,
                null,
                true,
                growthBook.getExperiment("usPremiumPricingExperiment")
            )
        } else {
            _trialProductLiveData.postValue("")
            trialAvailableLiveData.postValue(false)
        }
        featureStorage.subscribeForFeaturesUpdate("subscription.billing_configured")
    }

    /**
     * Maps the stored status string to an enum. INSTITUTIONAL and MIXED both become PREMIUM, so a
     * stored value equal to MIXED.status yields PREMIUM. No stored user or an unknown string gives
     * INVALID.
     */
    fun currentSubscriptionStatus(): SubscriptionStatus {
        val currentStatus = loadUser()?.subscriptionStatus

        val new = when (currentStatus) {
            SubscriptionStatus.FREE.status -> SubscriptionStatus.FREE
            SubscriptionStatus.FREETRIAL.status -> SubscriptionStatus.FREETRIAL
            SubscriptionStatus.PRO.status -> SubscriptionStatus.PRO
            SubscriptionStatus.INSTITUTIONAL.status -> SubscriptionStatus.PREMIUM
            SubscriptionStatus.MIXED.status -> SubscriptionStatus.PREMIUM
            SubscriptionStatus.SUPPORTER.status -> SubscriptionStatus.SUPPORTER
            SubscriptionStatus.PREMIUM.status -> SubscriptionStatus.PREMIUM
            else -> SubscriptionStatus.INVALID
        }

        return new
    }

    fun hasTrialOffering(
        offering: SubscriptionOffer,
        promo: String,
    ): Boolean {
        return offeringHasTrial(offering.trialType, promo)
    }

    /**
     * Runs on the io scope. It fetches the user remotely by the stored id, overwrites the stored
     * "user" and posts the mapped status. With no stored user it returns without posting, and any
     * exception is logged with nothing posted.
     */
    fun getSubscriptionStatusUpdate(refreshReason: String = "subscription.status_refresh") {
        coroutines.io.launch(BackendRefreshReason(refreshReason)) {
            runCatching {
                val user = loadUser() ?: return@launch

                val old = user.subscriptionStatus

                val self = userRepository.getUser(user.userId)

                // Compared before the overwrite below, which replaces the old status.
                val same = old == self.subscriptionStatus

                val current = self.toAuthUser()

                preferences.setString(
                    key = "user",
                    value = json.encodeToString(current),
                )

                // Only a changed status refreshes features and sets both button flags to true.
                if (!same) {
                    featureStorage.subscribeForFeaturesUpdate("subscription.status_changed")
                    preferences.setBoolean("editions_button_2", true)
                    preferences.setBoolean("settings_button_2", true)
                }

                // currentSubscriptionStatus rereads the user just written, so the posted value
                // reflects the remote user.
                subscriptionStatusLiveData.postValue(currentSubscriptionStatus())
            }.onFailure { error ->
                Timber.e(error, "getSubscriptionStatusUpdate() failed")
            }
        }
    }

    /**
     * The first offer that hasTrialOffering accepts under the default trial product wins. With
     * null products or no match, the flag is false and the baseline is "".
     */
    fun updateTrialProduct(products: List<SubscriptionOffer>?) {
        val promo = growthBook.freeTrialProductDefault()

        val trial = products?.firstOrNull { item ->
            hasTrialOffering(item, promo)
        }

        trialAvailableLiveData.postValue(trial != null)
        _trialProductLiveData.postValue(baselineForOffer(trial))
    }

    fun isFreeTrialAvailable(
        notAvailable: () -> Unit,
        available: () -> Unit,
    ) {
        // Needs both a free stored user and a trial flag already true. isFree is called on a
        // possibly null user.
        if (loadUser().isFree() && trialAvailableLiveData.value == true) {
            available()
        } else {
            notAvailable()
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun subscribe(
        subscriptionType: SubscriptionType,
        subscriptionOffer: SubscriptionOffer,
    ) {
        logger.logEvent("Subscribe flow for $subscriptionType and $subscriptionOffer")

        // Before the first products emission, the request is parked and replayed by the products
        // collector in init.
        if (!productsReceived) {
            logger.logEvent("Subscribe flow products are not yet received")

            pendingType = subscriptionType
            pendingOffer = subscriptionOffer

            return
        }

        val user = loadUser()

        val current = user?.activeSubscription

        // The active product is turned into a SubscriptionType for the two checks below.
        val subscription = getSubscriptionFromProduct(current)

        if (isExternallyManaged(subscription)) {
            logger.logEvent("Subscribe flow non manageable product")
            return
        }

        // Requesting the type already held launches no purchase and posts nothing.
        if (subscription == subscriptionType) {
            logger.logEvent("Subscribe flow already subscribed")
            return
        }

        logger.logEvent("Subscribe flow launch purchase for $subscriptionType and $subscriptionOffer")

        // The active product is passed as oldProduct, and the result callback goes to
        // handlePurchaseResult.
        purchases.purchaseSubscription(
            subscriptionType = subscriptionType,
            subscriptionOffer = subscriptionOffer,
            oldProduct = current,
        ) { result ->
            handlePurchaseResult(result)
        }
    }
}
