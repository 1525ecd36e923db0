/*
 * Routes paywall lifecycle events from the Dornetia SDK into log entries and turns each dismissal
 * outcome into a call on the listener. Callbacks are attached once, at construction, to a single
 * handler. registerPlacement passes that same handler to every registration, so all placements
 * report through the same four private methods. Only dismissals reach the listener; presentations,
 * errors, skips and launches are only logged.
 */
package com.rennomex.multiplatform.ui.dornetia

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.dornetia.sdk.Dornetia
import com.dornetia.sdk.paywall.presentation.PaywallInfo
import com.dornetia.sdk.paywall.presentation.PaywallPresentationHandler
import com.dornetia.sdk.paywall.presentation.internal.state.PaywallResult
import com.dornetia.sdk.paywall.presentation.internal.state.PaywallSkippedReason
import com.dornetia.sdk.paywall.presentation.register
import kotlinx.coroutines.flow.Flow

/**
 * Bridges the Dornetia SDK's paywall callbacks to the app logger and to DornetiaResultListener;
 * one handler instance is shared by every registered placement.
 */
class AndroidDornetiaImpl(
    private val logger: MultiplatformLogger,
    private val listener: DornetiaResultListener,
) : MultiplatformDornetia {

    /**
     * Public so callers can reuse it; its callbacks are set in init, so they are in place before
     * any registerPlacement call.
     */
    val handler = PaywallPresentationHandler()

    init {
        handler.onDismiss { info, result -> handleDismiss(info, result) }
        handler.onPresent { handlePresent(it) }
        handler.onError { handleError(it) }
        handler.onSkip { handleSkip(it) }
    }

    /**
     * Passed as the trailing block to register below; it only writes a log entry.
     */
    private fun onLaunched() {
        logger.logEvent("The paywall launched")
    }

    private fun handleDismiss(paywallInfo: PaywallInfo, paywallResult: PaywallResult) {
        logger.logEvent("The paywall dismissed. PaywallInfo: $paywallInfo with result $paywallResult")

        // Declined reports the paywall's first product id, or null when the paywall lists none;
        // Purchased reports the product that was bought; Restored carries no id.
        when (paywallResult) {
            is PaywallResult.Declined -> listener.onDeclined(paywallInfo.productIds.firstOrNull())
            is PaywallResult.Purchased -> listener.onPurchased(paywallResult.productId)
            is PaywallResult.Restored -> listener.onRestored()
        }
    }

    private fun handlePresent(paywallInfo: PaywallInfo) {
        logger.logEvent("The paywall presented. PaywallInfo: $paywallInfo")
    }

    private fun handleError(throwable: Throwable) {
        logger.logEvent("The paywall errored. Error: $throwable")
    }

    private fun handleSkip(paywallSkippedReason: PaywallSkippedReason) {
        when (paywallSkippedReason) {
            is PaywallSkippedReason.Holdout -> logger.logEvent("The paywall was skipped because the user is in a holdout group.")
            is PaywallSkippedReason.NoAudienceMatch -> {
                logger.logEvent("The paywall was skipped because no audience matched.")
            }
            is PaywallSkippedReason.PlacementNotFound -> {
                logger.logEvent("The paywall was skipped because the placement was not found.")
            }
        }
    }

    override fun isInitialized(): Flow<Boolean> {
        // Returns the SDK's own flag flow unchanged, so collectors see its values directly.
        return Dornetia.hasInitialized
    }

    override fun registerPlacement(placement: String) {
        Dornetia.instance.register(
            placement,
            handler = handler,
        ) { onLaunched() }
    }
}
