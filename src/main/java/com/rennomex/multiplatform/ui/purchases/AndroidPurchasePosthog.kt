/*
 * Follows one purchase attempt from the button click to its outcome. Construction logs the click,
 * and observePaymentModal registers the instance for activity callbacks. onActivityCreated logs
 * the modal impression, and onActivityDestroyed logs the dismiss and unregisters. recordError
 * keeps the latest store error for complete, which closes the tracking and reports a failure.
 * Flags make each event fire at most once per instance, and nothing is observed after complete.
 */
package com.rennomex.multiplatform.ui.purchases

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.android.billingclient.api.ProxyBillingActivity
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.revenuecat.purchases.kmp.models.PurchasesError
import com.revenuecat.purchases.kmp.models.PurchasesErrorCode
import com.revenuecat.purchases.kmp.models.PurchasesException
import kotlinx.collections.immutable.persistentMapOf

/**
 * Logs paywall funnel events to PostHog for one purchase flow. Observes Application-level
 * activity lifecycle callbacks to detect the billing modal's ProxyBillingActivity.
 */
internal class AndroidPurchasePosthog(
    private val logger: MultiplatformLogger,
    private val application: Application?,
    private val userId: String,
    private val productId: String,
) : Application.ActivityLifecycleCallbacks {
    /**
     * Prevents registering twice and lets unregisterCallbacks be called repeatedly without effect.
     */
    private var isRegistered = false
    /**
     * Set by complete. After that, observePaymentModal registers nothing and onActivityCreated
     * ignores billing activities.
     */
    private var isCompleted = false
    private var isImpressionLogged = false
    private var isDismissLogged = false
    private var currency: String = ""
    private var isEligibleForIntroOffer = false
    /**
     * lastErrorCode and purchaseErrorInfo are written by recordError and read only by complete for
     * the failure event.
     */
    private var lastErrorCode: PurchasesErrorCode? = null
    private var purchaseErrorInfo: String? = null

    /**
     * The billing activity seen last. onActivityDestroyed matches it by identity, so the
     * destruction of other activities is ignored.
     */
    private var billingActivity: Activity? = null

    // Button click
    init {
        logger.logPostHogEvent(
            "subscription:button_click",
            persistentMapOf("product_id" to productId),
        )
    }

    // Starts watching for the payment modal
    fun observePaymentModal(currency: String, eligibleForIntroOffer: Boolean) {
        // Currency and eligibility are stored even when already registered, so the impression
        // carries the latest values.
        this.currency = currency
        this.isEligibleForIntroOffer = eligibleForIntroOffer
        if (!isRegistered && !isCompleted) {
            // With no Application, no impression or dismiss can be logged, but complete still
            // reports failures.
            if (application != null) {
                application.registerActivityLifecycleCallbacks(this)
                isRegistered = true
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // After complete, a new billing activity is neither remembered nor logged.
        if (activity !is ProxyBillingActivity || isCompleted) return
        billingActivity = activity
        // A recreated billing activity replaces the reference without logging a second impression.
        if (!isImpressionLogged) {
            isImpressionLogged = true
            logger.logPostHogEvent(
                "subscription:modal_impression",
                persistentMapOf(
                    "currency" to currency,
                    "is_user_eligible_for_intro_offer" to isEligibleForIntroOffer,
                ),
            )
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity !== billingActivity) return
        // On a configuration change the activity is recreated rather than closed. The reference is
        // cleared, the callbacks stay registered, and the next onActivityCreated picks up the new
        // instance.
        if (activity.isChangingConfigurations) {
            billingActivity = null
            return
        }
        // A real close logs the dismiss and stops observing activities.
        logModalDismiss()
        unregisterCallbacks()
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    fun recordError(error: Throwable) {
        // A store exception is unwrapped to its error. Any other throwable is recorded as
        // UnknownError with its message.
        if (error is PurchasesException) {
            recordError(error.error)
        } else {
            purchaseErrorInfo = error.message
            lastErrorCode = PurchasesErrorCode.UnknownError
        }
    }

    fun recordError(error: PurchasesError) {
        purchaseErrorInfo = error.underlyingErrorMessage
        lastErrorCode = error.code
    }

    // Payment modal dismissed, logged once after an impression
    fun logModalDismiss() {
        // No dismiss is logged without a prior impression, and at most one is logged per instance.
        if (!isImpressionLogged || isDismissLogged) return
        isDismissLogged = true
        billingActivity = null
        logger.logPostHogEvent("subscription:modal_dismiss", persistentMapOf())
    }

    fun unregisterCallbacks() {
        if (isRegistered) {
            application?.unregisterActivityLifecycleCallbacks(this)
            isRegistered = false
        }
    }

    // Terminal event: logs a failure for purchase errors not cancelled by the user.
    fun complete(result: PurchaseSubscriptionResult) {
        // Only the first call counts. It ends the modal tracking before the outcome is examined.
        if (isCompleted) return
        isCompleted = true
        logModalDismiss()
        unregisterCallbacks()

        if (result is PurchaseSubscriptionResult.PurchaseError) {
            // A purchase the user cancelled logs nothing beyond the dismiss.
            if (result.userCanceled) {
                return
            }
            // error_code prefers the recorded code over result.code. error_code_name falls back
            // from the recorded name to the enum entry whose code equals result.code, then to
            // "UnknownError". With no recorded error and a result.code that matches an entry, that
            // entry's name is sent. A blank result product id is replaced by the constructor's
            // productId.
            logger.logPostHogEvent(
                "subscription:entitlement_fail",
                persistentMapOf(
                    "user_id" to userId,
                    "error" to result.description,
                    "product_id" to result.productId.ifBlank { productId },
                    "error_code" to (lastErrorCode?.code ?: result.code),
                    "error_user_info" to (purchaseErrorInfo ?: ""),
                    "error_code_name" to (
                        lastErrorCode?.name
                            ?: PurchasesErrorCode.entries.find { it.code == result.code }?.name
                            ?: "UnknownError"
                        ),
                    "error_source" to "RevenueCat",
                ),
            )
        }
    }
}
