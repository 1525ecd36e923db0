/*
 * Adapts the view model into a plain (Int) -> Unit value, so each invocation forwards the
 * requested count to loadMoreAlerts.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.AlertsActivityViewModel

// Function reference to AlertsActivityViewModel.loadMoreAlerts
class LoadMoreAlertsFunction(private val receiver: AlertsActivityViewModel) : (Int) -> Unit {
    override fun invoke(nrOfAlerts: Int) {
        receiver.loadMoreAlerts(nrOfAlerts)
    }
}
