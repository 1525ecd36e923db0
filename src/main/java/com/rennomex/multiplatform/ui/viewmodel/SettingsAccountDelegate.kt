/*
 * Builds the account settings screen and carries out its account actions: subscription
 * cancellation, email and password changes, purchase restore and analytics events. getContent
 * gathers config, login capability and the user's plans from fetchSubscriptionPlans, which adds
 * win-back discounts and orders the plans, and passes them to buildAccountActions. The delegate
 * keeps no mutable state of its own. Every outcome leaves through the constructor callbacks for
 * progress, snackbar, dialog and reload, so the owner decides how each is shown. Login and
 * purchase callbacks switch into the caller's uiScope, or the io scope, before showing results.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.compose.material3.SnackbarDuration
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.client.BackendRefreshReason
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.extensions.isComplimentarySubscriptionPlan
import com.rennomex.multiplatform.repository.extensions.isComplimentarySubscriptionStore
import com.rennomex.multiplatform.repository.extensions.isPurchasedSubscriptionPlan
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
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
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsAccountContent
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.profile.UserAccountActionOption
import com.rennomex.multiplatform.ui.domain.profile.UserEmailOption
import com.rennomex.multiplatform.ui.domain.profile.UserHelpOption
import com.rennomex.multiplatform.ui.domain.profile.UserPasswordOption
import com.rennomex.multiplatform.ui.domain.profile.UserRegisterAccountOption
import com.rennomex.multiplatform.ui.domain.profile.UserRestoreSubscriptionOption
import com.rennomex.multiplatform.ui.domain.profile.UserSubscriptionOption
import com.rennomex.multiplatform.ui.domain.profile.toSettingsAccountPlan
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionCancelWay
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.domain.utils.localDateFromIsoString
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.growthbook.freeTrialProductDefault
import com.rennomex.multiplatform.ui.growthbook.showWinBackOffer
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.formatDate

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.accept_free_trial
import obdebex.ground_multiplatform.generated.resources.app_version
import obdebex.ground_multiplatform.generated.resources.auth_generic_server_error
import obdebex.ground_multiplatform.generated.resources.auth_invalid_password
import obdebex.ground_multiplatform.generated.resources.cancel_subscription_success
import obdebex.ground_multiplatform.generated.resources.change_plan
import obdebex.ground_multiplatform.generated.resources.contact_us
import obdebex.ground_multiplatform.generated.resources.dialog_account_email_change_title
import obdebex.ground_multiplatform.generated.resources.dialog_account_password_change_title
import obdebex.ground_multiplatform.generated.resources.dialog_use_web_to_unsubscribe
import obdebex.ground_multiplatform.generated.resources.email
import obdebex.ground_multiplatform.generated.resources.invalid_email
import obdebex.ground_multiplatform.generated.resources.management_not_available
import obdebex.ground_multiplatform.generated.resources.need_help
import obdebex.ground_multiplatform.generated.resources.redeem_offer_code
import obdebex.ground_multiplatform.generated.resources.register_account
import obdebex.ground_multiplatform.generated.resources.restore_purchase
import obdebex.ground_multiplatform.generated.resources.restore_purchase_success
import obdebex.ground_multiplatform.generated.resources.restore_purchase_troubles
import obdebex.ground_multiplatform.generated.resources.server_error
import obdebex.ground_multiplatform.generated.resources.subscribe
import obdebex.ground_multiplatform.generated.resources.upgrade_plan

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * getCurrentUser is read each time it is needed rather than cached, so a sign-in or sign-out
 * between calls changes the branch taken. setProgress(true) is paired with a later
 * setProgress(false) on each completion path of cancelSubscription and restorePurchase.
 */
