/*
 * Backs a subscription profile screen: getProfile reads the stored user, fetches plans from the
 * backend and publishes a four-item Content list or an Error through uiState, which starts as
 * Loading. configure sets up the shared Purchases client when Google Play services are present,
 * and the public restorePurchase depends on that client. A restore asks the store for purchases,
 * and if a Pro, Premium or Vantage entitlement is active, it syncs with the backend on the IO
 * scope, stores the new status in preferences and reports back on the main thread. Every restore
 * path ends in getProfile, so the screen reloads after each attempt.
 */
package com.rennomex.subscription.viewmodel

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.dto.UserPlanDTO
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.Logger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.multiplatform.ui.core.isPro
import com.rennomex.multiplatform.ui.core.isVantage
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.subscription.R as ResourceIds
import com.rennomex.subscription.domain.SubscriptionPlan
import com.rennomex.subscription.domain.UserHelpOption
import com.rennomex.subscription.domain.UserRegisterAccountOption
import com.rennomex.subscription.domain.UserRestoreSubscriptionOption
import com.rennomex.subscription.domain.UserSubscriptionOption
import com.revenuecat.purchases.kmp.Purchases
import com.revenuecat.purchases.kmp.PurchasesConfiguration
import com.revenuecat.purchases.kmp.models.EntitlementInfos
import com.revenuecat.purchases.kmp.models.PurchasesError
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import vc.ucic.navigation.Navigation
import vc.ucic.util.isGmsAvailable
import vc.ucic.utils.StringUtils

/**
 * Only getProfile runs in viewModelScope; the restore sync and the feedback lookup run on
 * coroutineScopeProvider scopes, so clearing this ViewModel does not cancel them.
 */
