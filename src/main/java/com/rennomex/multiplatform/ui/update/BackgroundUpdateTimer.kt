/*
 * Runs a background countdown for one feed. Each tick logs the remaining milliseconds for the
 * content type. When the countdown finishes, it tells the ContentExpiration that this type and
 * feed may have expired. createFutureTimer builds one that lasts five minutes with ten-second
 * ticks, and dropTimer cancels it.
 */
package com.rennomex.multiplatform.ui.update

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

internal class BackgroundUpdateTimer(
  val type: String,
  val feedId: String,
  val expiration: ContentExpiration,
  val multiplatformLogger: MultiplatformLogger,
  millisInFuture: Long,
  countDownInterval: Long,
) :
    CountDownTimer(
      millisInFuture,
      countDownInterval,
      { millisUntilFinished, _ -> logCountdown(multiplatformLogger, type, millisUntilFinished) },
      { notifyExpired(expiration, type, feedId) },
    ) {

  // This only cancels the countdown and hides nothing, unlike UpdateTimer.dropTimer, which also
  // calls hideExpired.
  fun dropTimer() {
    cancel()
  }

  companion object {

    private fun notifyExpired(
      expiration: ContentExpiration,
      type: String,
      feedId: String,
    ) {
      expiration.contentMaybeExpired(type, feedId)
    }

    private fun logCountdown(
      multiplatformLogger: MultiplatformLogger,
      type: String,
      countdown: Long,
    ) {
      // The value is raw milliseconds, not a formatted duration.
      multiplatformLogger.logEvent("Content with type=$type will expire in $countdown")
    }

    /**
     * 300,000 ms divided by 10,000 ms gives thirty ten-second intervals before the expiry
     * callback.
     */
    fun createFutureTimer(
      type: String,
      feedId: String,
      expiration: ContentExpiration,
      multiplatformLogger: MultiplatformLogger,
    ): BackgroundUpdateTimer =
        BackgroundUpdateTimer(
            type,
            feedId,
            expiration,
            multiplatformLogger,
            FIVE_MINUTES,
            COUNTDOWN,
        )

    const val COUNTDOWN = 10 * 1000L // tick every 10 seconds
    const val FIVE_MINUTES = 5 * 60 * 1000L
  }
}
