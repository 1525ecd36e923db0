/*
 * Briefly shows the expired notice through ContentExpiration, then hides it. The factory builds a
 * six-second timer that ticks each second. Ticks with five seconds or less left call showExpired
 * once. onFinish and dropTimer both hide the notice.
 */
package com.rennomex.core.ui.update

import android.os.CountDownTimer

class UpdateTimer(val expiration: ContentExpiration, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    companion object {
        const val FIVE_SECONDS = 5 * 1000L

        fun createNowTimer(expiration: ContentExpiration): UpdateTimer {
            return UpdateTimer(expiration, FIVE_SECONDS + 1000L, 1000L)
        }
    }

    /**
     * This flag is never reset, so one instance shows the notice at most once.
     */
    private var expiredShown = false
    fun dropTimer() {
        expiration.hideExpired()
        cancel()
    }

    override fun onFinish() {
        expiration.hideExpired()
    }

    override fun onTick(millisUntilFinished: Long) {
        if (millisUntilFinished <= FIVE_SECONDS) {
            if (!expiredShown) {
                expiration.showExpired()
                expiredShown = true
            }
        }
    }
}
