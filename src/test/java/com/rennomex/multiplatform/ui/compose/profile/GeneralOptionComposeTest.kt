/*
 * Renders the general section with no paid-feature storage, taps its switch and two rows, and
 * records each listener call in order. The compact-cards switch reports its new value. The paywall
 * and hidden-sources rows are locked, so they ask to unlock their option instead of acting.
 */
package com.rennomex.multiplatform.ui.compose.profile

import android.app.Application
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.ComposeHost
import com.rennomex.multiplatform.ui.domain.profile.GeneralItem
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.listener.GeneralSettingsListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The edition screen's general section: compact cards is always free, paid options ask to unlock while locked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeneralOptionComposeTest {

    @Test
    fun theFreeSwitchReportsItsValueAndLockedRowsAskToUnlock() {
        // One list keeps the calls from all five listener methods in the order they happen, so the
        // final check covers both which calls ran and their order.
        val calls = mutableListOf<String>()
        val listener = object : GeneralSettingsListener {
            override fun manageSourcesTopics() { calls += "manage" }
            override fun unlockOption(option: MenuType) { calls += "unlock $option" }
            override fun compactCardsEnabled(checked: Boolean) { calls += "compact $checked" }
            override fun hideReadStoriesEnabled(checked: Boolean) { calls += "read $checked" }
            override fun hidePaywallsEnabled(checked: Boolean) { calls += "paywalls $checked" }
        }
        // No paid-feature storage: every paid option is locked.
        val host = ComposeHost {
            GroundKmpAppTheme {
                GeneralOptionCompose(GeneralItem(false, false, null, true), null, null, listener)
            }
        }
        // The first toggleable node is the compact-cards switch; it starts off, so it reports
        // true.
        host.toggle()
        host.click("Hide paywalled sources")
        host.click("Hidden sources & topics")
        host.close()
        // Neither "paywalls" nor "manage" appears, because a tap on a locked row calls only
        // unlockOption.
        assertEquals(listOf("compact true", "unlock HIDE_PAYWALLS", "unlock REMOVE_SOURCES"), calls)
    }
}
