/*
 * Refreshes the subscription after a free-trial purchase and publishes the outcome to
 * dornetiaPurchaseStateFlow. Success gives Complete with guest, onboarding and survey flags, and
 * any other exception is logged and gives Error. The refresh runs on the IO context through
 * RefreshPaywallSubscription.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class RefreshFreeTrialSubscription(
    private val eventName: String?,
    private val model: FreeTrialViewModel,
    private val skipPostPurchaseSurvey: Boolean,
    private val source: String?,
) {

    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        try {
            // The start-trial event is tracked before the refresh, and only when eventName is
            // non-null.
            eventName?.let { event ->
                model.trackDornetiaStartTrialEvent(
                    event,
                    "x",
                    "",
                )
            }
            val isGuestUserAfterRefresh = withContext(model.coroutines.ioContext) {
                RefreshPaywallSubscription(
                    model = model,
                    source = source,
                ).invoke(
                    scope = this,
                )
            }
            // skipPostPurchaseSurvey overrides everything, and otherwise the survey needs
            // onboarding plus a boolean experiment set to true.
            val shouldShowPostPurchaseSurvey = !skipPostPurchaseSurvey && model.fromOnboarding && model.growthBook.getExperiment("postPurchaseSurvey").let { experiment ->
                (experiment as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value ?: false
            }
            model.dornetiaPurchaseStateFlow.value =
                FreeTrialDornetiaPurchaseState.Complete(
                    cameFromGuestUser = isGuestUserAfterRefresh,
                    fromOnboarding = model.fromOnboarding,
                    showPostPurchaseSurvey = shouldShowPostPurchaseSurvey,
                )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it propagates instead of being logged and turned into
            // Error.
            throw e
        } catch (e: Exception) {
            model.logger.logError(e, "Unable to refresh the free trial subscription")
            model.dornetiaPurchaseStateFlow.value = FreeTrialDornetiaPurchaseState.Error
        }
    }

}
