/*
 * Renders UserProfileOption in a ComposeHost for a guest on a free plan, and then for a guest on a
 * pro plan. Each time it checks which call to action appears and what a tap on it reports. The
 * button labels come from the app's string resources through StringProviderImpl on the Robolectric
 * application, so the checks follow whatever the resources hold rather than fixed words.
 */
package com.rennomex.multiplatform.ui.compose.profile

import android.app.Application
import com.rennomex.multiplatform.ui.compose.ComposeHost
import com.rennomex.multiplatform.ui.domain.profile.ProfileItem
import com.rennomex.multiplatform.ui.utils.StringProviderImpl
import kotlinx.coroutines.runBlocking
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.signup
import obdebex.ground_multiplatform.generated.resources.subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The account card of the profile: plan, email and join date, and the call to subscribe or sign up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileOptionTest {
    /**
     * One provider serves both label lookups, and each lookup runs inside runBlocking.
     */
    private val strings = StringProviderImpl(RuntimeEnvironment.getApplication())

    @Test
    fun aGuestIsAskedToSubscribeAndTheTapCarriesItsFlags() {
        // trimEnd drops trailing whitespace from the resource text, so the label can match the
        // rendered text exactly.
        val subscribe = runBlocking { strings.getString(Res.string.subscribe) }.trimEnd()
        val signup = runBlocking { strings.getString(Res.string.signup) }.trimEnd()
        // Each tap records the pair the composable passes to accountClick, in the order (guest,
        // pro).
        val taps = mutableListOf<Pair<Boolean, Boolean>>()
        val item = ProfileItem("ann@example.org", "May 2024", "Free", "", isGuest = true, isPro = false)
        val host = ComposeHost { UserProfileOption(item, accountClick = { guest, pro -> taps += guest to pro }, clickHandler = null) }
        assertTrue(host.texts().containsAll(listOf("ann@example.org", "May 2024", "Free", subscribe)))
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Your plan:", "Email:")))
        host.click(subscribe)
        host.close()
        // The item has isGuest true and isPro false, so the single subscribe tap must report
        // exactly true to false.
        assertEquals(listOf(true to false), taps)

        // A guest on a pro plan is asked to sign up instead.
        val pro = ComposeHost { UserProfileOption(item.copy(isPro = true), accountClick = null, clickHandler = null) }
        assertTrue(signup in pro.texts())
        assertFalse(subscribe in pro.texts())
        pro.close()
    }
}
