/*
 * Drives the account and subscription screen. It builds a list of profile items (plans, a register
 * or email row, password, restore, help, version) from the signed-in user, the remote plans and
 * the config, and publishes that list together with dialog, snackbar and progress state as
 * StateFlows. Construction does several things in order: it listens for changes to the "user"
 * preference, acts on the "ToCancel" and "ToSubscribe" saved-state arguments, configures the
 * purchases client, and then starts the first rebuild. Login-service and purchase callbacks feed
 * into private handlers, which post messages and usually call updateProfileUI again. Cancellation
 * first fetches a cancel flow, then either runs a store-management helper or notifies an endpoint.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.BackendRefreshReason
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.DiscountsDTO
import com.rennomex.multiplatform.repository.dto.UserPlanDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.Platform
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.isFree
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.multiplatform.ui.core.isVantage
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.dialog.ChangeEmail
import com.rennomex.multiplatform.ui.domain.dialog.ChangePassword
import com.rennomex.multiplatform.ui.domain.extensions.toSubscription
import com.rennomex.multiplatform.ui.domain.profile.AppVersionOption
import com.rennomex.multiplatform.ui.domain.profile.CancellableSubscriptionPlan
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.profile.UserEmailOption
import com.rennomex.multiplatform.ui.domain.profile.UserHelpOption
import com.rennomex.multiplatform.ui.domain.profile.UserPasswordOption
import com.rennomex.multiplatform.ui.domain.profile.UserRegisterAccountOption
import com.rennomex.multiplatform.ui.domain.profile.UserRestoreSubscriptionOption
import com.rennomex.multiplatform.ui.domain.profile.UserSubscriptionOption
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionCancelWay
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.growthbook.showWinBackOffer
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.app_version
import obdebex.ground_multiplatform.generated.resources.cancel_subscription_success
import obdebex.ground_multiplatform.generated.resources.change_plan
import obdebex.ground_multiplatform.generated.resources.contact_us
import obdebex.ground_multiplatform.generated.resources.dialog_use_web_to_unsubscribe
import obdebex.ground_multiplatform.generated.resources.downgrade_progress_confirmation
import obdebex.ground_multiplatform.generated.resources.email
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.management_not_available
import obdebex.ground_multiplatform.generated.resources.need_help
import obdebex.ground_multiplatform.generated.resources.payment_received_confirmation
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.register_account
import obdebex.ground_multiplatform.generated.resources.restore_purchase
import obdebex.ground_multiplatform.generated.resources.restore_purchase_troubles
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import obdebex.ground_multiplatform.generated.resources.subscribe
import obdebex.ground_multiplatform.generated.resources.upgrade_plan
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Takes every collaborator as a public val. Handlers below launch helper types such as
 * EmailChangeMessageLambda and PurchaseResultCoroutine, and pass this instance to them as an
 * argument.
 */
