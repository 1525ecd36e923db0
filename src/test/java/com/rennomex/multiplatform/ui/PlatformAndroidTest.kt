/*
 * Checks that a Robolectric screen configured as sw800dp, extra large and portrait counts as a
 * tablet for isDeviceTablet, with the application Context supplied through Koin.
 */
package com.rennomex.multiplatform.ui

import android.app.Application
import android.content.Context
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "sw800dp-w800dp-h1280dp-xlarge-port-mdpi")
class PlatformAndroidTest {
    @After
    fun tearDown() {
        // Stopping Koin after each test lets the next one start it again.
        stopKoin()
    }

    @Test
    fun aTenInchTabletIsATablet() {
        startKoin { modules(module { single<Context> { RuntimeEnvironment.getApplication() } }) }
        assertTrue(isDeviceTablet())
    }
}
