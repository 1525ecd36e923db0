/*
 * Records the current time under feedId, then replaces the view model's background update timer
 * with a newly started one. The previous timer is dropped first, so only the new timer stays
 * referenced.
 */
package com.rennomex.interest.viewmodel

import com.rennomex.multiplatform.ui.update.BackgroundUpdateTimer

suspend fun LocalInterestProfileActivityViewModel.startUpdateTimerCoroutine(
    viewModel: LocalInterestProfileActivityViewModel,
    feedId: String
) {
    viewModel.preferences.setLongValue(feedId, System.currentTimeMillis())
    viewModel.backgroundUpdateTimer?.dropTimer()
    val backgroundUpdateTimer = BackgroundUpdateTimer.createFutureTimer(
        feedId,
        "",
        viewModel,
        viewModel.logger
    )
    backgroundUpdateTimer.start()
    viewModel.backgroundUpdateTimer = backgroundUpdateTimer
}
