/*
 * Loads trial content into the free-trial view model from its selected offer or, when none is set,
 * its fallback offer. With neither offer set, run returns without changing anything.
 */
package com.rennomex.multiplatform.ui.viewmodel

class SubscriptionOfferJob(
    private val viewModel: FreeTrialViewModel
) {

    suspend fun run() {
        when {
            viewModel.selectedOffer != null -> {
                viewModel.selectedOffer?.let { offer ->
                    viewModel.loadTrialContent(offer)
                }
            }

            viewModel.fallbackOffer != null -> {
                viewModel.fallbackOffer?.let { offer ->
                    viewModel.loadTrialContent(offer)
                }
            }
        }
    }
}
