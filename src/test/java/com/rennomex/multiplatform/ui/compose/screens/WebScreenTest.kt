/*
 * Composes WebScreen with a title, a page address and a back callback inside a ComposeHost that is
 * given a Koin module. It then checks that the title text is shown and that tapping Back calls
 * onBackClick exactly once.
 */
package com.rennomex.multiplatform.ui.compose.screens

import android.app.Application
import com.rennomex.multiplatform.ui.compose.ComposeHost
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The in-app browser page (WebActivity, WebFragment): the page title in the bar, and its back button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebScreenTest {
    /**
     * A BetaMembership that reports itself as initialized and answers false to every flag query,
     * including isFeatureEnabled whatever its fallback; initialize and reset do nothing.
     */
    private val flagsOff = object : BetaMembership {
        override fun isInitialized() = true
        override suspend fun initialize() {}
        override fun reset() {}
        override fun isNewUiEnabled() = false
        override fun isFeatureEnabled(flag: String, fallback: Boolean) = false
        override fun settingsV1Enabled() = false
        override fun settingsV2Enabled() = false
    }

    @Test
    fun showsThePageTitleAndItsBackButtonLeaves() {
        var backs = 0
        // The module declares flagsOff as the single BetaMembership, so any lookup of that type
        // during composition gets it.
        val host = ComposeHost(module { single<BetaMembership> { flagsOff } }) {
            WebScreen(title = "Terms of use", url = "example.com/terms", onBackClick = { backs++ })
        }
        assertTrue("Terms of use" in host.texts())
        host.click("Back")
        host.close()
        assertEquals(1, backs)
    }
}
