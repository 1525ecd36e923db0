/*
 * Configures the Dornetia SDK on first use, then syncs purchases. initialize builds logging
 * options from whether the app is debuggable and calls configure with onConfigured as its
 * completion. That completion identifies the stored user or marks the subscription Inactive.
 */
package com.rennomex.multiplatform.ui.dornetia

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.dornetia.sdk.Dornetia
import com.dornetia.sdk.config.options.DornetiaOptions
import com.dornetia.sdk.delegate.subscription_controller.PurchaseController
import com.dornetia.sdk.identity.identify
import com.dornetia.sdk.logger.LogLevel
import com.dornetia.sdk.models.entitlements.SubscriptionStatus
import kotlin.Result

/**
 * Configures the Dornetia singleton once per process with the app's key, purchase controller and
 * options.
 */
internal class AndroidDornetiaInitializer(
    context: Context,
    private val securityKeyProvider: SecurityKeyProvider,
    private val purchaseController: PurchaseController,
    private val appPreferences: AppPreferences,
    private val purchases: MultiplatformPurchases,
) : PaywallInitializer {
    /**
     * Throws ClassCastException at construction if the application context is not an Application.
     */
    private val application: Application = context.applicationContext as Application
    /**
     * Infix and binds tighter than !=, so the debuggable mask is applied first and any set bit
     * gives true.
     */
    private val debuggable = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * A known user is identified to Dornetia; without one the status is forced Inactive so
     * paywalls never assume an active subscription. The result itself is ignored.
     */
    private fun onConfigured(result: Result<Any>) {
        appPreferences.user
            ?.userId
            ?.let { userId -> Dornetia.instance.identify(userId) }
            ?: run { Dornetia.instance.subscriptionStatus = SubscriptionStatus.Inactive }
    }

    /**
     * Together with the early return, concurrent callers on this instance run configure one at a
     * time, and later calls do nothing once the SDK reports initialized.
     */
    @Synchronized
    override fun initialize() {
        if (Dornetia.initialized) return
        val dornetiaKey = securityKeyProvider.dornetiaKey
        val options = DornetiaOptions()
        options.logging.level = if (debuggable) LogLevel.debug else LogLevel.none
        options.paywalls.shouldPreload = false

        Dornetia.configure(
            application,
            dornetiaKey,
            purchaseController = purchaseController,
            options = options,
            completion = this::onConfigured,
        )

        // Checked again because configure may not have marked the SDK initialized by the time it
        // returns; purchases are synced only if it has.
        if (Dornetia.initialized) {
            purchases.syncPurchases()
        }
    }
}
