package com.rennomex.multiplatform.ui.update

/**
 * Counts [millisInFuture] down once started: [tick] gets the time left every [countDownInterval],
 * [done] runs at the end, and neither runs after [cancel]. On Android the platform's CountDownTimer
 * runs it on the looper of the thread that built it.
 */
abstract class CountDownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val tick: (Long, CountDownTimer) -> Unit,
    private val done: () -> Unit,
) {
    private val timer = object : android.os.CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) = tick(millisUntilFinished, this@CountDownTimer)

        override fun onFinish() = done()
    }

    fun start() {
        timer.start()
    }

    fun cancel() {
        timer.cancel()
    }

    /**
     * Called by a tick handler with the time left; a timer that shows nothing keeps this empty.
     */
    open fun show(millisUntilFinished: Long) {}
}