class SettingsAccountDelegate(
    private val platformVersion: String,
    private val appPreferences: AppPreferences,
    private val userRemoteRepository: UserRemoteRepository,
    private val configRepository: ConfigRepository,
    internal val paidFeatureStorage: PaidFeatureStorage,
    internal val stringProvider: StringProvider,
    private val coroutineScopeProvider: MultiplatformCoroutines,
    internal val subscriptionManager: SubscriptionManager,
    private val loginService: EmailLoginService,
    private val multiplatformPurchases: MultiplatformPurchases,
    private val multiplatformGrowthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
    private val multiplatformLogger: MultiplatformLogger,
    private val getCurrentUser: () -> AuthUser?,
    private val setProgress: (visible: Boolean) -> Unit,
    private val showSnackBarMessage: (message: SnackBarMessage) -> Unit,
    private val showAccountDialog: (data: Any) -> Unit,
    private val refreshContent: () -> Unit,
) {

    /**
     * Which way the cancellation goes depends on the method the subscription manager reports for
     * this plan and store. A null method, or a value matching none of the three constants, does
     * nothing except show and then hide the progress indicator.
     */
    fun cancelSubscription(
        plan: SubscriptionPlan,
        openManagementUrl: (String, String) -> Unit,
        uiScope: CoroutineScope,
    ) {
        // Progress is shown before the request and hidden after runCatching. Failures are only
        // logged, so a thrown error still hides the indicator but shows no snackbar.
        uiScope.launch {
            setProgress.invoke(true)
            runCatching {
                val cancelInfo = subscriptionManager.getCancelSubscriptionFlow(plan.id, plan.storeId, emptyList())
                when (cancelInfo.cancellation?.method) {
                    STOREFRONT -> {
                        // openManagementUrl is a UI callback, so it is switched to the main
                        // context instead of running in whatever context uiScope uses.
                        withContext(coroutineScopeProvider.mainContext) { openManagementUrl(plan.id, plan.storeId) }
                    }
                    ENDPOINT -> {
                        // Takes the last survey entry whose stripeReason is "other". When there is
                        // none, the reason sent is null and the stripe reason falls back to
                        // "other" below.
                        val cancellationSurvey = cancelInfo.cancellationSurvey?.lastOrNull { it.stripeReason == "other" }
                        val url = cancelInfo.cancellation?.url

                        multiplatformLogger.logEvent("Notify subscription call ${cancelInfo.cancellation?.url}, ${plan.id}, ${cancellationSurvey?.stripeReason}, ${cancellationSurvey?.reason}")
                        // Strips one leading slash so the path is passed relative, e.g.
                        // "/v1/cancel" becomes "v1/cancel". A url with no leading slash passes
                        // through unchanged; a null url is sent as an empty one.
                        val sanitizedUrl = url?.takeIf { it.indexOf('/') == 0 }?.replaceFirst("/", "") ?: url
                        // Runs only for the endpoint method. The success snackbar and the reload
                        // come only after this returns without throwing; an exception skips both
                        // and is logged by onFailure.
                        subscriptionManager.notifyCancelSubscription(
                            sanitizedUrl.orEmpty(),
                            plan.id,
                            "",
                            cancellationSurvey?.reason,
                            cancellationSurvey?.stripeReason ?: "other")
                        showSnackBarMessage.invoke(SnackBarMessage(message = stringProvider.getString(Res.string.cancel_subscription_success)))
                        refreshContent.invoke()
                    }
                    // Deep-link cancellation opens the management URL the same way as the
                    // storefront case.
                    DEEPLINK -> {
                        withContext(coroutineScopeProvider.mainContext) { openManagementUrl(plan.id, plan.storeId) }
                    }
                }
            }.onFailure { e ->
                multiplatformLogger.logError(e, "Cancel subscription failed")
            }
            // Reached on both the success and failure paths of runCatching, so the indicator is
            // always cleared for a normal completion.
            setProgress.invoke(false)
        }
    }

    /**
     * Only logs the analytics event and opens the dialog. The change itself happens later through
     * updateEmail or reAuthAndUpdateEmail.
     */
    fun changeEmail() {
        trackChangeEmail()
        showAccountDialog.invoke(ChangeEmail())
    }

    fun changePassword() {
        trackChangePassword()
        showAccountDialog.invoke(ChangePassword())
    }

    /**
     * Makes no network call. It only opens the dialog for this plan; the cancellation runs later
     * through cancelSubscription.
     */
    fun forceCancelSubscription(subscriptionToCancel: SubscriptionPlan) {
        showAccountDialog.invoke(CancellableSubscriptionPlan(plan = subscriptionToCancel))
    }

    /**
     * Fetches the plans again on each call, which includes one cancellation-flow request per
     * cancellable plan while the win-back experiment is on.
     */
    suspend fun getAccountActions(): List<UserAccountActionOption> {
        val plans = fetchSubscriptionPlans()
        return buildAccountActions(plans)
    }

    /**
     * Assembles the whole screen from a single plan fetch, so the subscription section, the plan
     * list and the account actions all see the same plans.
     */
    suspend fun getContent(authUser: AuthUser): SettingsAccountContent {
        // Only feedbackEmail from the config is used, for the help option.
        val config = configRepository.getConfig(false)
        val subscriptionPlans: List<SubscriptionPlan> = fetchSubscriptionPlans()
        val canChangePassword: Boolean = loginService.canChangePassword()
        // An empty list counts as free. Because fetchSubscriptionPlans returns an empty list when
        // the fetch fails, a failed request also shows the account as free with the "management
        // not available" text.
        val isFreeSubscription = subscriptionPlans.isEmpty()
        return SettingsAccountContent(
            subscription = UserSubscriptionOption(
                id = authUser.userId,
                avatar = authUser.avatar,
                buttonText = if (subscriptionPlans.isNotEmpty() && subscriptionPlans.any { it.storeId == STORE_PLAY }) {
                    if(authUser.isVantage()) {
                        stringProvider.getString(Res.string.change_plan)
                    } else {
                        stringProvider.getString(Res.string.upgrade_plan)
                    }
                } else {
                    null
                },
                isGuest = authUser.isGuest(),
                isFree = isFreeSubscription,
                manageString = if (isFreeSubscription) {
                    stringProvider.getString(Res.string.management_not_available)
                } else {
                    null
                },
                plans = subscriptionPlans,
            ),
            plans = subscriptionPlans.map { it.toSettingsAccountPlan() },
            joinedDate = authUser.registered?.takeIf { it.isNotBlank() }
                ?.let { localDateFromIsoString(it).formatDate("dd MMM yyyy") }
                ?: "",
            accountActions = buildAccountActions(subscriptionPlans),
            registerOption = if (authUser.isGuest()) {
                UserRegisterAccountOption(
                    isGuest = authUser.isGuest(),
                    text = stringProvider.getString(Res.string.register_account),
                )
            } else {
                null
            },
            emailOption = if (!authUser.isGuest()) {
                UserEmailOption(
                    email = authUser.email ?: "",
                    canEdit = canChangePassword
                )
            } else {
                null
            },
            passwordOption = if (canChangePassword) {
                UserPasswordOption(
                    password = "******",
                    canEdit = canChangePassword
                )
            } else {
                null
            },
            restoreOption = UserRestoreSubscriptionOption(
                title = stringProvider.getString(Res.string.restore_purchase_troubles),
                text = stringProvider.getString(Res.string.restore_purchase),
            ),
            helpOption = UserHelpOption(
                text = stringProvider.getString(Res.string.need_help),
                linkText = stringProvider.getString(Res.string.contact_us),
                link = stringProvider.getString(Res.string.email),
                mail = config.feedbackEmail,
                authUser = authUser,
            ),
            versionOption = AppVersionOption(
                text = stringProvider.getString(Res.string.app_version, platformVersion)
            ),
            showPlanChangeActions = !betaMembership.hideUpgradeChangePlanButton()
        )
    }

    fun isFreeTrialScreenEnabled(): Boolean {
        return betaMembership.showFreeTrialScreen()
    }

    /**
     * Returns either [subscribe, redeem] or [redeem]. An active complimentary-store plan cancels
     * out any purchased plan. For example, with an active complimentary plan plus a purchased
     * plan, hasPurchasedPlan is false, so the subscribe action stays. shouldShowFreeTrial then
     * returns true if the trial screen is enabled, and the button reads "accept free trial".
     */
    private suspend fun buildAccountActions(
        plans: List<SubscriptionPlan>?,
    ): List<UserAccountActionOption> {
        val hasComplimentaryPlan = plans.orEmpty().any { subscription ->
            subscription.isActive && isComplimentarySubscriptionStore(subscription.storeId)
        }
        // Unlike the complimentary check, this does not look at isActive, so an inactive purchased
        // plan also hides the subscribe action.
        val hasPurchasedPlan: Boolean = !hasComplimentaryPlan && plans.orEmpty()
            .any { subscription ->
                isPurchasedSubscriptionPlan(subscription.type, subscription.storeId)
            }
        // shouldShowFreeTrial is evaluated only when no purchased plan counts, because &&
        // short-circuits.
        val showFreeTrial: Boolean = !hasPurchasedPlan && shouldShowFreeTrial(plans)
        val subscribe = UserAccountActionOption(
            menuType = MenuType.SUBSCRIPTION,
            text = stringProvider.getString(
                if (showFreeTrial) Res.string.accept_free_trial else Res.string.subscribe,
            ),
            isPrimary = true,
            opensFreeTrial = showFreeTrial,
        )
        // The redeem action is included in every result, whatever the plans are.
        val redeemOfferCode = UserAccountActionOption(
            menuType = MenuType.REDEEM_CODE,
            text = stringProvider.getString(Res.string.redeem_offer_code),
        )
        return listOfNotNull(
            subscribe.takeIf { !hasPurchasedPlan },
            redeemOfferCode,
        )
    }

    /**
     * Fetches the user's plans and attaches an optional win-back discount to each one. Any
     * exception, whether in the plan fetch or in any single discount lookup, discards the whole
     * result: it is logged and an empty list is returned. Converted plans are then filtered and
     * reordered by type.
     */
    private suspend fun fetchSubscriptionPlans(): List<SubscriptionPlan> {
        return try {
            userRemoteRepository.getUserPlans(false)
                .plans.map { subscription ->
                    val winBackSubscription = if (
                        subscription.isCancellable &&
                        multiplatformGrowthBook.showWinBackOffer()
                        ) {
                        // Makes one extra request per cancellable plan, and only while the
                        // win-back experiment is on. It takes the first discount left after
                        // filtering; with no discounts the value is null.
                        subscriptionManager
                            .getCancelSubscriptionFlow(
                                subscription.id,
                                subscription.storeId,
                                emptyList()
                            ).availableDiscounts
                            ?.filterNot { discount ->
                                discount.productId.contains("vantage") &&
                                    !paidFeatureStorage
                                        .getFeature("vantageVisibility")
                                        .enabled
                            }
                            ?.firstOrNull()
                    } else {
                        null
                    }
                    subscription to winBackSubscription
                }
        } catch (e: Throwable) {
            multiplatformLogger.logError(e, "failed to fetch user subscription plans")
            // A null here skips the mapping and reordering steps and ends as the empty list below.
            null
        }?.map { (plan, winBackSubscription) ->
            plan.toSubscription(winBackSubscription, isWebCancellationEnabled())
        }
            ?.run {
                // The result order is referral credits, then institutional programs, then
                // subscriptions. For example, the types [Subscription A, Referral Credit B,
                // Institutional Program C, Other D from a non-complimentary store] become [B, C,
                // A], and D is dropped. A non-referral, non-institutional plan from a
                // complimentary store is kept among the subscriptions.
                val referralCredits = filter { plan -> plan.type == "Referral Credit" }
                val subscriptions = filter { plan ->
                    plan.type == SUBSCRIPTION_PLAN_TYPE ||
                    (plan.type != "Referral Credit" &&
                    plan.type != "Institutional Program" &&
                    isComplimentarySubscriptionStore(plan.storeId))
                }
                val institutionalPlans = filter { plan -> plan.type == "Institutional Program" }
                referralCredits + institutionalPlans + subscriptions
            }
            ?: emptyList()
    }

    /**
     * Web cancellation stays enabled unless the experiment is the boolean variant with value true.
     * A non-boolean experiment or any other value leaves it enabled.
     */
    private fun isWebCancellationEnabled(): Boolean {
        val removeWebCancellation = multiplatformGrowthBook.getExperiment("removeWebCancellation")
            .let { it as? GrowthBookExperiment.GrowthBookExperimentBoolean }
            ?.value == true
        return !removeWebCancellation
    }

    /**
     * Checks in order. A disabled trial screen gives false. An active complimentary-store plan
     * gives true with no product check. Otherwise a free user, or an active complimentary plan
     * matched by type and store, gives true only if a loaded product offers the desired yearly
     * trial. Everything else gives false.
     */
    private fun shouldShowFreeTrial(
        plans: List<SubscriptionPlan>?,
    ): Boolean {
        if (!isFreeTrialScreenEnabled()) return false

        val hasFreeSubscription = plans.orEmpty().any { subscription ->
            subscription.isActive && isComplimentarySubscriptionStore(subscription.storeId)
        }
        if (hasFreeSubscription) return true

        val hasFreePlan = plans.orEmpty().any { subscription ->
            subscription.isActive && isComplimentarySubscriptionPlan(subscription.type, subscription.storeId)
        }

        // A null user fails the isFree check, so only hasFreePlan can lead to the product check.
        val currentUser = getCurrentUser.invoke()

        return if ((currentUser?.isFree() == true) || hasFreePlan) {
            // "Vantage" as the default trial product selects the Vantage yearly trial; any other
            // value, null included, selects Premium yearly.
            val desiredTrialType =
                if (multiplatformGrowthBook.freeTrialProductDefault() == "Vantage") {
                    SubscriptionType.VANTAGE_YEARLY
                } else {
                    SubscriptionType.PREMIUM_YEARLY
                }
            // A null product list counts as empty and gives false.
            multiplatformPurchases.products.value.orEmpty()
                .any { product ->
                    product.trialType == desiredTrialType
                }
        } else {
            false
        }
    }

    /**
     * These tracking helpers send the analytics event name and the property map as shown, with no
     * other side effects.
     */
    private fun trackChangeEmail() {
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "ManageAccount",
                "Item" to "Email"
            )
        )
    }

    private fun trackChangePassword() {
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "ManageAccount",
                "Item" to "Password"
            )
        )
    }

    /**
     * Logged when the restore starts, before its result is known.
     */
    private fun trackRestorePurchase() {
        multiplatformLogger.logAmplitudeEvent(
            "Subscribe-PurchaseRestore",
            persistentMapOf(
                "View" to "ManageAccount",
            )
        )
    }

    /**
     * Passes the current email, password and new email to the login service. On success a snackbar
     * is posted through uiScope while the reload and the log run directly in the callback. On
     * error the message is posted through uiScope and the error is logged.
     */
    fun reAuthAndUpdateEmail(
        email: String,
        pass: String,
        newEmail: String,
        uiScope: CoroutineScope,
    ) {
        loginService.reAuthAndChangeEmail(
            email,
            pass,
            newEmail,
            mailChanged = { onReAuthEmailSuccess(uiScope) },
            error = { onReAuthEmailError(uiScope, it) },
        )
    }

    /**
     * Same flow as reAuthAndUpdateEmail but for the password. A success also triggers a content
     * reload.
     */
    fun reAuthAndUpdatePassword(
        email: String,
        pass: String,
        newPassword: String,
        uiScope: CoroutineScope,
    ) {
        loginService.reAuthAndChangePassword(
            email,
            pass,
            newPassword,
            passwordChanged = { onReAuthPasswordSuccess(uiScope) },
            error = { onReAuthPasswordError(uiScope, it) },
        )
    }

    /**
     * Progress is turned on here. Each result branch turns it off again: noSubscription,
     * restorePurchaseError and restorePurchaseSuccess each call setProgress(false).
     */
    fun restorePurchase(uiScope: CoroutineScope) {
        setProgress.invoke(true)
        trackRestorePurchase()
        multiplatformPurchases.restorePurchases { result ->
            onRestorePurchaseResult(uiScope, result)
        }
    }

    private fun trackUpgradeSubscription() {
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "ManageAccount",
                "Item" to "UpgradeSubscription"
            )
        )
    }

    /**
     * The string lookup and the dialog call both run inside the launched coroutine in uiScope.
     */
    fun showUseWebToCancelDialog(uiScope: CoroutineScope) {
        uiScope.launch {
            showAccountDialog.invoke(
                SubscriptionCancelWay(stringProvider.getString(Res.string.dialog_use_web_to_unsubscribe))
            )
        }
    }

    fun trackCancelSubscription() {
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "ManageAccount",
                "Item" to "CancelSubscription"
            )
        )
    }

    fun trackOpenFeedback() {
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "ManageAccount",
                "Item" to "ContactUs",
                "Option" to "Email"
            )
        )
    }

    /**
     * A free user logs the subscribe entry event. Any other user, including a null one, logs the
     * upgrade event.
     */
    fun trackSubscribeOrChangePlan() {
        val currentUser = getCurrentUser.invoke()
        if(currentUser?.isFree() == true) {
            multiplatformLogger.logAmplitudeEvent(
                "Subscribe-Enter",
                persistentMapOf(
                    "EntryPoint" to "My Subscription",
                )
            )
        } else {
            trackUpgradeSubscription()
        }
    }

    /**
     * Tries to change the email without re-authentication. When the auth callback fires, an
     * AuthMail dialog opens carrying the requested email, and other errors go to
     * onUpdateEmailError.
     */
    fun updateEmail(
        email: String,
        uiScope: CoroutineScope,
    ) {
        loginService.changeEmail(
            mail = email,
            mailChanged = { onEmailChangeSuccess(uiScope) },
            error = { onUpdateEmailError(uiScope, it) },
            auth = { onEmailAuthError(email, it) }
        )
    }

    /**
     * Mirrors updateEmail. The auth callback opens an AuthPassword dialog carrying the password
     * just entered.
     */
    fun updatePassword(
        pass: String,
        uiScope: CoroutineScope,
    ) {
        loginService.changePassword(
            password = pass,
            passwordChanged = { onPasswordChangeSuccess(uiScope) },
            error = { onUpdatePasswordError(uiScope, it) },
            auth = { onPasswordAuthError(pass, it) }
        )
    }

    /**
     * With no current user, the no-subscription dialog is shown whatever the result says. A
     * restore error is logged and shown as a dialog in uiScope. A successful purchase or downgrade
     * runs restorePurchaseSuccess in the io scope, tagged with a BackendRefreshReason.
     */
    private fun onRestorePurchaseResult(
        uiScope: CoroutineScope,
        result: PurchaseSubscriptionResult
    ) {
        when (val user: AuthUser? = getCurrentUser.invoke()) {
            null -> {
                uiScope.launch {
                    noSubscription()
                }
            }
            else -> {
                when (result) {
                    is PurchaseSubscriptionResult.PurchaseError -> {
                        multiplatformLogger.logError(Exception(result.description), "restorePurchase() Purchase failed with exception")
                        uiScope.launch {
                            restorePurchaseError(result.description)
                        }
                    }
                    is PurchaseSubscriptionResult.DowngradeSuccess,
                    is PurchaseSubscriptionResult.PurchaseSuccess -> {
                        coroutineScopeProvider.io.launch(BackendRefreshReason("settings_account.purchase_restored")) {
                            restorePurchaseSuccess()
                        }
                    }
                }
            }
        }
    }

    private fun onUpdateEmailError(uiScope: CoroutineScope, it: Exception) {
        uiScope.launch {
            onEmailError(it)
        }
    }

    /**
     * The three Firebase credential, user and weak-password exception types show the invalid-email
     * message. Any other exception shows the generic server error. Both are long snackbars.
     */
    private suspend fun onEmailError(
        error: Exception
    ) {
        if (error is FirebaseAuthInvalidCredentialsException
            || error is FirebaseAuthInvalidUserException
            || error is FirebaseAuthWeakPasswordException
        ) {
            showSnackBarMessage.invoke(
                SnackBarMessage(
                    message = stringProvider.getString(Res.string.invalid_email),
                    duration = SnackbarDuration.Long
                )
            )
        } else {
            showSnackBarMessage.invoke(
                SnackBarMessage(
                    message = stringProvider.getString(Res.string.auth_generic_server_error),
                    duration = SnackbarDuration.Long
                )
            )
        }
    }

    /**
     * Shows only a snackbar; unlike the email success paths, it does not reload the content.
     */
    private fun onPasswordChangeSuccess(uiScope: CoroutineScope) {
        uiScope.launch {
            passwordChangeSuccess()
        }
        multiplatformLogger.logEvent("Password changed")
    }

    /**
     * Opens the re-authentication dialog with the password the user just submitted.
     */
    private fun onPasswordAuthError(pass: String, it: Exception) {
        showAccountDialog.invoke(AuthMessage.AuthPassword(password = pass))
    }

    private fun onUpdatePasswordError(uiScope: CoroutineScope, it: Exception) {
        uiScope.launch {
            onPasswordError(it, stringProvider.getString(Res.string.server_error))
        }
        multiplatformLogger.logEvent("Failed to change password")
    }

    private fun onEmailAuthError(email: String, it: Exception) {
        showAccountDialog.invoke(AuthMessage.AuthMail(mail = email))
    }

    /**
     * refreshContent runs right away, not after the snackbar, because launch returns before the
     * coroutine has run.
     */
    private fun onEmailChangeSuccess(uiScope: CoroutineScope) {
        uiScope.launch {
            emailChangeSuccess()
        }
        refreshContent.invoke()
        multiplatformLogger.logEvent("Email changed")
    }

    private fun onReAuthEmailSuccess(uiScope: CoroutineScope) {
        uiScope.launch {
            reAuthEmailChangeSuccess()
        }
        refreshContent.invoke()
        multiplatformLogger.logEvent("Email changed")
    }

    /**
     * Logged right away, while the snackbar is posted through uiScope.
     */
    private fun onReAuthEmailError(uiScope: CoroutineScope, it: Exception) {
        uiScope.launch {
            onEmailError(it)
        }
        multiplatformLogger.logError(it, "Failed to change email ")
    }

    /**
     * Shows the password-changed snackbar and also reloads the content.
     */
    private fun onReAuthPasswordSuccess(uiScope: CoroutineScope) {
        uiScope.launch {
            reAuthPasswordChangeSuccess()
        }
        refreshContent.invoke()
        multiplatformLogger.logEvent("Email changed")
    }

    private fun onReAuthPasswordError(uiScope: CoroutineScope, it: Exception) {
        uiScope.launch {
            onPasswordError(it, stringProvider.getString(Res.string.server_error))
        }
        multiplatformLogger.logError(it, "Failed to change password")
    }

    /**
     * Runs in the io coroutine started by onRestorePurchaseResult. It hides progress, reloads, and
     * then shows the success snackbar.
     */
    private suspend fun restorePurchaseSuccess() {
        setProgress.invoke(false)
        refreshContent.invoke()
        showSnackBarMessage.invoke(SnackBarMessage(message = stringProvider.getString(Res.string.restore_purchase_success)))
    }

    /**
     * Hides progress and shows the dialog holding the store's description, which may be null.
     */
    private fun restorePurchaseError(description: String?) {
        setProgress.invoke(false)
        showAccountDialog(RestorePurchaseError(description))
    }

    /**
     * Reached when there is no current user at the time the restore result arrives.
     */
    private fun noSubscription() {
        setProgress.invoke(false)
        showAccountDialog(NoSubscription())
    }

    private suspend fun reAuthEmailChangeSuccess() {
        showSnackBarMessage.invoke(
            SnackBarMessage(
                message = stringProvider.getString(Res.string.dialog_account_email_change_title),
                duration = SnackbarDuration.Long
            )
        )
    }

    private suspend fun reAuthPasswordChangeSuccess() {
        showSnackBarMessage.invoke(
            SnackBarMessage(
                message = stringProvider.getString(Res.string.dialog_account_password_change_title),
                duration = SnackbarDuration.Long
            )
        )
    }

    private suspend fun passwordChangeSuccess() {
        showSnackBarMessage.invoke(
            SnackBarMessage(
                message = stringProvider.getString(Res.string.dialog_account_password_change_title),
                duration = SnackbarDuration.Long
            )
        )
    }

    private suspend fun emailChangeSuccess() {
        showSnackBarMessage.invoke(
            SnackBarMessage(
                message = stringProvider.getString(Res.string.dialog_account_email_change_title),
                duration = SnackbarDuration.Long
            )
        )
    }

    /**
     * The three Firebase auth exception types show the invalid-password message. Any other
     * exception shows error2, which both callers fill with the server-error string.
     */
    private suspend fun onPasswordError(
        error: Exception,
        error2: String
    ) {
        if (error is FirebaseAuthInvalidCredentialsException
            || error is FirebaseAuthInvalidUserException
            || error is FirebaseAuthWeakPasswordException
        ) {
            showSnackBarMessage.invoke(
                SnackBarMessage(
                    message = stringProvider.getString(Res.string.auth_invalid_password),
                    duration = SnackbarDuration.Long
                )
            )
        } else {
            showSnackBarMessage.invoke(
                SnackBarMessage(
                    message = error2,
                    duration = SnackbarDuration.Long
                )
            )
        }
    }

    /**
     * These strings are matched exactly against backend values: the store id for the Play store
     * button, the plan type kept as a subscription, and the three cancellation methods.
     */
    companion object {
        private const val STORE_PLAY = "playStore"
        private const val SUBSCRIPTION_PLAN_TYPE = "Subscription"
        private const val ENDPOINT = "endpoint"
        private const val STOREFRONT = "storefront"
        private const val DEEPLINK = "deepLink"
    }
}

/** Account dialog data: a purchase restore that failed, with the store's description if any. */
class RestorePurchaseError(val description: String?)

/** Account dialog data: a purchase restore that found no subscription. */
class NoSubscription