class SubscriptionProfileViewModel(
    private val logger: Logger,
    private val preferences: Preferences,
    private val subscriptionManager: SubscriptionManager,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val securityKeyProvider: SecurityKeyProvider,
    private val configRepository: ConfigRepository,
    private val userRemoteRepository: UserRemoteRepository,
    private val stringProvider: StringProvider,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModel() {

    /**
     * Stays Loading if getProfile finds no stored user; otherwise it is replaced by Content or
     * Error.
     */
    private val mutableUiState = MutableStateFlow<UiStateUserSubscription>(UiStateUserSubscription.Loading)
    /**
     * Exposes the same flow as read-only, so only this class can change the state.
     */
    val uiState: StateFlow<UiStateUserSubscription>
        get() = mutableUiState

    /**
     * Holds the latest backend restore sync; the private restorePurchase cancels it before
     * launching another, so an older sync is asked to stop when a new one starts.
     */
    private var job: Job? = null

    /**
     * Only devices with Google Play services get a configured Purchases client; with a signed-in
     * user the purchases are tied to that user's id, and otherwise no app user id is set.
     */
    fun configure(context: Context, user: AuthUser?) {
        context.applicationContext.let { applicationContext ->
            if (applicationContext.isGmsAvailable()) {
                val purchasesConfigurationBuilder =
                    PurchasesConfiguration.Builder(securityKeyProvider.revenuCatKey)
                user?.let { purchasesConfigurationBuilder.appUserId(user.userId) }
                Purchases.configure(purchasesConfigurationBuilder.build())
            }
        }
    }

    /**
     * Each call launches a new coroutine, and whichever finishes last sets the state;
     * viewModelScope cancels pending loads when the ViewModel is cleared.
     */
    fun getProfile() {
        viewModelScope.launch {
            // Without a stored user nothing is emitted, and uiState keeps its previous value.
            val user = preferences.user ?: return@launch
            try {
                // A failed plan fetch does not throw here because loadPlans returns an empty list;
                // the catch below covers failures while building the options.
                val plans = loadPlans()
                // The label is null when any plan comes from an institution; otherwise non-Pro
                // users get get_started, Vantage users get change_plan, and other Pro users get
                // upgrade_plan. A Pro, non-Vantage user with only a playStore plan therefore gets
                // upgrade_plan. The flag after it is true for guests and whenever the list is
                // empty, including after a failed fetch.
                val userSubscriptionOption = UserSubscriptionOption(
                    user.userId,
                    user.avatar,
                    if (plans.any { it.source == INSTITUTION }) null else
                        if (!user.isPro()) {
                            stringProvider.getString(ResourceIds.string.get_started)
                        } else if (user.isVantage()) {
                            stringProvider.getString(ResourceIds.string.change_plan)
                        } else {
                            stringProvider.getString(ResourceIds.string.upgrade_plan)
                        },
                    user.isGuest() || plans.isEmpty(),
                    if (user.isGuest()) {
                        stringProvider.getString(ResourceIds.string.management_not_available)
                    } else {
                        null
                    },
                    plans
                )
                // Guests get the register text and everyone else gets the edit text, with the
                // guest flag passed alongside.
                val userRegisterAccountOption = UserRegisterAccountOption(
                    user.isGuest(),
                    if (user.isGuest()) {
                        stringProvider.getString(ResourceIds.string.register_account)
                    } else {
                        stringProvider.getString(ResourceIds.string.edit_profile)
                    }
                )
                val userRestoreSubscriptionOption = UserRestoreSubscriptionOption(
                    stringProvider.getString(ResourceIds.string.restore_purchase)
                )
                val userHelpOption = UserHelpOption(
                    stringProvider.getString(ResourceIds.string.need_help),
                    stringProvider.getString(ResourceIds.string.contact_us),
                    ""
                )
                // The four items are published in this order.
                mutableUiState.update {
                    UiStateUserSubscription.Content(
                        listOf(
                            userSubscriptionOption,
                            userRegisterAccountOption,
                            userRestoreSubscriptionOption,
                            userHelpOption
                        )
                    )
                }
            } catch (e: Throwable) {
                // Replaces any earlier Content, so a failed reload hides the previous profile.
                mutableUiState.update {
                    UiStateUserSubscription.Error(
                        ResourceIds.drawable.ic_feed_empty_placeholder,
                        stringProvider.getString(ResourceIds.string.something_went_wrong),
                        stringProvider.getString(ResourceIds.string.please_restart_try_later)
                    )
                }
            }
        }
    }

    /**
     * Any failure of getUserPlans becomes an empty list, so the screen still shows, just without
     * plans, rather than the error state.
     */
    private suspend fun loadPlans(): List<SubscriptionPlan> {
        return runCatching { userRemoteRepository.getUserPlans(false) }
            .fold(
                onSuccess = { userPlanResponse ->
                    userPlanResponse.plans.map { it.toSubscriptionPlan() }
                },
                onFailure = {
                    emptyList()
                }
            )
    }

    /**
     * Dates print as dd MMM yyyy with US month names; the fifth of March prints as 05 Mar followed
     * by the four-digit year. storeId selects both the display name and the management text.
     */
    private fun UserPlanDTO.toSubscriptionPlan(): SubscriptionPlan {
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
        return SubscriptionPlan(
            plan = name,
            purchaseSource = storeName(storeId),
            source = source,
            purchaseDate = dateFormat.format(StringUtils.localDateFromIsoString(startDate)),
            endDate = dateFormat.format(StringUtils.localDateFromIsoString(endOfRenew)),
            willRenew = willRenew,
            managementUrl = managementUrl,
            managementText = managementText(storeId)
        )
    }

    /**
     * Unknown store ids give an empty text, and webStripe and paypalPurchase share the same
     * management string.
     */
    private fun managementText(storeId: String): String {
        return when (storeId) {
            "appStore" -> stringProvider.getString(ResourceIds.string.management_appstore)
            "playStore" -> stringProvider.getString(ResourceIds.string.management_playstore)
            "webStripe" -> stringProvider.getString(ResourceIds.string.management_stripe)
            INSTITUTION -> stringProvider.getString(ResourceIds.string.management_institution)
            "paypalPurchase" -> stringProvider.getString(ResourceIds.string.management_stripe)
            else -> ""
        }
    }

    /**
     * An unrecognized id is shown unchanged, so "amazon" stays "amazon".
     */
    private fun storeName(storeId: String): String {
        return when (storeId) {
            "appStore" -> "AppStore"
            "playStore" -> "PlayStore"
            "webStripe" -> "Stripe"
            "promo" -> "Acme Admin"
            INSTITUTION -> "Institution"
            "paypalPurchase" -> "PayPal"
            else -> storeId
        }
    }

    // Syncs the restored entitlement with the backend and updates the stored user.
    private fun restorePurchase(
        entitlements: EntitlementInfos,
        navigation: Navigation,
        context: Context,
        restored: () -> Unit
    ) {
        // The product id is used only in the logged event; the branch below depends on the status
        // that the backend returns.
        val productId = getActiveProductId(entitlements)
        job?.cancel()
        job = coroutineScopeProvider.io.launch {
            try {
                // With no stored user the sync is skipped, but the finally block still reloads the
                // profile.
                val user = preferences.user
                user?.let {
                    // The updated user in this response supplies the status that picks the branch
                    // below.
                    val response = subscriptionManager.notifyChangeSubscription(null)
                    val statusDb = response.updatedUser?.subscriptionStatus

                    val map = HashMap<String, String>()
                    // A response without an updated user logs an empty UserID.
                    map["UserID"] = response.updatedUser?.id ?: ""
                    map["ProductID"] = productId
                    logger.logAmplitudeEvent(
                        "Subscribe-PurchaseRestore",
                        map
                    )

                    // PRO, PREMIUM and VANTAGE each resubscribe for paid-feature updates, store
                    // that status on a copy of the current user and report success. Any other
                    // result reports that no subscription was found and opens the subscription
                    // options screen.
                    when (SubscriptionStatus.fromString(statusDb)) {
                        SubscriptionStatus.PRO -> {
                            paidFeatureStorage.subscribeForFeaturesUpdate()
                            preferences.updateUser(it.copy(subscriptionStatus = SubscriptionStatus.PRO.status))
                            // The callback and the Toast run on the main thread, hence the switch
                            // away from the IO scope.
                            withContext(coroutineScopeProvider.main.coroutineContext) {
                                restored()
                                Toast.makeText(
                                    context,
                                    ResourceIds.string.subscription_restored_successfully,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                        SubscriptionStatus.PREMIUM -> {
                            paidFeatureStorage.subscribeForFeaturesUpdate()
                            preferences.updateUser(it.copy(subscriptionStatus = SubscriptionStatus.PREMIUM.status))
                            withContext(coroutineScopeProvider.main.coroutineContext) {
                                restored()
                                Toast.makeText(
                                    context,
                                    ResourceIds.string.subscription_restored_successfully,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                        SubscriptionStatus.VANTAGE -> {
                            paidFeatureStorage.subscribeForFeaturesUpdate()
                            preferences.updateUser(it.copy(subscriptionStatus = SubscriptionStatus.VANTAGE.status))
                            withContext(coroutineScopeProvider.main.coroutineContext) {
                                restored()
                                Toast.makeText(
                                    context,
                                    ResourceIds.string.subscription_restored_successfully,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                        else -> {
                            withContext(coroutineScopeProvider.main.coroutineContext) {
                                restored()
                                Toast.makeText(
                                    context,
                                    ResourceIds.string.no_subscription_found,
                                    Toast.LENGTH_LONG
                                ).show()
                                navigation.openSubscriptionOptionsActivity(context)
                            }
                        }
                    }
                }
                // Logged even when no user was stored.
                Timber.d("Purchase was completed")
            } catch (e: Throwable) {
                // Errors are only logged: no toast is shown and restored is not called on this
                // path.
                Timber.e(e, "purchase() Purchase failed with exception")
            } finally {
                // Runs after success, failure or cancellation, so the screen reloads after every
                // sync attempt.
                getProfile()
            }
        }
    }

    /**
     * Checks Pro, then Premium, then Vantage, and the first active one wins; with Premium and
     * Vantage both active, the Premium product id is returned.
     */
    private fun getActiveProductId(entitlements: EntitlementInfos): String {
        val pro = entitlements["Pro"]
        val premium = entitlements["Premium"]
        val vantage = entitlements["Vantage"]
        return when {
            pro?.isActive == true -> pro.productIdentifier
            premium?.isActive == true -> premium.productIdentifier
            vantage?.isActive == true -> vantage.productIdentifier
            else -> "Unknown product"
        }
    }

    /**
     * Error callback of restorePurchases. It wraps the message in a Throwable only so Timber has
     * an exception to log, then reloads the profile; restored is not called here.
     */
    private fun purchaseRestoreError(purchasesError: PurchasesError) {
        Throwable(purchasesError.message).apply {
            Timber.e(
                this,
                "purchaseRestoreError(${purchasesError.code}, ${purchasesError.message}, ${purchasesError.underlyingErrorMessage})"
            )
        }
        getProfile()
    }

    /**
     * Reads the help email from config on the IO scope, then opens the feedback screen on the main
     * thread with the stored user.
     */
    fun openFeedbackActivity(context: Context, navigation: Navigation) {
        coroutineScopeProvider.io.launch {
            val defSystemEmail = configRepository.getConfig(false).subscriptionHelpEmail
            withContext(coroutineScopeProvider.main.coroutineContext) {
                navigation.openLegacyFeedbackActivity(
                    context,
                    defSystemEmail,
                    preferences.user
                )
            }
        }
    }

    /**
     * Public entry point; it goes through Purchases.sharedInstance, so configure must already have
     * set up the client.
     */
    fun restorePurchase(
        navigation: Navigation,
        context: Context,
        restored: () -> Unit
    ) {
        // Store errors go to purchaseRestoreError, and the success lambda receives the customer
        // info.
        Purchases.sharedInstance.restorePurchases(::purchaseRestoreError) { purchaserInfo ->
            val proIsActive = purchaserInfo.entitlements["Pro"]?.isActive == true
            val premiumIsActive = purchaserInfo.entitlements["Premium"]?.isActive == true
            val vantageIsActive = purchaserInfo.entitlements["Vantage"]?.isActive == true
            // Only an active Pro, Premium or Vantage entitlement leads to the backend sync; this
            // call resolves to the private four-argument overload.
            if (proIsActive || premiumIsActive || vantageIsActive) {
                restorePurchase(purchaserInfo.entitlements, navigation, context, restored)
            } else {
                // With nothing active, the caller is notified at once and the profile reloads
                // without any backend call.
                restored()
                getProfile()
            }
        }
    }

    companion object {
        /**
         * Matched both as a plan source in getProfile and as a store id in storeName and
         * managementText.
         */
        const val INSTITUTION = "institution"
    }
}
