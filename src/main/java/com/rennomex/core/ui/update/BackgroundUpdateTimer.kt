/*
 * Counts down five minutes for one feed, then tells the ContentExpiration that this type and feed
 * may be out of date. The factory fixes the length and a ten-second tick that only logs the
 * seconds left. Nothing here calls start(), so the caller must start the timer. dropTimer cancels
 * it, so onFinish never fires afterwards.
 */
package com.rennomex.core.ui.update

import android.os.CountDownTimer
import timber.log.Timber
import java.util.concurrent.TimeUnit

class BackgroundUpdateTimer(
        val type: String,
        val feedId: String,
        val expiration: ContentExpiration, millisInFuture: Long, countDownInterval: Long)
    : CountDownTimer(millisInFuture, countDownInterval) {

    companion object {
        const val FIVE_MINUTES = 5 * 60 * 1000L
        const val COUNTDOWN = 10 * 1000L

        fun createFutureTimer(type: String, feedId: String, expiration: ContentExpiration): BackgroundUpdateTimer {
            return BackgroundUpdateTimer(type, feedId, expiration, FIVE_MINUTES, COUNTDOWN)
        }
    }

    fun dropTimer() {
        cancel()
    }

    override fun onFinish() {
        expiration.contentMaybeExpired(type, feedId)
    }

    override fun onTick(millisUntilFinished: Long) {
        Timber.d("Content with type=$type will expire in ${TimeUnit.SECONDS.convert(millisUntilFinished, TimeUnit.MILLISECONDS)}")
    }

}
