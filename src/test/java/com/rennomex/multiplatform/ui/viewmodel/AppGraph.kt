package com.rennomex.multiplatform.ui.viewmodel

import android.os.Looper
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.client.MultiplatformInterceptors
import com.rennomex.multiplatform.repository.di.makeNativeModule
import com.rennomex.multiplatform.repository.di.startDI
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.posthog.GroundPostHog
import com.rennomex.multiplatform.ui.di.platformModule
import com.rennomex.multiplatform.ui.growthbook.GroundGrowthBook
import java.time.Duration
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vc.ucic.config.AndroidHttpConfig
import vc.ucic.di.androidModule
import vc.ucic.di.makePostHogModule
import vc.ucic.di.makeContextModule
import vc.ucic.di.makeGrowthBookModule
import vc.ucic.security.KeyManager

/**
 * The app's Koin graph started the way UCICApplication starts it, with every request answered by [backend]
 * (the app's HTTP client with the backend as its interceptor). [extra] modules come last and may replace a
 * definition. Stop it with stopKoin().
 */
fun appGraph(
    backend: FakeBackend,
    logger: MultiplatformLogger,
    preferences: MemoryPreferences = MemoryPreferences(),
    vararg extra: Module,
): Koin {
    val app = RuntimeEnvironment.getApplication()
    startDI(
        makeNativeModule(
            { AndroidHttpConfig(preferences, "5.2.0", "1232", "PlayStore", "com.lannorio") },
            { logger },
            { object : MultiplatformInterceptors { override val interceptors: List<Any> = listOf(backend) } },
            { preferences },
            { KeyManager() },
        ),
        platformModule,
        listOf(
            makeContextModule(app), androidModule, makeGrowthBookModule(GroundGrowthBook()),
            makePostHogModule(GroundPostHog(app)), *extra,
        ),
    )
    return GlobalContext.get()
}

/** Runs the main looper (and waits for the IO threads) until [done] holds. */
fun runUntil(done: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(10)
    }
    // A loaded machine's IO threads may answer later still: wait on in real time, the clock running a frame a step
    // (no faster than real time), so that what they bring is laid out too.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition never met")
}