class SubscriptionProfileViewModel(
    val savedStateHandle: SavedStateHandle,
    val preferences: AppPreferences,
    val platform: Platform,
    val loginService: EmailLoginService,
    val localPreferencesRepository: LocalPreferencesRepository,
    val subscriptionManager: SubscriptionManager,
    val paidFeatureStorage: PaidFeatureStorage,
    val securityKeyProvider: SecurityKeyProvider,
    val configRepository: ConfigRepository,
    val userRemoteRepository: UserRemoteRepository,
    val stringProvider: StringProvider,
    val cacheManager: CacheManager,
    val multiplatformGrowthBook: MultiplatformGrowthBook,
    val multiplatformLogger: MultiplatformLogger,
    val multiplatformPurchases: MultiplatformPurchases,
    val coroutineScopeProvider: MultiplatformCoroutines,
) : ViewModel() {

    /**
     * Lenient parser: keys in the input that the target type does not declare are ignored instead
     * of making decoding fail.
     */
    internal val json = Json { ignoreUnknownKeys = true }

    /**
     * Starts as Loading and is replaced only inside updateProfileUI, with either Content or Error.
     * While no user is signed in, it keeps whatever value it already has.
     */
    private val uiStateFlow =
        MutableStateFlow<UiStateUserSubscription>(value = UiStateUserSubscription.Loading)
    /**
     * Null means no message is shown, and clearSnackMessages resets it to null. A new message
     * replaces an unshown one rather than queueing behind it.
     */
    internal val snackBarMessages = MutableStateFlow<SnackBarMessage?>(value = null)
    /**
     * Holds the current dialog model: ChangeEmail, ChangePassword, the AuthMessage variants,
     * CancellableSubscriptionPlan or SubscriptionCancelWay. It is typed Any? so it can carry each
     * of them, and setting a value replaces any dialog already present.
     */
    private val dialogFlow = MutableStateFlow<Any?>(value = null)
    /**
     * Set to true at the start of cancelSubscription and restorePurchase. cancelSubscription
     * always clears it itself.
     */
    internal val progressFlow = MutableStateFlow(value = false)

    /**
     * Returns the backing mutable flow upcast to StateFlow, whereas progress and snackBarMessage
     * wrap theirs with asStateFlow.
     */
    val dialog: StateFlow<Any?>
        get() = dialogFlow

    val progress: StateFlow<Boolean>
        get() = progressFlow.asStateFlow()

    val snackBarMessage: StateFlow<SnackBarMessage?>
        get() = snackBarMessages.asStateFlow()

    val uiState: StateFlow<UiStateUserSubscription>
        get() = uiStateFlow

    init {
        // Rebuilds the screen whenever the preference stored under "user" changes. Other keys and
        // null events are ignored. Collection runs in viewModelScope, so it ends when the view
        // model is cleared.
        localPreferencesRepository
            .changeEventFlow
            .onEach { event ->
                val eventKey: String? = event?.key
                if (eventKey == "user") {
                    updateProfileUI(refreshReason = "subscription_profile.user_changed")
                }
            }.launchIn(scope = viewModelScope)

        // Navigation arguments: a plan under "ToCancel" opens the cancel dialog at once, and an
        // offer under "ToSubscribe" starts a purchase. Both can be present, in which case the
        // dialog is set before the purchase is requested.
        savedStateHandle.get<SubscriptionPlan>("ToCancel")?.let { subscriptionToCancel ->
            forceCancelSubscription(subscriptionToCancel)
        }
        savedStateHandle.get<SubscriptionOffer>("ToSubscribe")?.let { offer -> takeOffer(offer) }
        // Configures the purchases client with the current user id, which is null when signed out.
        // The first rebuild is then started, tagged "subscription_profile.initial".
        configure()
        updateProfileUI(refreshReason = "subscription_profile.initial")
    }

    /**
     * Reads preferences on every call instead of caching, so each handler sees the user signed in
     * at that moment.
     */
    private fun currentUser(): AuthUser? = preferences.user

    /**
     * Success callback for updateEmail. The confirmation runs in its own coroutine while the
     * rebuild starts in parallel, so the new address shows on the screen.
     */
    private fun onEmailChanged() {
        viewModelScope.launch { EmailChangeMessageLambda(this@SubscriptionProfileViewModel)() }
        updateProfileUI()
        multiplatformLogger.logEvent("Email changed")
    }

    /**
     * Success callback for reAuthAndUpdateEmail. It does the same as onEmailChanged but shows its
     * message through a different helper.
     */
    private fun onEmailChangedViaReAuth() {
        viewModelScope.launch { EmailChangeSnackBarCoroutine(this@SubscriptionProfileViewModel)() }
        updateProfileUI()
        multiplatformLogger.logEvent("Email changed")
    }

    /**
     * Success callback for reAuthAndUpdatePassword. It shows its snackbar helper and rebuilds the
     * screen.
     */
    private fun onPasswordChangedViaReAuth() {
        viewModelScope.launch { PasswordChangeSnackBarCoroutine(this@SubscriptionProfileViewModel)() }
        updateProfileUI()
        multiplatformLogger.logEvent("Email changed")
    }

    /**
     * Does not call updateProfileUI. The password row built in buildContent always shows the fixed
     * mask, so nothing on screen depends on the new value.
     */
    private fun onPasswordChanged() {
        viewModelScope.launch { PasswordChangeMessageLambda(this@SubscriptionProfileViewModel)() }
        multiplatformLogger.logEvent("Password changed")
    }

    /**
     * Error callback for updatePassword. The message is shown asynchronously, but the log entry is
     * written right away.
     */
    private fun showGenericError(e: Exception) {
        viewModelScope.launch { showGenericErrorMessage(this@SubscriptionProfileViewModel, e) }
        multiplatformLogger.logEvent("Failed to change password")
    }

    /**
     * Called by the login service through the auth lambda in updatePassword. The dialog carries
     * the requested new password and replaces any current dialog.
     */
    private fun showPasswordAuth(password: String) {
        dialogFlow.value =
            AuthMessage.AuthPassword(password = password)
    }

    /**
     * Error callback for reAuthAndUpdatePassword. It logs the throwable and launches the snackbar
     * helper.
     */
    private fun showErrorSnackBar(e: Exception) {
        viewModelScope.launch { ErrorSnackBarCoroutine(this@SubscriptionProfileViewModel, e)() }
        multiplatformLogger.logError(throwable = e, message = "Failed to change email ")
    }

    /**
     * Error callback for reAuthAndUpdateEmail. It logs the throwable and launches the exception
     * snackbar helper.
     */
    private fun showExceptionSnackBar(e: Exception) {
        viewModelScope.launch { ExceptionSnackBarCoroutine(this@SubscriptionProfileViewModel, e)() }
        multiplatformLogger.logError(throwable = e, message = "Failed to change email ")
    }

    /**
     * Error callback for updateEmail. Unlike the other error handlers, it writes nothing to the
     * log.
     */
    private fun showErrorMessage(e: Exception) {
        viewModelScope.launch { ErrorMessageLambda(this@SubscriptionProfileViewModel, e)() }
    }

    /**
     * Called by the login service through the auth lambda in updateEmail. The dialog carries the
     * requested new address.
     */
    private fun showMailAuth(mail: String) {
        dialogFlow.value =
            AuthMessage.AuthMail(mail = mail)
    }

    /**
     * Maps a purchase outcome to a snackbar, and is suspend because resource strings load through
     * stringProvider. A PurchaseError with an empty description falls back to the fixed English
     * text: description "" gives "Error occurred, please try again later.", while "Card declined"
     * is shown as it is. Each of the three cases yields a message, so null never comes back.
     */
    internal suspend fun purchaseResultMessage(result: PurchaseSubscriptionResult): SnackBarMessage? =
        when (result) {
            is PurchaseSubscriptionResult.DowngradeSuccess ->
                SnackBarMessage(message = stringProvider.getString(resId = Res.string.downgrade_progress_confirmation))

            is PurchaseSubscriptionResult.PurchaseError ->
                SnackBarMessage(
                    message = result.description.ifEmpty {
                        "Error occurred, please try again later."
                    },
                )

            is PurchaseSubscriptionResult.PurchaseSuccess ->
                SnackBarMessage(
                    message =
                        stringProvider.getString(
                            resId = Res.string.payment_received_confirmation,
                        ),
                )
        }

    /**
     * Web cancellation stays visible unless the "removeWebCancellation" experiment is a boolean
     * set to true. A missing experiment, a non-boolean experiment or false all leave it visible.
     */
    private fun webCancellationVisible(): Boolean =
        (multiplatformGrowthBook.getExperiment(name = "removeWebCancellation") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value != true

    /**
     * Fetches the plan's cancellation flow and dispatches on its method. "deepLink" and
     * "storefront" run ManagementUrlLaunchCoroutine with the plan and onResult. "endpoint"
     * notifies the backend, shows a message and refreshes. Any other or missing method does
     * nothing. onResult reaches only that helper, with a recipient and an email subject.
     */
    fun cancelSubscription(
        plan: SubscriptionPlan,
        onResult: (
            recipient: String,
            emailSubject: String,
        ) -> Unit,
    ) {
        viewModelScope.launch {
            // Progress is raised before the network call and lowered after the try, so every
            // outcome turns it off, including a caught failure.
            progressFlow.value = true
            try {
                // Always empty here, so getCancelSubscriptionFlow receives no discounts from this
                // call.
                val cancellationSurvey =
                    listOf<String>()
                val cancelFlowDTO =
                    subscriptionManager.getCancelSubscriptionFlow(
                        planId = plan.id,
                        store = plan.storeId,
                        discounts = cancellationSurvey,
                    )
                // The literals equal DEEPLINK, STOREFRONT and ENDPOINT. A null cancellation or a
                // null method falls into the empty else branch, which leaves only the progress
                // reset.
                when (cancelFlowDTO.cancellation?.method) {
                    "deepLink", "storefront" -> {
                        // Store subscription
                        withContext(context = coroutineScopeProvider.mainContext) {
                            // Switches to coroutineScopeProvider.mainContext for this call only.
                            // This branch neither shows a message nor refreshes afterwards.
                            ManagementUrlLaunchCoroutine(plan, onResult)()
                        }
                    }

                    "endpoint" -> {
                        // Our subscription, we notify the cancellation endpoint
                        val answer =
                            cancelFlowDTO.cancellationSurvey?.findLast {
                                // Only the last survey entry whose stripeReason is "other" is
                                // used; with none, the notify call gets a null reason and
                                // falls back to "other" as the stripe reason.
                                it.stripeReason == "other"
                            }
                        val requestUrl =
                            cancelFlowDTO.cancellation?.let { cancellation ->
                                val url = cancellation.url

                                url?.let {
                                    // A single leading slash is removed so the cancellation path
                                    // is relative, e.g. "/subs/42/cancel" becomes "subs/42/cancel"
                                    // and "subs/42" is left as it is. A null url stays null and is
                                    // passed on as an empty url.
                                    val index = it.indexOf(char = '/')
                                    if (index == 0) {
                                        it.replaceFirst(oldValue = "/", newValue = "")
                                    } else {
                                        it
                                    }
                                }
                            }

                        // Logs the raw url before slash stripping, plus the plan id and the chosen
                        // survey fields. Null values appear as the text "null" in the message.
                        multiplatformLogger.logEvent(
                            message = "Notify subscription call ${cancelFlowDTO.cancellation?.url}, " +
                                    "${plan.id}, " +
                                    "${answer?.stripeReason}, " +
                                    "${answer?.reason}",
                        )
                        // The comment is always sent empty. If this call throws, the success
                        // snackbar and the refresh are skipped, and the catch below only logs the
                        // error.
                        subscriptionManager.notifyCancelSubscription(
                            url = requestUrl.orEmpty(),
                            planId = plan.id,
                            comment = "",
                            reason = answer?.reason,
                            stripeReason = answer?.stripeReason ?: "other",
                        )
                        // Shown only after notifyCancelSubscription has returned. The following
                        // rebuild then loads the plans again.
                        snackBarMessages.value =
                            SnackBarMessage(
                                message =
                                    stringProvider.getString(
                                        resId = Res.string.cancel_subscription_success,
                                    ),
                            )
                        updateProfileUI()
                    }

                    else -> {}
                }
            } catch (e: Throwable) {
                // Catches Throwable, so a failure in either branch is logged and never reported to
                // the user through a snackbar.
                multiplatformLogger.logError(throwable = e, message = "Cancel subscription failed")
            }
            progressFlow.value = false
        }
    }

    /**
     * Logs the menu event, then opens the change-email dialog in place of any current dialog.
     * changePassword follows the same pattern.
     */
    fun changeEmail() {
        trackChangeEmail()
        dialogFlow.value = com.rennomex.multiplatform.ui.domain.dialog.ChangeEmail()
    }

    fun changePassword() {
        trackChangePassword()
        dialogFlow.value = ChangePassword()
    }

    fun clearDialogs() {
        dialogFlow.value = null
    }

    fun clearSnackMessages() {
        snackBarMessages.value = null
    }

    /**
     * Public and also called from init. It can be called again to reconfigure with the current
     * user; the key comes from securityKeyProvider.
     */
    fun configure() {
        multiplatformPurchases.configure(
            apiKey = securityKeyProvider.revenuCatKey,
            userId = preferences.user?.userId,
        )
    }

    /**
     * Only opens the cancel confirmation by placing the plan in the dialog flow. The actual
     * cancellation happens in cancelSubscription.
     */
    fun forceCancelSubscription(subscriptionToCancel: SubscriptionPlan) {
        dialogFlow.value =
            CancellableSubscriptionPlan(plan = subscriptionToCancel)
    }

    /**
     * Any failure, whether in loading plans or in a single discount lookup, returns an empty list.
     * buildContent then treats the user as having no non-promo plans.
     */
    suspend fun getPlans(): List<SubscriptionPlan> =
        try {
            // Plans are grouped by type: "Referral Credit" first, then "Institutional Program",
            // then "Subscription", each keeping its source order, and a plan of any other type is
            // dropped. For example, types [Subscription, Referral Credit, Other] become [Referral
            // Credit, Subscription].
            userRemoteRepository.getUserPlans(false).plans
                .map { plan: UserPlanDTO ->
                    plan to
                            if (plan.isCancellable &&
                                multiplatformGrowthBook.showWinBackOffer()
                            ) {
                                // Makes one extra cancel-flow request per cancellable plan, and
                                // only while showWinBackOffer is true. Only the first qualifying
                                // discount is kept, or null if none qualifies.
                                subscriptionManager
                                    .getCancelSubscriptionFlow(
                                        planId = plan.id,
                                        store = plan.storeId,
                                        discounts = emptyList(),
                                    ).availableDiscounts
                                    // Vantage discounts count only while the vantage feature is visible
                                    ?.firstOrNull { discount: DiscountsDTO -> !discount.productId.contains("vantage") || paidFeatureStorage.getFeature(featureId = "vantageVisibility").enabled }
                            } else {
                                // Plans that cannot be cancelled, and every plan while the
                                // win-back flag is off, go into toSubscription with a null
                                // discount.
                                null
                            }
                }.map { planToDiscount ->
                    planToDiscount.first.toSubscription(
                        discount = planToDiscount.second,
                        canCancelWeb = webCancellationVisible(),
                    )
                }.let { plans ->
                    listOf(
                        plans.filter { it.type == "Referral Credit" },
                        plans.filter { it.type == "Institutional Program" },
                        plans.filter { it.type == "Subscription" },
                    ).flatten()
                }
        } catch (e: Throwable) {
            // Catches Throwable, so plan-loading errors never reach updateProfileUI's Error
            // fallback from here.
            emptyList()
        }

    /**
     * buildContent reads STORE_PROMO and STORE_PLAY. The method names match the literals that
     * cancelSubscription switches on.
     */
    companion object {
        const val DEEPLINK = "deepLink"
        const val ENDPOINT = "endpoint"
        const val STOREFRONT = "storefront"
        const val INSTITUTION = "institution"
        const val STORE_INSTITUTION = "institution"
        const val STORE_PAYPAL = "paypalPurchase"
        const val PAYPAL = "paypal"
        const val STRIPE = "stripe"
        const val STORE_STRIPE = "webStripe"
        const val STORE_APPSTORE = "appStore"
        const val STORE_PLAY = "playStore"
        const val STORE_PROMO = "promo"
    }

    /**
     * Analytics for the restore action, always tagged with the ManageAccount view.
     */
    fun trackRestorePurchase() {
        multiplatformLogger.logAmplitudeEvent(
            name = "Subscribe-PurchaseRestore",
            properties = persistentMapOf("View" to "ManageAccount"),
        )
    }

    /**
     * Re-authenticates with the current credentials, then changes the email. Results come back
     * through onEmailChangedViaReAuth or showExceptionSnackBar.
     */
    fun reAuthAndUpdateEmail(
        email: String,
        pass: String,
        newEmail: String,
    ) {
        loginService.reAuthAndChangeEmail(
            email = email,
            password = pass,
            newEmail = newEmail,
            mailChanged = ::onEmailChangedViaReAuth,
            error = ::showExceptionSnackBar,
        )
    }

    /**
     * Same flow for the password. Results come back through onPasswordChangedViaReAuth or
     * showErrorSnackBar.
     */
    fun reAuthAndUpdatePassword(
        email: String,
        pass: String,
        newPassword: String,
    ) {
        loginService.reAuthAndChangePassword(
            email = email,
            password = pass,
            newPassword = newPassword,
            passwordChanged = ::onPasswordChangedViaReAuth,
            error = ::showErrorSnackBar,
        )
    }

    /**
     * Raises progress and logs the action before handing the result to onRestorePurchaseResult
     * through the completion callback.
     */
    fun restorePurchase() {
        progressFlow.value = true
        trackRestorePurchase()
        multiplatformPurchases.restorePurchases(
            completion = ::onRestorePurchaseResult,
        )
    }

    private fun onRestorePurchaseResult(result: PurchaseSubscriptionResult) {
        // If no user is signed in, the restore result is dropped and the progress flag set in
        // restorePurchase stays on; otherwise the error and restore paths clear it.
        val user = currentUser() ?: return
        when (result) {
            is PurchaseSubscriptionResult.PurchaseError -> {
                // The description is wrapped in a new Exception only so it can go through
                // logError. The user-facing message comes from PurchaseResultCoroutine.
                multiplatformLogger.logError(
                    throwable = Exception(result.description),
                    message = "restorePurchase() Purchase failed with exception",
                )
                viewModelScope.launch { PurchaseResultCoroutine(this@SubscriptionProfileViewModel, result)() }
            }

            is PurchaseSubscriptionResult.PurchaseSuccess,
            is PurchaseSubscriptionResult.DowngradeSuccess,
            -> {
                // Both success kinds restore state on coroutineScopeProvider.io instead of
                // viewModelScope, so this work is not tied to the view model's lifetime.
                // BackendRefreshReason tags the context.
                coroutineScopeProvider.io.launch(
                    context = BackendRefreshReason(reason = "subscription_profile.purchase_restored"),
                ) {
                    stateRestoringPurchase(user = user)
                }
            }
        }
    }

    /**
     * The subtitle string is resolved before the dialog is set, so the dialog only appears once
     * its text is ready.
     */
    fun showUseWebToCancelDialog() {
        viewModelScope.launch {
            val dialogSubtitle =
                stringProvider.getString(resId = Res.string.dialog_use_web_to_unsubscribe)
            dialogFlow.value = SubscriptionCancelWay(text = dialogSubtitle)
        }
    }

    /**
     * Always purchases VANTAGE_YEARLY with the given offer. The old product is the user's active
     * subscription, which is null when signed out or when there is none.
     */
    fun takeOffer(offer: SubscriptionOffer) {
        multiplatformPurchases
            .purchaseSubscription(
                subscriptionType = SubscriptionType.VANTAGE_YEARLY,
                subscriptionOffer = offer,
                oldProduct = currentUser()?.activeSubscription,
                completion = ::onPurchaseResult,
            )
    }

    /**
     * Only a success triggers follow-up work, in viewModelScope and tagged "purchase_completed". A
     * downgrade or an error is only logged here, with no snackbar and no refresh.
     */
    private fun onPurchaseResult(result: PurchaseSubscriptionResult) {
        when (result) {
            is PurchaseSubscriptionResult.PurchaseSuccess -> {
                viewModelScope.launch(BackendRefreshReason("subscription_profile.purchase_completed")) {
                    PurchaseSubscriptionLambda(this@SubscriptionProfileViewModel, result)()
                }
            }

            is PurchaseSubscriptionResult.DowngradeSuccess -> {
                multiplatformLogger.logEvent("Subscribe flow downgrade success")
            }

            is PurchaseSubscriptionResult.PurchaseError -> {
                multiplatformLogger.logEvent("Subscribe flow purchase error $result")
            }
        }
    }

    /**
     * Each menu-item tracker logs "More-MoreMenuItem", with View fixed to ManageAccount and Item
     * naming the row that was tapped.
     */
    fun trackCancelSubscription() {
        multiplatformLogger.logAmplitudeEvent(
            name = "More-MoreMenuItem",
            properties =
            persistentMapOf(
                "View" to "ManageAccount",
                "Item" to "CancelSubscription",
            ),
        )
    }

    fun trackChangeEmail() {
        multiplatformLogger.logAmplitudeEvent(
            name = "More-MoreMenuItem",
            properties =
            persistentMapOf(
                "View" to "ManageAccount",
                "Item" to "Email",
            ),
        )
    }

    fun trackChangePassword() {
        multiplatformLogger.logAmplitudeEvent(
            name = "More-MoreMenuItem",
            properties =
            persistentMapOf(
                "View" to "ManageAccount",
                "Item" to "Password",
            ),
        )
    }

    /**
     * The only event that also carries an Option key, set to Email.
     */
    fun trackOpenFeedback() {
        multiplatformLogger.logAmplitudeEvent(
            name = "More-MoreMenuItem",
            properties =
            persistentMapOf(
                "View" to "ManageAccount",
                "Item" to "ContactUs",
                "Option" to "Email",
            ),
        )
    }

    /**
     * Free users log a subscribe entry. Everyone else logs an upgrade, including a null user,
     * because null?.isFree() is not true.
     */
    fun trackSubscribeOrChangePlan() {
        val user = currentUser()
        if (user?.isFree() == true) {
            multiplatformLogger.logAmplitudeEvent(
                name = "Subscribe-Enter",
                properties =
                persistentMapOf(
                    "EntryPoint" to "My Subscription",
                ),
            )
        } else {
            trackUpgradeSubscription()
        }
    }

    fun trackUpgradeSubscription() {
        multiplatformLogger.logAmplitudeEvent(
            name = "More-MoreMenuItem",
            properties =
            persistentMapOf(
                "View" to "ManageAccount",
                "Item" to "UpgradeSubscription",
            ),
        )
    }

    /**
     * Direct change attempt: success goes to onEmailChanged and errors to showErrorMessage. If the
     * login service calls auth, a mail auth dialog with the new address opens.
     */
    fun updateEmail(email: String) {
        loginService.changeEmail(
            mail = email,
            mailChanged = ::onEmailChanged,
            error = ::showErrorMessage,
            auth = { showMailAuth(mail = email) },
        )
    }

    /**
     * Direct change attempt: success goes to onPasswordChanged and errors to showGenericError. If
     * auth is called, a password auth dialog opens.
     */
    fun updatePassword(pass: String) {
        loginService.changePassword(
            password = pass,
            passwordChanged = ::onPasswordChanged,
            error = ::showGenericError,
            auth = { showPasswordAuth(password = pass) },
        )
    }

    /**
     * Rebuilds the screen in a coroutine whose context carries refreshReason. With no signed-in
     * user it returns at once, leaving uiState untouched.
     */
    fun updateProfileUI(refreshReason: String = "subscription_profile.refresh") {
        viewModelScope.launch(context = BackendRefreshReason(reason = refreshReason)) {
            val user = currentUser() ?: return@launch
            runCatching {
                val config = configRepository.getConfig(false)
                buildContent(user = user, config = config)
            }.onSuccess { content ->
                uiStateFlow.value = content
            }.onFailure {
                // The fallback Error state needs the config, so getConfig is called again here. If
                // this also fails, or the user has signed out meanwhile, uiState keeps its
                // previous value.
                runCatching {
                    val config = configRepository.getConfig(false)
                    currentUser()?.let { account ->
                        uiStateFlow.value =
                            UiStateUserSubscription.Error(
                                placeholder = Res.drawable.ic_m_empty_placeholder,
                                text = stringProvider.getString(resId = Res.string.something_went_wrong),
                                subtext = stringProvider.getString(resId = Res.string.please_restart_try_later),
                                mail = config.subscriptionHelpEmail,
                                user = account,
                            )
                    }
                }
            }
        }
    }

    /**
     * Turns plans, user and config into the ordered item list. Plan loading never throws, but the
     * other calls here can, and updateProfileUI catches them.
     */
    private suspend fun buildContent(
        user: AuthUser,
        config: Configuration,
    ): UiStateUserSubscription.Content {
        val plans = getPlans()
        val canChangePassword = loginService.canChangePassword()
        // hasNonPromoPlans drives three values: selectingDisabled, the management tip and the
        // subscribe text. For example, no plans at all, or only "promo" plans, give
        // selectingDisabled true, the management_not_available tip and a subscribe button.
        val hasNonPromoPlans = plans.any { it.storeId != STORE_PROMO }
        val isGuest = user.isGuest()
        val selectingDisabled = !hasNonPromoPlans
        val managementTip =
            if (!hasNonPromoPlans) {
                stringProvider.getString(resId = Res.string.management_not_available)
            } else {
                null
            }
        // Any Play Store plan gives upgrade_plan for non-Vantage users and change_plan for Vantage
        // users. Otherwise subscribe appears only when there are no non-promo plans. For example,
        // a single "webStripe" plan gives no button text (null).
        val subscriptionUserAction =
            plans
                .takeIf { subscriptions -> subscriptions.any { subscription -> subscription.storeId == STORE_PLAY } }
                ?.let {
                    if (!user.isVantage()) {
                        stringProvider.getString(resId = Res.string.upgrade_plan)
                    } else {
                        stringProvider.getString(resId = Res.string.change_plan)
                    }
                }
                ?: if (!hasNonPromoPlans) {
                    stringProvider.getString(resId = Res.string.subscribe)
                } else {
                    null
                }
        // isFree here comes from selectingDisabled, not from user.isFree().
        val subscriptionOption =
            UserSubscriptionOption(
                id = user.userId,
                avatar = user.avatar,
                buttonText = subscriptionUserAction,
                isGuest = isGuest,
                isFree = selectingDisabled,
                manageString = managementTip,
                plans = plans,
            )
        val registerAccountOption =
            UserRegisterAccountOption(
                isGuest = isGuest,
                text =
                    stringProvider.getString(
                        resId = Res.string.register_account,
                    ),
            )
        // The order is: subscription block, then the register row for guests or the email row for
        // others, the password row only when a password change is allowed, then restore, help and
        // version. listOfNotNull drops the absent password row.
        return UiStateUserSubscription.Content(
            items =
                listOfNotNull(
                    subscriptionOption,
                    if (isGuest) {
                        registerAccountOption
                    } else {
                        // Editable under the same condition as the password row. A null email
                        // shows as an empty string.
                        UserEmailOption(
                            email = user.email.orEmpty(),
                            canEdit = canChangePassword,
                        )
                    },
                    if (canChangePassword) {
                        // Always shows the fixed mask, never the real password.
                        UserPasswordOption(
                            password = "******",
                            canEdit = canChangePassword,
                        )
                    } else {
                        null
                    },
                    UserRestoreSubscriptionOption(
                        title =
                            stringProvider.getString(
                                resId = Res.string.restore_purchase_troubles,
                            ),
                        text = stringProvider.getString(resId = Res.string.restore_purchase),
                    ),
                    UserHelpOption(
                        text = stringProvider.getString(resId = Res.string.need_help),
                        linkText =
                            stringProvider.getString(
                                resId = Res.string.contact_us,
                            ),
                        link = stringProvider.getString(resId = Res.string.email),
                        mail = config.feedbackEmail,
                        authUser = user,
                    ),
                    AppVersionOption(
                        text = stringProvider.getString(resId = Res.string.app_version, platform.version.orEmpty()),
                    ),
                ),
        )
    }
}
