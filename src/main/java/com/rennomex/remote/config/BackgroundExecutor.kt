/*
 * Executor that hands every submitted task to a private thread pool. The pool is built once at
 * construction with two core threads, a cap of four, idle extra threads ending after ten seconds,
 * and an unbounded FIFO queue. Its threads come from the nested naming factory.
 */
package com.rennomex.remote.config

import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BackgroundExecutor : Executor {

    private val executor: ThreadPoolExecutor

    init {
        val threadFactory = NamedThreadFactory()
        executor = ThreadPoolExecutor(
            CORE_THREAD_POOL_SIZE,
            MAX_THREAD_POOL_SIZE,
            THREAD_ALIVE_TIME,
            TIME_UNIT,
            LinkedBlockingQueue(),
            threadFactory
        )
    }

    override fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    private class NamedThreadFactory : ThreadFactory {

        private var threadCount = 0

        override fun newThread(runnable: Runnable): Thread {
            // Threads are named android_config_0, android_config_1 and so on, because the counter
            // only grows with each thread this factory makes.
            return Thread(runnable, "android_config_" + threadCount++)
        }
    }

    companion object {

        private const val CORE_THREAD_POOL_SIZE = 2
        private const val MAX_THREAD_POOL_SIZE = 4
        private const val THREAD_ALIVE_TIME = 10L
        private val TIME_UNIT = TimeUnit.SECONDS
    }
}
