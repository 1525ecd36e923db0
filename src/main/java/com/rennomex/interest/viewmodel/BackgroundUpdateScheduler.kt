/*
 * Stamps the current time into preferences under the key, then swaps the model's background timer
 * for a newly started one.
 */
package com.rennomex.interest.viewmodel

import com.rennomex.multiplatform.ui.update.BackgroundUpdateTimer

internal fun BackgroundUpdateScheduler(model: InterestProfileActivityViewModel, key: String) {
    model.preferences.setLongValue(key, System.currentTimeMillis())
    val backgroundTimer = model.backgroundTimer
    // Null when no timer has been scheduled yet.
    backgroundTimer?.dropTimer()
    val backgroundUpdateTimer =
        BackgroundUpdateTimer.createFutureTimer(key, "", model, model.logger)
    backgroundUpdateTimer.start()
    model.backgroundTimer = backgroundUpdateTimer
}
